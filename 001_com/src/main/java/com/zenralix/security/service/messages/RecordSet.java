/*
 * Holds three lists of AppInfo2 records, filled by RecordSetBuilder, and writes each list under
 * its own field number: records as 1, altRecords as 2 and extraRecords as 3. c() adds up
 * com.a.b.g.b over every element and memoizes the total. a() calls c() and then writes the lists
 * in that order, each in list order. isInitialized() checks every record in all three lists and
 * memoizes the answer.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RecordSet extends com.a.b.j {
	/**
	 * The lists are raw and are cast to AppInfo2 or com.a.b.q on access. RecordSetBuilder.build
	 * hands its lists over directly, wrapped in Collections.unmodifiableList when the builder had
	 * copied them, and its mergeFrom can share one list object between two RecordSets.
	 */
	List records;
	List altRecords;
	List extraRecords;
	/**
	 * -1 means not checked yet, 0 means false and 1 means true.
	 */
	private byte memoizedInitialized = -1;
	private int memoizedSize = -1;

	private RecordSet() {
		super((byte) 0);
	}

	private RecordSet(byte b) {
	}

	static {
		// The default instance's lists are Collections.emptyList(), so c() gives 0 for it and
		// isInitialized() returns true.
		RecordSet defaultInstance = new RecordSet((byte) 0);
		DEFAULT_INSTANCE = defaultInstance;
		defaultInstance.records = Collections.emptyList();
		defaultInstance.altRecords = Collections.emptyList();
		defaultInstance.extraRecords = Collections.emptyList();
	}

	private static final RecordSet DEFAULT_INSTANCE;

	RecordSet(char c) {
		this();
	}

	/**
	 * Creates a fresh RecordSetBuilder and merges other into it; passing the default instance
	 * yields an empty builder.
	 */
	public static RecordSetBuilder newBuilder(RecordSet other) {
		return RecordSetBuilder.access$800().mergeFrom(other);
	}

	public static RecordSet getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static RecordSetBuilder newBuilder() {
		return RecordSetBuilder.access$800();
	}

	/**
	 * Like List.get, throws IndexOutOfBoundsException for an index outside 0 to getRecordsCount()
	 * - 1.
	 */
	public AppInfo2 getRecord(int index) {
		return (AppInfo2) this.records.get(index);
	}

	@Override
	public void a(com.a.b.g dataOut)
			throws IOException {
		// c() runs before any write, so memoizedSize is already set once writing begins.
		c();
		int index = 0;
		while (true) {
			if (index >= this.records.size())
				break;
			dataOut.a(1, (com.a.b.q) this.records
					.get(index));
			++index;
		}
		index = 0;
		while (true) {
			if (index >= this.altRecords.size())
				break;
			dataOut.a(2, (com.a.b.q) this.altRecords
					.get(index));
			++index;
		}
		index = 0;
		while (true) {
			if (index >= this.extraRecords.size())
				break;
			dataOut.a(3, (com.a.b.q) this.extraRecords
					.get(index));
			++index;
		}
	}

	public AppInfo2 getAltRecord(int index) {
		return (AppInfo2) this.altRecords.get(index);
	}

	@Override
	public int c() {
		// A cached total is returned as is. Otherwise each element of the three lists adds
		// com.a.b.g.b with its list's field number, and empty lists add 0.
		int cur = this.memoizedSize;
		if (cur != -1)
			return cur;
		cur = 0;
		int index = 0;
		while (true) {
			if (index >= this.records.size())
				break;
			cur += com.a.b.g
					.b(1, (com.a.b.q) this.records
							.get(index));
			++index;
		}
		index = 0;
		while (true) {
			if (index >= this.altRecords.size())
				break;
			cur += com.a.b.g
					.b(2, (com.a.b.q) this.altRecords
							.get(index));
			++index;
		}
		index = 0;
		while (true) {
			if (index >= this.extraRecords.size())
				break;
			cur += com.a.b.g
					.b(3, (com.a.b.q) this.extraRecords
							.get(index));
			++index;
		}
		this.memoizedSize = cur;
		return cur;
	}

	public AppInfo2 getExtraRecord(int index) {
		return (AppInfo2) this.extraRecords.get(index);
	}

	public int getRecordsCount() {
		return this.records.size();
	}

	public int getAltRecordsCount() {
		return this.altRecords.size();
	}

	public int getExtraRecordsCount() {
		return this.extraRecords.size();
	}

	public boolean isInitialized() {
		// A stored answer is reused. Otherwise the scan stops at the first child that reports
		// false and stores 0. Example: if records holds [good, bad], the result is false and
		// altRecords is never examined. With all three lists empty, the result is true.
		byte tag = this.memoizedInitialized;
		if (tag != -1) {
			boolean init = false;
			if (tag == 1) {
				init = true;
			}
			return init;
		}
		int index = 0;
		while (true) {
			if (index >= getRecordsCount())
				break;
			AppInfo2 childInfo = getRecord(index);
			if (childInfo.isInitialized() == false) {
				this.memoizedInitialized = 0;
				return false;
			}
			++index;
		}
		index = 0;
		while (true) {
			if (index >= getAltRecordsCount())
				break;
			AppInfo2 childInfo = getAltRecord(index);
			if (childInfo.isInitialized() == false) {
				this.memoizedInitialized = 0;
				return false;
			}
			++index;
		}
		index = 0;
		while (true) {
			if (index >= getExtraRecordsCount())
				break;
			AppInfo2 childInfo = getExtraRecord(index);
			if (childInfo.isInitialized() == false) {
				this.memoizedInitialized = 0;
				return false;
			}
			++index;
		}
		this.memoizedInitialized = 1;
		return true;
	}

}
