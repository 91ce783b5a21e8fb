package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordSetBuilder extends com.a.b.k {
	private int bits;
	private List records;
	private List altRecords;
	private List extraRecords;

	RecordSetBuilder() {
		this.records = Collections.emptyList();
		this.altRecords = Collections.emptyList();
		this.extraRecords = Collections.emptyList();
	}

	private RecordSetBuilder mergeFrom(com.a.b.f dataInput,
			com.a.b.i extensionRegistry) throws IOException {
		while (true) {
			int tag = dataInput.a();
			switch (tag) {
			default: {
				if (!dataInput.b(tag)) {
					return this;
				}
				break;
			}
			case 0: {
				return this;
			}
			case 10: {
				RecordBuilder localBuilder = AppInfo2.newBuilder();
				dataInput.a(localBuilder, extensionRegistry);
				AppInfo2 info = localBuilder.build();
				if (info == null) {
					throw new NullPointerException();
				}
				ensureRecordsIsMutable();
				this.records.add(info);
				break;
			}
			case 18: {
				RecordBuilder localBuilder = AppInfo2.newBuilder();
				dataInput.a(localBuilder, extensionRegistry);
				AppInfo2 info = localBuilder.build();
				if (info == null) {
					throw new NullPointerException();
				}
				ensureAltRecordsIsMutable();
				this.altRecords.add(info);
				break;
			}
			case 26: {
				RecordBuilder localBuilder = AppInfo2.newBuilder();
				dataInput.a(localBuilder, extensionRegistry);
				AppInfo2 info = localBuilder.build();
				if (info == null) {
					throw new NullPointerException();
				}
				ensureExtraRecordsIsMutable();
				this.extraRecords.add(info);
				break;
			}
			}
		}
	}

	static RecordSetBuilder access$800() {
		return new RecordSetBuilder();
	}

	private void ensureRecordsIsMutable() {
		if ((0x1 & this.bits) != 1) {
			this.records = new ArrayList(this.records);
			this.bits = (0x1 | this.bits);
		}
	}

	private void ensureAltRecordsIsMutable() {
		if ((0x2 & this.bits) != 2) {
			this.altRecords = new ArrayList(this.altRecords);
			this.bits = (0x2 | this.bits);
		}
	}

	private void ensureExtraRecordsIsMutable() {
		if ((0x4 & this.bits) != 4) {
			this.extraRecords = new ArrayList(this.extraRecords);
			this.bits = (0x4 | this.bits);
		}
	}

	@Override
	public com.a.b.b_2 a(com.a.b.f dataInput,
			com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(dataInput, extensionRegistry);
	}

	public RecordSetBuilder mergeFrom(RecordSet other) {
		if (other == RecordSet.getDefaultInstance())
			return this;
		if (other.records.isEmpty() == false) {
			if (this.records.isEmpty() == true) {
				this.records = other.records;
				this.bits = (0xFFFFFFFE & this.bits);
			} else {
				ensureRecordsIsMutable();
				this.records.addAll(other.records);
			}
		}
		if (other.altRecords.isEmpty() == false) {
			if (this.altRecords.isEmpty() == true) {
				this.altRecords = other.altRecords;
				this.bits = (0xFFFFFFFD & this.bits);
			} else {
				ensureAltRecordsIsMutable();
				this.altRecords.addAll(other.altRecords);
			}
		}
		if (other.extraRecords.isEmpty() == false) {
			if (this.extraRecords.isEmpty() == true) {
				this.extraRecords = other.extraRecords;
				this.bits = (0xFFFFFFFB & this.bits);
			} else {
				ensureExtraRecordsIsMutable();
				this.extraRecords.addAll(other.extraRecords);
			}
			return this;
		}
		return this;
	}

	@Override
	public com.a.b.k b() {
		super.b();
		this.records = Collections.emptyList();
		this.bits = (0xFFFFFFFE & this.bits);
		this.altRecords = Collections.emptyList();
		this.bits = (0xFFFFFFFD & this.bits);
		this.extraRecords = Collections.emptyList();
		this.bits = (0xFFFFFFFB & this.bits);
		return this;
	}

	@Override
	public com.a.b.r b(
			com.a.b.f dataInput,	com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(dataInput, extensionRegistry);
	}

	@Override
	public com.a.b.k c() {
		return RecordSetBuilder.access$800().mergeFrom(build());
	}

	public RecordSet build() {
		RecordSet recordSet = new RecordSet('\u0000');
		int bits = this.bits;
		if ((0x1 & this.bits) == 1) {
			this.records = Collections.unmodifiableList(this.records);
			this.bits = (0xFFFFFFFE & this.bits);
		}
		recordSet.records = this.records;
		if ((0x2 & this.bits) == 2) {
			this.altRecords = Collections.unmodifiableList(this.altRecords);
			this.bits = (0xFFFFFFFD & this.bits);
		}
		recordSet.altRecords = this.altRecords;
		if ((0x4 & this.bits) == 4) {
			this.extraRecords = Collections.unmodifiableList(this.extraRecords);
			this.bits = (0xFFFFFFFB & this.bits);
		}
		recordSet.extraRecords = this.extraRecords;
		return recordSet;
	}
}
