/*
 * Holds a scan report with optional header2, detail and timestamp fields and two lists of
 * ThreatInfo, and writes them by field number. Which optional fields are present is kept in flags:
 * bit 1 for header2, bit 2 for detail, bit 4 for timestamp. Method a first calls c, which sums the
 * size of each field once and caches the total.
 */
package com.zenralix.security.service.antivirus;

import com.a.b.q;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ScanReport extends com.a.b.j {
	private ScanReport() {
		super((byte) 0);
	}

	private ScanReport(byte dummy) {
	}

	ScanReport(char dummy) {
		this();
	}

	private static final ScanReport header;

	static {
		// The shared default instance has flags 0, so every has method returns false. Its lists
		// are immutable empty lists, so getEntry and getExtraEntry throw for any index.
		header = new ScanReport((byte) 0);
		header.header2 = ScanOffset.getDefaultInstance();
		header.detail = ScanSpan.getDefaultInstance();
		header.entries = Collections.emptyList();
		header.extraEntries = Collections.emptyList();

		header.timestamp = 0L;
	}

	public static ScanReport getDefaultInstance() {
		return header;
	}

	public static ScanReportBuilder newBuilder() {
		return ScanReportBuilder.create();
	}

	int flags;
	ScanOffset header2;
	ScanSpan detail;
	List entries;

	public final ThreatInfo getEntry(int index) {
		return (ThreatInfo) this.entries.get(index);
	}

	List extraEntries;
	long timestamp;

	public final ThreatInfo getExtraEntry(int index) {
		return (ThreatInfo) this.extraEntries.get(index);
	}

	@Override
	public final void a(com.a.b.g output) throws IOException {
		c();
		if ((flags & 1) == 1)
			output.a(1, header2);
		if ((flags & 2) == 2) {
			output.a(2, detail);
		}
		for (int i = 0; i < entries.size(); i++) {
			output.a(3, (q) entries.get(i));
		}
		for (int i = 0; i < extraEntries.size(); i++) {
			output.a(4, (q) extraEntries.get(i));
		}
		if ((flags & 4) == 4)
			output.a(5, timestamp);
	}

	private byte memoizedIsInitialized = -1;

	private int memoizedSerializedSize = -1;

	@Override
	public final int c() {
		int size = memoizedSerializedSize;
		// A value of -1 means not yet computed; after the first call, the cached total is returned
		// even if fields change later, so all fields must be set before c runs.
		if (size != -1)
			return size;
		size = 0;
		if ((flags & 1) == 1)
			size += com.a.b.g.b(1, header2);
		if ((flags & 2) == 2)
			size += com.a.b.g.b(2, detail);
		for (int i = 0; i < entries.size(); i++) {
			size += com.a.b.g.b(3, (q) entries.get(i));
		}
		for (int i = 0; i < extraEntries.size(); i++) {
			size += com.a.b.g.b(4, (q) extraEntries.get(i));
		}
		if ((flags & 4) == 4)
			size += com.a.b.g.b(5, timestamp);
		memoizedSerializedSize = size;
		return size;
	}

	public final boolean hasHeader() {
		return (flags & 1) == 1;
	}

	public final ScanOffset getHeader() {
		return header2;
	}

	public final boolean hasDetail() {
		return (flags & 2) == 2;
	}

	public final ScanSpan getDetail() {
		return detail;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public final List getEntriesList() {
		return this.entries;
	}

	public final int getEntriesCount() {
		return this.entries.size();
	}

	public final List getExtraEntriesList() {
		return this.extraEntries;
	}

	public final int getExtraEntriesCount() {
		return this.extraEntries.size();
	}

	public final boolean hasTimestamp() {
		return (flags & 4) == 4;
	}

	public final long getTimestamp() {
		return timestamp;
	}

}
