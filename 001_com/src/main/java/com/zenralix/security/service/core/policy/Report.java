/*
 * Carries one report: an optional Manifest, two timestamp messages, an AppInfo, two long times and
 * a flag, each guarded by its own bit in bitField. ReportBuilder fills the fields and bits. Report
 * then writes, sizes and validates only the fields whose bit is set, as fields 1 to 7 in that
 * order. Size and validity are computed once and cached. parseFrom turns bytes into a checked
 * Report through ReportBuilder.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;
import com.a.b.n;

import java.io.IOException;

public final class Report extends j {
    private static final Report defaultInstance;
    /**
     * Presence bits: 0x1 manifest, 0x2 timestamp, 0x4 details, 0x8 metadata, 0x10 firstSeen, 0x20
     * lastSeen, 0x40 flagged. A field whose bit is clear keeps its default value and is neither
     * written nor counted.
     */
    int bitField;
    Manifest manifest;
    Timestamp timestamp;
    Timestamp2 details;
    AppInfo metadata;
    long firstSeen;
    long lastSeen;
    boolean flagged;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // The default instance leaves bitField at 0, so every has method returns false on it,
        // while the getters return the empty defaults set here.
        defaultInstance = new Report((byte) 0);
        Report.defaultInstance.manifest = Manifest.getDefaultInstance();
        Report.defaultInstance.timestamp = Timestamp.getDefaultInstance();
        Report.defaultInstance.details = Timestamp2.getDefaultInstance();
        Report.defaultInstance.metadata = AppInfo.getDefaultInstance();
        Report.defaultInstance.firstSeen = 0L;
        Report.defaultInstance.lastSeen = 0L;
        Report.defaultInstance.flagged = false;
    }

    private Report() {
        super((byte) 0);
    }

    private Report(final byte noInit) {
    }

    Report(final char fromBuilder) {
        this();
    }

    public static Report getDefaultInstance() {
        return Report.defaultInstance;
    }

    /**
     * Parses into a fresh builder, then buildParsed rejects the result if isInitialized fails.
     */
    public static Report parseFrom(final byte[] array) throws n {
        return ReportBuilder.buildParsed((ReportBuilder) ReportBuilder.create().a(array));
    }

    public static ReportBuilder newBuilder() {
        return ReportBuilder.create();
    }

    @Override
    public final void a(final g g) throws IOException {
        // Fills the size cache before the fields are written.
        this.c();
        if ((0x1 & this.bitField) == 0x1) {
            g.a(1, this.manifest);
        }
        if ((0x2 & this.bitField) == 0x2) {
            g.a(2, this.timestamp);
        }
        if ((0x4 & this.bitField) == 0x4) {
            g.a(3, this.details);
        }
        if ((0x8 & this.bitField) == 0x8) {
            g.a(4, this.metadata);
        }
        if ((0x10 & this.bitField) == 0x10) {
            g.a(5, this.firstSeen);
        }
        if ((0x20 & this.bitField) == 0x20) {
            g.a(6, this.lastSeen);
        }
        if ((0x40 & this.bitField) == 0x40) {
            g.a(7, this.flagged);
        }
    }

    @Override
    public final int c() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        // Each present field adds its encoded size. For example, with only manifest (0x1) and
        // flagged (0x40) set, n is the manifest part plus the field 7 part.
        int n = 0;
        if ((0x1 & this.bitField) == 0x1) {
            n = (0x0 + g.b(1, this.manifest));
        }
        if ((0x2 & this.bitField) == 0x2) {
            n += g.b(2, this.timestamp);
        }
        if ((0x4 & this.bitField) == 0x4) {
            n += g.b(3, this.details);
        }
        if ((0x8 & this.bitField) == 0x8) {
            n += g.b(4, this.metadata);
        }
        if ((0x10 & this.bitField) == 0x10) {
            n += g.b(5, this.firstSeen);
        }
        if ((0x20 & this.bitField) == 0x20) {
            n += g.b(6, this.lastSeen);
        }
        if ((0x40 & this.bitField) == 0x40) {
            final boolean flagged = this.flagged;
            n += g.b(7);
        }
        return this.memoizedSerializedSize = n;
    }

    public final boolean hasManifest() {
        return (0x1 & this.bitField) == 0x1;
    }

    public final Manifest getManifest() {
        return this.manifest;
    }

    public final boolean hasTimestamp() {
        return (0x2 & this.bitField) == 0x2;
    }

    public final Timestamp getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasDetails() {
        return (0x4 & this.bitField) == 0x4;
    }

    public final Timestamp2 getDetails() {
        return this.details;
    }

    public final boolean hasMetadata() {
        return (0x8 & this.bitField) == 0x8;
    }

    public final AppInfo getMetadata() {
        return this.metadata;
    }

    public final boolean hasFirstSeen() {
        return (0x10 & this.bitField) == 0x10;
    }

    public final long getFirstSeen() {
        return this.firstSeen;
    }

    public final boolean hasLastSeen() {
        return (0x20 & this.bitField) == 0x20;
    }

    public final long getLastSeen() {
        return this.lastSeen;
    }

    public final boolean hasFlagged() {
        return (0x40 & this.bitField) == 0x40;
    }

    public final boolean getFlagged() {
        return this.flagged;
    }

    /**
     * Only sub-messages that are present are checked. firstSeen, lastSeen and flagged never make a
     * report invalid, and a report with no bits set is valid. The first failing check caches 0.
     */
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (this.hasManifest() && !this.manifest.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasTimestamp() && !this.timestamp.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasDetails() && !this.details.isValid()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (this.hasMetadata() && !this.metadata.isValid()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
}
