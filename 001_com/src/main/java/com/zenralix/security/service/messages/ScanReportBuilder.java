/*
 * Assembles a ScanReport from a label, a timestamp, four lists (Metrics, PageInfo, ScanDetail and
 * AppRecord) and two nested messages (RecordList and ScanEntryList). Values arrive through setters
 * and add, insert and remove methods, or through mergeFrom, which reads tagged values from an f
 * stream. The bits field mixes presence bits for the label, timestamp and nested messages with
 * ownership bits that mark each list as a private ArrayList. buildPartial hands each list to the
 * report as an unmodifiable view and drops ownership, so the next change to that list copies it
 * first and the built report is left as it was. build adds a completeness check on top.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanReportBuilder extends com.a.b.k {
    private Object label;
    private List<Metrics> rules;
    private List<PageInfo> actions;
    private List<ScanDetail> details;
    private RecordList networkInfo;
    private ScanEntryList hardwareInfo;
    private List<AppRecord> records;
    /**
     * Bits 1, 2, 32 and 64 mark label, timestamp, networkInfo and hardwareInfo as present. Bits 4,
     * 8, 16 and 128 mark rules, actions, details and records as owned ArrayLists. A clear
     * ownership bit means the list may be the shared empty list or an unmodifiable list shared
     * with a built report.
     */
    private int bits;
    private long timestamp;


    /**
     * Lists start as the shared empty list and nested messages as their default instances; nothing
     * is allocated until the first change.
     */
    ScanReportBuilder() {
        this.label = "";
        this.rules = Collections.emptyList();
        this.actions = Collections.emptyList();
        this.details = Collections.emptyList();
        this.networkInfo = RecordList.defaultInstance();
        this.hardwareInfo = ScanEntryList.getDefaultInstance();
        this.records = Collections.emptyList();
    }

    /**
     * Reads tags until it meets tag 0 or a tag that cannot be skipped. Scalars overwrite, list
     * entries append, and the two nested messages merge into what is already held. The tags are 10
     * label, 16 timestamp, 34 rules, 42 actions, 50 details, 58 network info, 66 hardware info and
     * 74 records.
     */
    private ScanReportBuilder mergeFrom(com.a.b.f input, com.a.b.i registry) throws IOException {
        do {
            int tag = input.a();
            switch (tag) {
                default: {
                    // Unknown fields are skipped; anything that cannot be skipped ends parsing.
                    if (input.b(tag)) continue;
                }
                // Reached for tag 0, and by fall-through from default when a tag cannot be
                // skipped, keeping what was read so far.
                case 0: {
                    return this;
                }
                case 10: {
                    this.bits |= 1;
                    this.label = input.e();
                    break;
                }
                case 58: {
                    // When network info is already present, the nested builder starts from it, so
                    // a second tag 58 merges into the first instead of replacing it. Tag 66 does
                    // the same for hardware info.
                    RecordListBuilder networkBuilder = RecordList.createBuilder();
                    if (this.hasNetworkInfo()) {
                        networkBuilder.mergeFromRecordList(this.networkInfo);
                    }
                    input.a(networkBuilder, registry);
                    this.setNetworkInfo(networkBuilder.buildRecordList());
                    break;
                }
                case 74: {
                    // Records read here are appended without the isInitialized check that
                    // addRecord applies.
                    AppRecordBuilder recordBuilder = AppRecord.newBuilder();
                    input.a(recordBuilder, registry);
                    AppRecord record = recordBuilder.build();
                    if (record == null) {
                        throw new NullPointerException();
                    }
                    this.ensureRecordsMutable();
                    this.records.add(record);
                    break;
                }
                case 66: {
                    ScanEntryListBuilder entriesBuilder = ScanEntryList.newBuilder();
                    if (this.hasHardwareInfo()) {
                        entriesBuilder.mergeFrom(this.hardwareInfo);
                    }
                    input.a(entriesBuilder, registry);
                    this.setHardwareInfo(entriesBuilder.build());
                    break;
                }
                case 50: {
                    ScanDetailBuilder detailBuilder = ScanDetail.newBuilder();
                    input.a(detailBuilder, registry);
                    ScanDetail detail = detailBuilder.build();
                    if (detail == null) {
                        throw new NullPointerException();
                    }
                    this.ensureDetailsMutable();
                    this.details.add(detail);
                    break;
                }
                case 16: {
                    this.bits |= 2;
                    this.timestamp = input.b();
                    break;
                }
                case 34: {
                    MetricsBuilder metricsBuilder = Metrics.createBuilder();
                    input.a(metricsBuilder, registry);
                    // Rule entries read from the stream are built with buildPartial, while addRule
                    // and insertRule use buildChecked.
                    Metrics metrics = metricsBuilder.buildPartial();
                    if (metrics == null) {
                        throw new NullPointerException();
                    }
                    this.ensureRulesMutable();
                    this.rules.add(metrics);
                    break;
                }
                // This is the last case, so without a break the loop goes on to the next tag.
                case 42: {
                    PageInfoBuilder pageBuilder = PageInfo.newBuilder();
                    input.a(pageBuilder, registry);
                    PageInfo page = pageBuilder.build();
                    if (page == null) {
                        throw new NullPointerException();
                    }
                    this.ensureActionsMutable();
                    this.actions.add(page);
                }
            }
        } while (true);
    }

    /**
     * Copy-on-write: replaces a shared or unmodifiable list with a private ArrayList once, then
     * sets bit 4 so later changes reuse it. The next three methods do the same with bits 8, 16 and
     * 128.
     */
    private void ensureRulesMutable() {
        if ((this.bits & 4) != 4) {
            this.rules = new ArrayList<Metrics>(this.rules);
            this.bits |= 4;
        }
    }

    private void ensureActionsMutable() {
        if ((this.bits & 8) != 8) {
            this.actions = new ArrayList<PageInfo>(this.actions);
            this.bits |= 8;
        }
    }

    private void ensureDetailsMutable() {
        if ((this.bits & 16) != 16) {
            this.details = new ArrayList<ScanDetail>(this.details);
            this.bits |= 16;
        }
    }

    private void ensureRecordsMutable() {
        if ((this.bits & 128) != 128) {
            this.records = new ArrayList<AppRecord>(this.records);
            this.bits |= 128;
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i registry) throws IOException {
        return this.mergeFrom(input, registry);
    }

    /**
     * The list is made private before validation. An incomplete detail throws com.a.b.s, leaving
     * the contents unchanged. An index outside 0..size throws IndexOutOfBoundsException, as
     * List.add does.
     */
    public final ScanReportBuilder insertDetail(int index, ScanDetailBuilder builder) {
        this.ensureDetailsMutable();
        List<ScanDetail> list = this.details;
        ScanDetail detail = builder.build();
        if (!detail.isInitialized()) {
            throw new com.a.b.s();
        }
        list.add(index, detail);
        return this;
    }

    public final ScanReportBuilder insertRule(int index, MetricsBuilder builder) {
        this.ensureRulesMutable();
        this.rules.add(index, builder.buildChecked());
        return this;
    }

    public final ScanReportBuilder insertAction(int index, PageInfoBuilder builder) {
        this.ensureActionsMutable();
        List<PageInfo> list = this.actions;
        PageInfo page = builder.build();
        if (!page.isInitialized()) {
            throw new com.a.b.s();
        }
        list.add(index, page);
        return this;
    }

    public final ScanReportBuilder setTimestamp(long timestamp) {
        this.bits |= 2;
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Replaces the current value outright, whereas mergeFrom merges a repeated tag 66 into it.
     */
    public final ScanReportBuilder setHardwareInfo(ScanEntryList scanEntryList) {
        if (scanEntryList == null) {
            throw new NullPointerException();
        }
        this.hardwareInfo = scanEntryList;
        this.bits |= 64;
        return this;
    }

    /**
     * Throws com.a.b.s for a record with no name, after the list has already been made private.
     */
    public final ScanReportBuilder addRecord(AppRecordBuilder appRecordBuilder) {
        this.ensureRecordsMutable();
        List<AppRecord> list = this.records;
        AppRecord record = appRecordBuilder.build();
        if (!record.isInitialized()) {
            throw new com.a.b.s();
        }
        list.add(record);
        return this;
    }

    public final ScanReportBuilder setNetworkInfo(RecordList recordList) {
        if (recordList == null) {
            throw new NullPointerException();
        }
        this.networkInfo = recordList;
        this.bits |= 0x20;
        return this;
    }

    public final ScanReportBuilder addRule(MetricsBuilder metricsBuilder) {
        this.ensureRulesMutable();
        this.rules.add(metricsBuilder.buildChecked());
        return this;
    }

    public final ScanReportBuilder setLabel(String label) {
        if (label == null) {
            throw new NullPointerException();
        }
        this.bits |= 1;
        this.label = label;
        return this;
    }

    /**
     * Reads from the current list, owned or shared; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public final Metrics getRule(int index) {
        return this.rules.get(index);
    }

    @Override
    public final com.a.b.k b() {
        // The masks -2 through -129 clear bits 1 to 128 one at a time, so bits ends at 0 and each
        // list is the shared empty list again.
        super.b();
        this.label = "";
        this.bits &= -2;
        this.timestamp = 0;
        this.bits &= -3;
        this.rules = Collections.emptyList();
        this.bits &= -5;
        this.actions = Collections.emptyList();
        this.bits &= -9;
        this.details = Collections.emptyList();
        this.bits &= -17;
        this.networkInfo = RecordList.defaultInstance();
        this.bits &= -33;
        this.hardwareInfo = ScanEntryList.getDefaultInstance();
        this.bits &= -65;
        this.records = Collections.emptyList();
        this.bits &= -129;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i registry) throws IOException {
        return this.mergeFrom(input, registry);
    }

    public final ScanReportBuilder removeRule(int index) {
        // The list is made private first because the shared empty list and unmodifiable views
        // throw UnsupportedOperationException on remove.
        this.ensureRulesMutable();
        this.rules.remove(index);
        return this;
    }

    @Override
    public final com.a.b.k c() {
        // Clones through buildPartial, which also freezes this builder's lists, so its next list
        // change copies first. Because the copy starts empty, each non-empty report list is
        // adopted by reference with its ownership bit cleared, and the first change in either
        // builder makes its own copy.
        ScanReportBuilder copy = new ScanReportBuilder();
        ScanReport report = this.buildPartial();
        if (report != ScanReport.getDefaultInstance()) {
            if (report.hasName()) {
                copy.setLabel(report.getName());
            }
            if (report.hasTimestamp()) {
                copy.setTimestamp(report.getTimestamp());
            }
            if (!report.rules.isEmpty()) {
                if (copy.rules.isEmpty()) {
                    copy.rules = report.rules;
                    copy.bits &= -5;
                }
                else {
                    copy.ensureRulesMutable();
                    copy.rules.addAll(report.rules);
                }
            }
            if (!report.files.isEmpty()) {
                if (copy.actions.isEmpty()) {
                    copy.actions = report.files;
                    copy.bits &= -9;
                }
                else {
                    copy.ensureActionsMutable();
                    copy.actions.addAll(report.files);
                }
            }
            if (!report.processes.isEmpty()) {
                if (copy.details.isEmpty()) {
                    copy.details = report.processes;
                    copy.bits &= -17;
                }
                else {
                    copy.ensureDetailsMutable();
                    copy.details.addAll(report.processes);
                }
            }
            if (report.hasSummary()) {
                RecordList summary = report.getSummary();
                // The merge branch applies only when the copy already holds a non-default value.
                // For the fresh copy built here, bit 32 is still clear, so summary is assigned
                // directly; the same holds for entries below.
                if (((copy.bits & 32) == 32) && copy.networkInfo != RecordList.defaultInstance()) {
                    copy.networkInfo = RecordList.builderFrom(copy.networkInfo).mergeFromRecordList(summary).buildRecordList();
                }
                else {
                    copy.networkInfo = summary;
                }
                copy.bits |= 32;
            }
            if (report.hasEntries()) {
                ScanEntryList entries = report.getEntries();
                if (((copy.bits & 64) == 64) && copy.hardwareInfo != ScanEntryList.getDefaultInstance()) {
                    copy.hardwareInfo = ScanEntryList.builderFrom(copy.hardwareInfo).mergeFrom(entries).build();
                }
                else {
                    copy.hardwareInfo = entries;
                }
                copy.bits |= 64;
            }
            if (!report.notes.isEmpty()) {
                if (copy.records.isEmpty()) {
                    copy.records = report.notes;
                    copy.bits &= -129;
                }
                else {
                    copy.ensureRecordsMutable();
                    copy.records.addAll(report.notes);
                }
            }
        }

        return copy;
    }

    public final PageInfo getAction(int index) {
        return this.actions.get(index);
    }

    public final ScanReport build() {
        // buildPartial runs first and freezes the lists even when isComplete then fails and
        // com.a.b.s is thrown.
        ScanReport report = this.buildPartial();
        if (!report.isComplete()) {
            throw new com.a.b.s();
        }

        return report;
    }

    public final ScanReportBuilder removeAction(int index) {
        this.ensureActionsMutable();
        this.actions.remove(index);
        return this;
    }

    public final ScanReport buildPartial() {
        // The report only tracks presence of its four scalar/message fields, packed into bits 1, 2, 4 and 8.
        int toBits = 1;
        // Builder fields map to report fields with new names: actions to files, details to
        // processes, networkInfo to summary, hardwareInfo to entries and records to notes. For
        // example, builder bits 163 (1, 2, 32, 128) give report bits 7 and leave builder bits at
        // 35, since the records list is frozen and its ownership bit cleared.
        ScanReport report = new ScanReport('\0');
        int fromBits = this.bits;
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }

        report.name = this.label;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        report.timestamp = this.timestamp;
        // Wrapping the list and clearing bit 4 lets the report share it while the builder copies
        // on its next change; the same pattern follows for the other three lists.
        if ((this.bits & 4) == 4) {
            this.rules = Collections.unmodifiableList(this.rules);
            this.bits &= -5;
        }

        report.rules = this.rules;
        if ((this.bits & 8) == 8) {
            this.actions = Collections.unmodifiableList(this.actions);
            this.bits &= -9;
        }

        report.files = this.actions;
        if ((this.bits & 16) == 16) {
            this.details = Collections.unmodifiableList(this.details);
            this.bits &= -17;
        }

        report.processes = this.details;
        // Builder bit 32 becomes report bit 4, and builder bit 64 becomes report bit 8.
        if ((fromBits & 32) == 32) {
            toBits |= 4;
        }

        report.summary = this.networkInfo;
        if ((fromBits & 64) == 64) {
            toBits |= 8;
        }

        report.entries = this.hardwareInfo;
        if ((this.bits & 128) == 128) {
            this.records = Collections.unmodifiableList(this.records);
            this.bits &= -129;
        }

        report.notes = this.records;
        report.bits = toBits;
        return report;
    }

    public final ScanDetail getDetail(int index) {
        return this.details.get(index);
    }

    public final ScanReportBuilder removeDetail(int index) {
        this.ensureDetailsMutable();
        this.details.remove(index);
        return this;
    }

    public final boolean hasLabel() {
        boolean result = (this.bits & 1) == 1 ? true : false;
        return result;
    }

    public final AppRecord getRecord(int index) {
        return this.records.get(index);
    }

    public final boolean hasTimestamp() {
        boolean result = (this.bits & 2) == 2 ? true : false;
        return result;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Counts the current list, whether owned or shared with a built report.
     */
    public final int getRuleCount() {
        return this.rules.size();
    }

    public final int getActionCount() {
        return this.actions.size();
    }

    public final int getDetailCount() {
        return this.details.size();
    }

    public final boolean hasNetworkInfo() {
        boolean result = (this.bits & 32) == 32 ? true : false;
        return result;
    }

    public final RecordList getNetworkInfo() {
        return this.networkInfo;
    }

    public final boolean hasHardwareInfo() {
        boolean result = (this.bits & 64) == 64 ? true : false;
        return result;
    }

    public final ScanEntryList getHardwareInfo() {
        return this.hardwareInfo;
    }

    public final int getRecordCount() {
        return this.records.size();
    }
}
