/*
 * Assembles a BackupMessage from two nested messages, a Notice kept in header and a ScanResult
 * kept in report, marked by bits 1 and 2 of flags. They are set from sub-builders or merged from
 * parsed input in parseFields, then copied into the message by buildPartial; buildParsed adds an
 * initialization check after that. b() resets both fields, and c() gives a copy that holds the
 * same objects.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class ScanResponseBuilder extends com.a.b.k {
    private int flags;
    private Notice header = Notice.getDefaultInstance();
    private ScanResult report = ScanResult.getDefaultInstance();

    ScanResponseBuilder() {
    }

    /**
     * Builds without checks, then throws the value of new com.a.b.s().a() when the message is not
     * initialized; otherwise it returns the message.
     */
    static BackupMessage buildParsed(ScanResponseBuilder builder) throws com.a.b.n {
        BackupMessage result = builder.buildPartial();
        if (!result.isInitialized()) {
            throw new com.a.b.s().a();
        }
        return result;
    }

    static ScanResponseBuilder create() {
        return new ScanResponseBuilder();
    }

    /**
     * Stores the built Notice in header with bit 1; build() runs first, so a throw changes
     * nothing.
     */
    public final ScanResponseBuilder setConfig(RecordBuilder2 builder) {
        this.header = builder.build();
        this.flags |= 1;
        return this;
    }

    /**
     * ScanReportBuilder2.build throws com.a.b.s when the report is not initialized, which leaves
     * report and its bit as they were.
     */
    public final ScanResponseBuilder setPermissions(ScanReportBuilder2 builder) {
        this.report = builder.build();
        this.flags |= 2;
        return this;
    }

    public final BackupMessage buildPartial() {
        int i = 1;
        BackupMessage result = new BackupMessage((char) 0);
        int from_bitField0_ = this.flags;
        int to_bitField0_ = 0;
        // Bits 1 and 2 map one to one onto result.bitField; e.g. a builder with only a report set
        // gives bitField 2.
        if ((from_bitField0_ & 0x1) != 1) {
            i = 0;
        }
        result.config = this.header;
        if ((from_bitField0_ & 0x2) == 0x2) {
            to_bitField0_ = i | 0x2;
        } else {
            to_bitField0_ = i;
        }
        result.permissions = this.report;
        result.bitField = to_bitField0_;
        return result;
    }

    private ScanResponseBuilder parseFields(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                // break leaves only the switch and reaches the return below, while handled tags
                // use continue to keep reading.
                case 0:
                    break;
                case 10:
                    // A repeated header is merged into the current one, and buildPartial skips the
                    // nested initialization check.
                    RecordBuilder2 subBuilder = Notice.newBuilder();
                    if ((this.flags & 1) == 1) {
                        subBuilder.mergeFrom(this.header);
                    }
                    input.a(subBuilder, extensionRegistry);
                    Notice partial = subBuilder.buildPartial();
                    if (partial == null) {
                        throw new NullPointerException();
                    }
                    this.header = partial;
                    this.flags |= 1;
                    continue;
                case 18:
                    // The report works the same way: the parsed ScanResult is merged over the held
                    // one, so entries read again are appended to its list.
                    ScanReportBuilder2 subBuilder2 = ScanResult.newBuilder();
                    if ((this.flags & 2) == 2) {
                        subBuilder2.mergeFrom(this.report);
                    }
                    input.a(subBuilder2, extensionRegistry);
                    ScanResult partial2 = subBuilder2.buildPartial();
                    if (partial2 == null) {
                        throw new NullPointerException();
                    }
                    this.report = partial2;
                    this.flags |= 2;
                    continue;
                default:
                    // When input.b(tag) is false, break ends parsing just as tag 0 does.
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        this.header = Notice.getDefaultInstance();
        // -2 and -3 clear bits 1 and 2.
        this.flags &= -2;
        this.report = ScanResult.getDefaultInstance();
        this.flags &= -3;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return parseFields(input, extensionRegistry);
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return parseFields(input, extensionRegistry);
    }

    @Override
    public final com.a.b.k c() {
        // The copy starts with both bits clear, so each present field is taken by reference from
        // the built message rather than merged.
        ScanResponseBuilder copy = new ScanResponseBuilder();
        BackupMessage backupMessage = buildPartial();
        if (backupMessage != BackupMessage.getDefaultInstance()) {
            if (backupMessage.hasConfig()) {
                Notice config = backupMessage.getConfig();
                if ((copy.flags & 1) == 1 && copy.header != Notice.getDefaultInstance()) {
                    copy.header = Notice.newBuilderFrom(copy.header).mergeFrom(config).buildPartial();
                } else {
                    copy.header = config;
                }
                copy.flags |= 1;
            }
            if (backupMessage.hasPermissions()) {
                ScanResult permissions = backupMessage.getPermissions();
                if ((copy.flags & 2) == 2 && copy.report != ScanResult.getDefaultInstance()) {
                    copy.report = ScanResult.toBuilder(copy.report).mergeFrom(permissions).buildPartial();
                } else {
                    copy.report = permissions;
                }
                copy.flags |= 2;
            }
        }
        return copy;
    }
}
