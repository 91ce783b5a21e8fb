/*
 * Assembles a ScanResult from a name, five nested messages and a list of ScanEntry items, tracking
 * each value with a presence bit in flags. Values come from the setters, from mergeFrom of another
 * ScanResult (which merges nested messages already held), or from parseFields (which builds each
 * nested message with its own builder). buildPartial hands every value to a new ScanResult and
 * freezes the entry list, and build adds the initialization check. The entry list is
 * copy-on-write: ensureEntriesMutable copies it into an ArrayList before any change, unless bit
 * 0x40 shows the builder already owns it.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanReportBuilder2 extends com.a.b.k {
    /**
     * Bits: 1 name, 2 info, 4 config, 8 settings, 0x10 limits, 0x20 summary. 0x40 is not a
     * presence bit; it marks entries as this builder's own mutable list.
     */
    private int flags;
    private Object name = "";
    /**
     * Nested values start as the shared default instances, which mergeFrom tests by identity.
     */
    private Batch info = Batch.getDefaultInstance();
    private ConfigBundle config = ConfigBundle.getDefaultInstance();
    private RuleSet settings = RuleSet.getDefaultInstance();
    private BackupSnapshot limits = BackupSnapshot.getDefaultInstance();
    private ScanDetail summary = ScanDetail.getDefaultInstance();

    /**
     * Starts as the shared immutable empty list, which is replaced by an ArrayList before the
     * first add.
     */
    private List<ScanEntry> entries = Collections.emptyList();

    ScanReportBuilder2() {
    }

    static ScanReportBuilder2 create() {
        return new ScanReportBuilder2();
    }

    public final ScanReportBuilder2 setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.flags |= 1;
        this.name = value;
        return this;
    }

    public final boolean hasConfig() {
        return (this.flags & 4) == 4;
    }

    public final ConfigBundle getConfig() {
        return this.config;
    }

    /**
     * Stores the built Batch in info and sets bit 2. Like the other builder-taking setters below,
     * it calls build() before assigning anything, so a throw leaves this builder unchanged.
     */
    public final ScanReportBuilder2 setConfig(BatchBuilder builder) {
        this.info = builder.build();
        this.flags |= 2;
        return this;
    }

    /**
     * Stores into config with bit 4, which hasConfig and getConfig read.
     */
    public final ScanReportBuilder2 setAttributes(RuleSetBuilder2 builder) {
        this.config = builder.build();
        this.flags |= 4;
        return this;
    }

    public final boolean hasOptions() {
        return (this.flags & 0x10) == 0x10;
    }

    public final BackupSnapshot getOptions() {
        return this.limits;
    }

    /**
     * Stores into settings with bit 8.
     */
    public final ScanReportBuilder2 setOptions(RuleSetBuilder builder) {
        this.settings = builder.build();
        this.flags |= 8;
        return this;
    }

    public final boolean hasSummary() {
        return (this.flags & 0x20) == 0x20;
    }

    public final ScanDetail getSummary() {
        return this.summary;
    }

    /**
     * Stores into limits with bit 0x10, which hasOptions and getOptions read.
     */
    public final ScanReportBuilder2 setSummary(ReportBuilder builder) {
        this.limits = builder.build();
        this.flags |= 0x10;
        return this;
    }

    /**
     * Stores into summary with bit 0x20; ScanDetailBuilder.build throws com.a.b.s if the detail
     * has no start time.
     */
    public final ScanReportBuilder2 setScanEntryDetail(ScanDetailBuilder builder) {
        this.summary = builder.build();
        this.flags |= 0x20;
        return this;
    }

    public final ScanResult build() {
        ScanResult result = buildPartial();
        // Throws com.a.b.s when the built ScanResult reports that it is not initialized.
        if (result.isInitialized()) {
            return result;
        }
        throw new com.a.b.s();
    }

    public final ScanResult buildPartial() {
        int i = 1;
        ScanResult result = new ScanResult((char) 0);
        int from_bitField0_ = this.flags;
        int to_bitField0_ = 0;
        // Bits 1 to 0x20 carry over unchanged into result.bitField0. Bit 0x40 is left out, so
        // result.bitField0 never exceeds 0x3F.
        if ((from_bitField0_ & 0x1) != 1) {
            i = 0;
        }
        result.name = this.name;
        if ((from_bitField0_ & 0x2) == 0x2) {
            to_bitField0_ = i | 0x2;
        } else {
            to_bitField0_ = i;
        }
        result.metadata = this.info;
        if ((from_bitField0_ & 0x4) == 0x4) {
            to_bitField0_ |= 0x4;
        }
        result.signature = this.config;
        if ((from_bitField0_ & 0x8) == 0x8) {
            to_bitField0_ |= 0x8;
        }
        result.attributes = this.settings;
        if ((from_bitField0_ & 0x10) == 0x10) {
            to_bitField0_ |= 0x10;
        }
        result.options = this.limits;
        if ((from_bitField0_ & 0x20) == 0x20) {
            to_bitField0_ |= 0x20;
        }
        result.summary = this.summary;
        // Hand the entries over as read-only; later additions copy them again.
        if ((this.flags & 0x40) == 0x40) {
            this.entries = Collections.unmodifiableList(this.entries);
            this.flags &= -65;
        }
        // When bit 0x40 was already clear, the current list is passed on as it is: the empty list
        // or a list taken over by mergeFrom. Either way the builder and the result share one list
        // object.
        result.items = this.entries;
        result.bitField0 = to_bitField0_;
        return result;
    }

    private ScanReportBuilder2 parseFields(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        while (true) {
            // Tags are a field number times eight plus wire type 2: 10 is field 1, 26 to 58 are
            // fields 3 to 7, and 66 is field 8.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.flags |= 1;
                    this.name = input.e();
                    break;
                case 26:
                    // A repeated nested field is merged, not replaced: the sub-builder is seeded
                    // with the current value when its bit is set, filled from input, then taken
                    // with buildPartial, so no initialization check happens here.
                    BatchBuilder subBuilder = Batch.newBuilder();
                    if ((this.flags & 2) == 2) {
                        subBuilder.mergeFrom(this.info);
                    }
                    input.a(subBuilder, extensionRegistry);
                    Batch partial = subBuilder.buildPartial();
                    if (partial == null) {
                        throw new NullPointerException();
                    }
                    this.info = partial;
                    this.flags |= 2;
                    continue;
                case 34:
                    // The config, settings, limits and summary cases below follow the same
                    // pattern; hasConfig, hasOptions and hasSummary test bits 4, 0x10 and 0x20.
                    RuleSetBuilder2 subBuilder2 = ConfigBundle.newBuilder();
                    if (hasConfig()) {
                        subBuilder2.mergeFrom(this.config);
                    }
                    input.a(subBuilder2, extensionRegistry);
                    ConfigBundle partial2 = subBuilder2.buildPartial();
                    if (partial2 == null) {
                        throw new NullPointerException();
                    }
                    this.config = partial2;
                    this.flags |= 4;
                    continue;
                case 42:
                    RuleSetBuilder subBuilder3 = RuleSet.newBuilder();
                    if ((this.flags & 8) == 8) {
                        subBuilder3.mergeFrom(this.settings);
                    }
                    input.a(subBuilder3, extensionRegistry);
                    RuleSet partial3 = subBuilder3.buildPartial();
                    if (partial3 == null) {
                        throw new NullPointerException();
                    }
                    this.settings = partial3;
                    this.flags |= 8;
                    continue;
                case 50:
                    ReportBuilder subBuilder4 = BackupSnapshot.newBuilder();
                    if (hasOptions()) {
                        subBuilder4.mergeFrom(this.limits);
                    }
                    input.a(subBuilder4, extensionRegistry);
                    BackupSnapshot partial4 = subBuilder4.buildPartial();
                    if (partial4 == null) {
                        throw new NullPointerException();
                    }
                    this.limits = partial4;
                    this.flags |= 0x10;
                    continue;
                case 58:
                    ScanDetailBuilder subBuilder5 = ScanDetail.newBuilder();
                    if (hasSummary()) {
                        subBuilder5.mergeFrom(this.summary);
                    }
                    input.a(subBuilder5, extensionRegistry);
                    ScanDetail partial5 = subBuilder5.buildPartial();
                    if (partial5 == null) {
                        throw new NullPointerException();
                    }
                    this.summary = partial5;
                    this.flags |= 0x20;
                    continue;
                case 66:
                    // Each entry is parsed into a fresh builder and appended, never merged, so two
                    // occurrences give two entries; this case uses build() rather than
                    // buildPartial.
                    RecordBuilder3 subBuilder6 = ScanEntry.newBuilder();
                    input.a(subBuilder6, extensionRegistry);
                    ScanEntry partial6 = subBuilder6.build();
                    if (partial6 == null) {
                        throw new NullPointerException();
                    }
                    // Copies the list first if the builder does not own it, so a list shared with
                    // a built ScanResult is never changed.
                    ensureEntriesMutable();
                    this.entries.add(partial6);
                    continue;
                default:
                    // Any other tag goes to input.b(tag); a false result ends parsing.
                    if (!input.b(tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    public final ScanReportBuilder2 mergeFrom(ScanResult scanResult) {
        ScanResult scanResult2 = scanResult;
        // The default instance is skipped by identity.
        if (scanResult2 != ScanResult.getDefaultInstance()) {
            if (scanResult2.hasName()) {
                setName(scanResult2.getName());
            }
            if (scanResult2.hasMetadata()) {
                Batch metadata = scanResult2.getMetadata();
                // A held, non-default Batch is merged with the incoming one through a new builder;
                // otherwise the incoming object is taken by reference. The four nested fields
                // below follow the same rule.
                if ((this.flags & 2) == 2 && this.info != Batch.getDefaultInstance()) {
                    this.info = Batch.newBuilder(this.info).mergeFrom(metadata).buildPartial();
                } else {
                    this.info = metadata;
                }
                this.flags |= 2;
            }
            if (scanResult2.hasSignature()) {
                ConfigBundle signature = scanResult2.getSignature();
                if ((this.flags & 4) == 4 && this.config != ConfigBundle.getDefaultInstance()) {
                    this.config = ConfigBundle.newBuilderFrom(this.config).mergeFrom(signature).buildPartial();
                } else {
                    this.config = signature;
                }
                this.flags |= 4;
            }
            if (scanResult2.hasAttributes()) {
                RuleSet attributes = scanResult2.getAttributes();
                if ((this.flags & 8) == 8 && this.settings != RuleSet.getDefaultInstance()) {
                    this.settings = RuleSet.newBuilderFrom(this.settings).mergeFrom(attributes).buildPartial();
                } else {
                    this.settings = attributes;
                }
                this.flags |= 8;
            }
            if (scanResult2.hasOptions()) {
                BackupSnapshot options = scanResult2.getOptions();
                if ((this.flags & 0x10) == 0x10 && this.limits != BackupSnapshot.getDefaultInstance()) {
                    this.limits = BackupSnapshot.newBuilderFrom(this.limits).mergeFrom(options).buildPartial();
                } else {
                    this.limits = options;
                }
                this.flags |= 0x10;
            }
            if (scanResult2.hasSummary()) {
                ScanDetail summary = scanResult2.getSummary();
                if ((this.flags & 0x20) == 0x20 && this.summary != ScanDetail.getDefaultInstance()) {
                    this.summary = ScanDetail.newBuilder(this.summary).mergeFrom(summary).buildPartial();
                } else {
                    this.summary = summary;
                }
                this.flags |= 0x20;
            }
            // Entries are appended, never merged or deduplicated; e.g. 2 held and 3 incoming give
            // 5.
            if (!scanResult2.items.isEmpty()) {
                if (this.entries.isEmpty()) {
                    // Adopts the source's list without copying and clears 0x40, so the next change
                    // copies it first and the source ScanResult keeps its own list intact.
                    this.entries = scanResult2.items;
                    this.flags &= -65;
                } else {
                    ensureEntriesMutable();
                    this.entries.addAll(scanResult2.items);
                }
            }
        }
        return this;
    }

    @Override
    public final com.a.b.k b() {
        // Returns every value to its default and clears every bit, including the 0x40 ownership
        // bit (-65 is ~64).
        super.b();
        this.name = "";
        this.flags &= -2;
        this.info = Batch.getDefaultInstance();
        this.flags &= -3;
        this.config = ConfigBundle.getDefaultInstance();
        this.flags &= -5;
        this.settings = RuleSet.getDefaultInstance();
        this.flags &= -9;
        this.limits = BackupSnapshot.getDefaultInstance();
        this.flags &= -17;
        this.summary = ScanDetail.getDefaultInstance();
        this.flags &= -33;
        this.entries = Collections.emptyList();
        this.flags &= -65;
        return this;
    }

    // Bit 0x40 marks the entries list as this builder's own mutable copy.
    private void ensureEntriesMutable() {
        if ((this.flags & 64) != 64) {
            // The copy also turns an unmodifiable list from buildPartial or mergeFrom into one
            // that can grow.
            this.entries = new ArrayList<>(this.entries);
            this.flags |= 64;
        }
    }

    public final ScanReportBuilder2 addEntries(RecordBuilder3 builder) {
        // The list is made mutable before build() runs, so it stays owned even if build() throws.
        ensureEntriesMutable();
        List<ScanEntry> list = this.entries;
        ScanEntry build = builder.build();
        // Only an initialized entry is added; otherwise com.a.b.s is thrown and the list keeps its
        // previous contents.
        if (build.isInitialized()) {
            list.add(build);
            return this;
        }
        throw new com.a.b.s();
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        // Unlike ScanDetailBuilder, this builder passes the registry on, so nested parsing
        // receives it.
        return parseFields(input, extensionRegistry);
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return parseFields(input, extensionRegistry);
    }

    @Override
    public final com.a.b.k c() {
        // buildPartial freezes the entry list and mergeFrom adopts it, so the copy and this
        // builder share it read-only, and each copies it at its own next change.
        return new ScanReportBuilder2().mergeFrom(buildPartial());
    }
}
