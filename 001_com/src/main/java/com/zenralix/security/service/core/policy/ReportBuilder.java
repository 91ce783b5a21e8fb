/*
 * Collects the seven report fields with their presence bits and turns them into Report objects,
 * either from setter calls or from parsing. Parsing enters through a(f, i) or b(f, i). Both run
 * parseStream, which loops over wire tags and merges repeated sub-message fields into what is
 * already held. build and buildParsed both go through buildPartial and then refuse a report that
 * fails Report.isInitialized; buildPartial alone skips that check. b() resets the builder to
 * defaults, and c() produces a separate builder with the same content.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.n;
import com.a.b.r;
import com.a.b.s;

import java.io.IOException;

public final class ReportBuilder extends k {
    /**
     * Same bit layout as Report.bitField: 0x1 through 0x40 stand for fields 1 through 7.
     */
    private int bitField;
    private Manifest manifest;
    private Timestamp timestamp;
    private Timestamp2 details;
    private AppInfo metadata;
    private long firstSeen;
    private long lastSeen;
    private boolean flagged;

    /**
     * Sub-message fields start at their shared default instances rather than null, so a fresh
     * builder already holds usable values for them.
     */
    ReportBuilder() {
        super();
        this.manifest = Manifest.getDefaultInstance();
        this.timestamp = Timestamp.getDefaultInstance();
        this.details = Timestamp2.getDefaultInstance();
        this.metadata = AppInfo.getDefaultInstance();
    }

    /**
     * Used after parsing: builds without the check, then fails through s().a() if the result is
     * not initialized.
     */
    static Report buildParsed(final ReportBuilder builder) throws n {
        final Report partial = builder.buildPartial();
        if (!partial.isInitialized()) {
            throw new s().a();
        }
        return partial;
    }

    static ReportBuilder create() {
        return new ReportBuilder();
    }

    /**
     * The i argument is passed on to the nested reads inside parseStream.
     */
    @Override
    public final com.a.b.b_2 a(final f f, final i i) throws IOException {
        return this.parseStream(f, i);
    }

    @Override
    public final k b() {
        // Each field goes back to its default and its bit is cleared. For example, 0xFFFFFFEF
        // removes only 0x10, so a bitField of 0x31 becomes 0x21.
        super.b();
        this.manifest = Manifest.getDefaultInstance();
        this.bitField &= 0xFFFFFFFE;
        this.timestamp = Timestamp.getDefaultInstance();
        this.bitField &= 0xFFFFFFFD;
        this.details = Timestamp2.getDefaultInstance();
        this.bitField &= 0xFFFFFFFB;
        this.metadata = AppInfo.getDefaultInstance();
        this.bitField &= 0xFFFFFFF7;
        this.firstSeen = 0L;
        this.bitField &= 0xFFFFFFEF;
        this.lastSeen = 0L;
        this.bitField &= 0xFFFFFFDF;
        this.flagged = false;
        this.bitField &= 0xFFFFFFBF;
        return this;
    }

    @Override
    public final k c() {
        // The copy starts from a new builder whose bitField is 0. In every merge below the first
        // test therefore fails, and the else branch simply takes the reference from the partial
        // report.
        final ReportBuilder reportBuilder = new ReportBuilder();
        final Report partial = this.buildPartial();
        if (partial == Report.getDefaultInstance()) {
            return reportBuilder;
        }
        if (partial.hasManifest()) {
            final Manifest manifest = partial.getManifest();
            if ((0x1 & reportBuilder.bitField) == 0x1 && reportBuilder.manifest != Manifest.getDefaultInstance()) {
                reportBuilder.manifest = Manifest.newBuilder(reportBuilder.manifest).mergeFrom(manifest).buildSnapshot();
            }
            else {
                reportBuilder.manifest = manifest;
            }
            reportBuilder.bitField |= 0x1;
        }
        if (partial.hasTimestamp()) {
            final Timestamp timestamp = partial.getTimestamp();
            if ((0x2 & reportBuilder.bitField) == 0x2 && reportBuilder.timestamp != Timestamp.getDefaultInstance()) {
                reportBuilder.timestamp = Timestamp.newBuilder(reportBuilder.timestamp).mergeTimestamp(timestamp).build();
            }
            else {
                reportBuilder.timestamp = timestamp;
            }
            reportBuilder.bitField |= 0x2;
        }
        if (partial.hasDetails()) {
            final Timestamp2 details = partial.getDetails();
            if ((0x4 & reportBuilder.bitField) == 0x4 && reportBuilder.details != Timestamp2.getDefaultInstance()) {
                reportBuilder.details = Timestamp2.newBuilderFrom(reportBuilder.details).mergeFrom(details).buildTimestamp();
            }
            else {
                reportBuilder.details = details;
            }
            reportBuilder.bitField |= 0x4;
        }
        if (partial.hasMetadata()) {
            final AppInfo metadata = partial.getMetadata();
            if ((0x8 & reportBuilder.bitField) == 0x8 && reportBuilder.metadata != AppInfo.getDefaultInstance()) {
                reportBuilder.metadata = AppInfo.newBuilderFrom(reportBuilder.metadata).mergeFrom(metadata).build();
            }
            else {
                reportBuilder.metadata = metadata;
            }
            reportBuilder.bitField |= 0x8;
        }
        // Scalar fields are copied together with their bits, so a field that is 0 but marked
        // present stays present in the copy.
        if (partial.hasFirstSeen()) {
            final long firstSeen = partial.getFirstSeen();
            reportBuilder.bitField |= 0x10;
            reportBuilder.firstSeen = firstSeen;
        }
        if (partial.hasLastSeen()) {
            final long lastSeen = partial.getLastSeen();
            reportBuilder.bitField |= 0x20;
            reportBuilder.lastSeen = lastSeen;
        }
        if (partial.hasFlagged()) {
            final boolean flagged = partial.getFlagged();
            reportBuilder.bitField |= 0x40;
            reportBuilder.flagged = flagged;
        }
        return reportBuilder;
    }

    @Override
    public final r b(final f f, final i i) throws IOException {
        return this.parseStream(f, i);
    }

    public final ReportBuilder setManifest(final ConfigSnapshotBuilder configSnapshotBuilder) {
        // The built manifest must pass isInitialized, so all its entries and rules must be valid;
        // otherwise s is thrown before any field of this builder changes.
        final Manifest build = configSnapshotBuilder.buildSnapshot();
        if (!build.isInitialized()) {
            throw new s();
        }
        this.manifest = build;
        this.bitField |= 0x1;
        return this;
    }

    public final ReportBuilder setFirstSeen(final long firstSeen) {
        // Marks field 5 as present even when the value is 0, so it is still written.
        this.bitField |= 0x10;
        this.firstSeen = firstSeen;
        return this;
    }

    public final ReportBuilder setLastSeen(final long lastSeen) {
        this.bitField |= 0x20;
        this.lastSeen = lastSeen;
        return this;
    }

    public final ReportBuilder setFlagged(final boolean flagged) {
        this.bitField |= 0x40;
        this.flagged = flagged;
        return this;
    }

    /**
     * Throws s when a present sub-message fails its own check; the scalar fields are never
     * required.
     */
    public final Report build() {
        final Report partial = this.buildPartial();
        if (!partial.isInitialized()) {
            throw new s();
        }
        return partial;
    }

    /**
     * Every value is copied regardless of its bit; only the bits decide what counts as present.
     * The report shares the same sub-message objects as the builder.
     */
    final Report buildPartial() {
        // The char constructor runs the no-argument constructor, which calls super((byte) 0),
        // unlike the constructor used for the default instance.
        final Report report = new Report((char)0);
        final int bitField = this.bitField;
        int n;
        if ((bitField & 0x1) == 0x1) {
            n = 1;
        }
        else {
            n = 0;
        }
        report.manifest = this.manifest;
        if ((bitField & 0x2) == 0x2) {
            n |= 0x2;
        }
        report.timestamp = this.timestamp;
        if ((bitField & 0x4) == 0x4) {
            n |= 0x4;
        }
        report.details = this.details;
        if ((bitField & 0x8) == 0x8) {
            n |= 0x8;
        }
        report.metadata = this.metadata;
        if ((bitField & 0x10) == 0x10) {
            n |= 0x10;
        }
        report.firstSeen = this.firstSeen;
        if ((bitField & 0x20) == 0x20) {
            n |= 0x20;
        }
        report.lastSeen = this.lastSeen;
        if ((bitField & 0x40) == 0x40) {
            n |= 0x40;
        }
        report.flagged = this.flagged;
        report.bitField = n;
        return report;
    }

    /**
     * Each case value is a wire tag, equal to the field number times 8 plus the wire type. 10, 18,
     * 26 and 34 are fields 1 to 4 with type 2; 40, 48 and 56 are fields 5 to 7 with type 0. Tag 0
     * ends the loop.
     */
    private ReportBuilder parseStream(final f f, final i i) throws IOException {
        while (true) {
            final int a = f.a();
            switch (a) {
                default: {
                    // Any other tag continues the loop only while f.b(a) returns true; false ends
                    // parsing with what has been read so far.
                    if (f.b(a)) {
                        continue;
                    }
                    return this;
                }
                case 0: {
                    return this;
                }
                case 10: {
                    // If a manifest is already present it is merged in first, so a field 1 that
                    // appears twice combines both occurrences rather than keeping only the last.
                    final ConfigSnapshotBuilder configSnapshotBuilder = Manifest.newBuilder();
                    int n;
                    if ((0x1 & this.bitField) == 0x1) {
                        n = 1;
                    }
                    else {
                        n = 0;
                    }
                    if (n != 0) {
                        configSnapshotBuilder.mergeFrom(this.manifest);
                    }
                    f.a(configSnapshotBuilder, i);
                    final Manifest snapshot = configSnapshotBuilder.buildSnapshot();
                    // A null snapshot raises NullPointerException before the field or its bit is
                    // touched.
                    if (snapshot == null) {
                        throw new NullPointerException();
                    }
                    this.manifest = snapshot;
                    this.bitField |= 0x1;
                    continue;
                }
                case 18: {
                    // Same merge-then-read steps as field 1, using mergeTimestamp for the existing
                    // value.
                    final TimestampBuilder timestampBuilder = Timestamp.newBuilder();
                    int n2;
                    if ((0x2 & this.bitField) == 0x2) {
                        n2 = 1;
                    }
                    else {
                        n2 = 0;
                    }
                    if (n2 != 0) {
                        timestampBuilder.mergeTimestamp(this.timestamp);
                    }
                    f.a(timestampBuilder, i);
                    final Timestamp build = timestampBuilder.build();
                    if (build == null) {
                        throw new NullPointerException();
                    }
                    this.timestamp = build;
                    this.bitField |= 0x2;
                    continue;
                }
                case 26: {
                    // Field 3 follows the same pattern with TimestampBuilder2.
                    final TimestampBuilder2 timestampBuilder2 = Timestamp2.newBuilder();
                    int n3;
                    if ((0x4 & this.bitField) == 0x4) {
                        n3 = 1;
                    }
                    else {
                        n3 = 0;
                    }
                    if (n3 != 0) {
                        timestampBuilder2.mergeFrom(this.details);
                    }
                    f.a(timestampBuilder2, i);
                    final Timestamp2 timestamp = timestampBuilder2.buildTimestamp();
                    if (timestamp == null) {
                        throw new NullPointerException();
                    }
                    this.details = timestamp;
                    this.bitField |= 0x4;
                    continue;
                }
                case 34: {
                    // Field 4 builds an AppInfo through LabelsBuilder, merging any present value
                    // first.
                    final LabelsBuilder labelsBuilder = AppInfo.newBuilder();
                    int n4;
                    if ((0x8 & this.bitField) == 0x8) {
                        n4 = 1;
                    }
                    else {
                        n4 = 0;
                    }
                    if (n4 != 0) {
                        labelsBuilder.mergeFrom(this.metadata);
                    }
                    f.a(labelsBuilder, i);
                    final AppInfo build2 = labelsBuilder.build();
                    if (build2 == null) {
                        throw new NullPointerException();
                    }
                    this.metadata = build2;
                    this.bitField |= 0x8;
                    continue;
                }
                case 40: {
                    // For scalar fields a repeated tag overwrites the earlier value; the bit is
                    // set before the value is read.
                    this.bitField |= 0x10;
                    this.firstSeen = f.b();
                    continue;
                }
                case 48: {
                    this.bitField |= 0x20;
                    this.lastSeen = f.b();
                    continue;
                }
                case 56: {
                    this.bitField |= 0x40;
                    this.flagged = f.d();
                    continue;
                }
            }
        }
    }
}
