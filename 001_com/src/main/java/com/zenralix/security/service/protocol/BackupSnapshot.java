/*
 * Message holding a required info sub-message (field 1, presence bit 1), three repeated
 * sub-message lists named rules, extras and items (fields 2, 3 and 4), and an optional name (field
 * 7, presence bit 2). isInitialized, c() and a(output) each walk these fields in that order, and
 * they cache their validity and size results on first use. Builders come from ReportBuilder,
 * either empty or merged from an existing snapshot.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class BackupSnapshot extends com.a.b.j {
	List extras;
	private byte memoizedInitialized = -1;
	List items;
	private static final BackupSnapshot DEFAULT_INSTANCE;
	/**
	 * Holds either a String or its com.a.b.c byte form; getName and getNameBytes swap between the
	 * two and store whichever one they produced.
	 */
	Object name;
	/**
	 * Bit 1 marks info as present and bit 2 marks name as present. The lists carry no bits and are
	 * counted by their size.
	 */
	int bitField;
	List rules;
	IntPair info;
	private int memoizedSize = -1;

	static {
		BackupSnapshot defaultInstance = new BackupSnapshot((byte) 0);
		DEFAULT_INSTANCE = defaultInstance;
		// The default has bitField 0 and empty immutable lists, so it is not initialized, because
		// info is required.
		defaultInstance.info = IntPair.getDefaultInstance();
		defaultInstance.rules = Collections.emptyList();
		defaultInstance.extras = Collections.emptyList();
		defaultInstance.items = Collections.emptyList();
		defaultInstance.name = "";
	}

	private BackupSnapshot() {
		super((byte) 0);
	}

	public static ReportBuilder newBuilderFrom(BackupSnapshot snapshot) {
		return new ReportBuilder().mergeFrom(snapshot);
	}

	public static BackupSnapshot getDefaultInstance() {
		return BackupSnapshot.DEFAULT_INSTANCE;
	}

	public final boolean hasInfo() {
		boolean result = true;
		if((this.bitField & 1) != 1) {
			result = false;
		}

		return result;
	}

	public final IntPair getInfo() {
		return this.info;
	}

	public final int getRuleCount() {
		return this.rules.size();
	}

	/**
	 * Elements are cast when read, so rules must hold RecordMessage objects. Likewise extras must
	 * hold ConfigMessage and items must hold Metric.
	 */
	public final RecordMessage getRule(int index) {
		return ((RecordMessage)this.rules.get(index));
	}

	public final int getExtraCount() {
		return this.extras.size();
	}

	public final ConfigMessage getExtra(int index) {
		return ((ConfigMessage)this.extras.get(index));
	}

	public final int getItemCount() {
		return this.items.size();
	}

	public final Metric getItem(int index) {
		return ((Metric)this.items.get(index));
	}

	public final boolean hasName() {
		boolean result = true;
		if((this.bitField & 2) != 2) {
			result = false;
		}

		return result;
	}

	public final String getName() {
		Object value = this.name;
		if((value instanceof String)) {
			return ((String)value);
		}

		com.a.b.c bytes = ((com.a.b.c)value);
		String text = bytes.c();
		// The decoded text replaces the bytes only when com.a.b.l.a accepts them; otherwise the
		// bytes stay and each call decodes them again.
		if(com.a.b.l.a(bytes)) {
			this.name = text;
		}

		return text;
	}

	private com.a.b.c getNameBytes() {
		Object value = this.name;
		if((value instanceof String)) {
			com.a.b.c bytes = com.a.b.c.a(((String)value));
			this.name = bytes;
			return bytes;
		}

		return ((com.a.b.c)value);
	}

	public final boolean isInitialized() {
		boolean result = false;
		if(this.memoizedInitialized != -1) {
			if(this.memoizedInitialized == 1) {
				result = true;
			}

			return result;
		}

		if(!this.hasInfo()) {
			this.memoizedInitialized = 0;
			return false;
		}

		if(!this.info.isInitialized()) {
			this.memoizedInitialized = 0;
			return false;
		}

		// Every list element must also be initialized, and an empty list passes. The first element
		// that fails caches false.
		int index = 0;
		while(index < this.getRuleCount()) {
			if(!this.getRule(index).isInitialized()) {
				this.memoizedInitialized = 0;
				return false;
			}

			++index;
		}

		index = 0;
		while(index < this.getExtraCount()) {
			if(!this.getExtra(index).isInitialized()) {
				this.memoizedInitialized = 0;
				return false;
			}

			++index;
		}

		index = 0;
		while((index < this.getItemCount())) {
			if(this.getItem(index).isInitialized()) {
				++index;
				continue;
			}

			this.memoizedInitialized = 0;
			return false;
		}

		this.memoizedInitialized = 1;
		return true;
	}

	@Override
	public final int c() {
		if(this.memoizedSize != -1) {
			return this.memoizedSize;
		}

		int size = (this.bitField & 1) == 1 ? 0 + com.a.b.g.b(1, this.info) : 0;
		int index = 0;
		while(index < this.rules.size()) {
			size += com.a.b.g.b(2, (com.a.b.q)this.rules.get(index));
			++index;
		}

		index = 0;
		while(index < this.extras.size()) {
			size += com.a.b.g.b(3, (com.a.b.q)this.extras.get(index));
			++index;
		}

		index = 0;
		while(index < this.items.size()) {
			size += com.a.b.g.b(4, (com.a.b.q)this.items.get(index));
			++index;
		}

		if((this.bitField & 2) == 2) {
			// Reads name through getNameBytes, so after sizing the field holds the byte form.
			size += com.a.b.g.b(7, this.getNameBytes());
		}

		this.memoizedSize = size;
		return size;
	}

	@Override
	public final void a(com.a.b.g output) throws IOException {
		// Fills memoizedSize before writing. Because c() reuses its cached value, field changes
		// made after the first call are not reflected in it.
		this.c();
		if((this.bitField & 1) == 1) {
			output.a(1, this.info);
		}

		int index = 0;
		while(index < this.rules.size()) {
			output.a(2, (com.a.b.q)this.rules.get(index));
			++index;
		}

		index = 0;
		while(index < this.extras.size()) {
			output.a(3, (com.a.b.q)this.extras.get(index));
			++index;
		}

		index = 0;
		while(index < this.items.size()) {
			output.a(4, (com.a.b.q)this.items.get(index));
			++index;
		}

		if((this.bitField & 2) == 2) {
			output.a(7, this.getNameBytes());
		}
	}

	public static ReportBuilder newBuilder() {
		return new ReportBuilder();
	}

	private BackupSnapshot(byte unused) {
	}

	BackupSnapshot(char unused) {
		this();
	}
}
