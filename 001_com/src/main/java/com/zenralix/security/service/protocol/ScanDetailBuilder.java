/*
 * Collects values for a ScanDetail from the setters, from mergeFrom of another ScanDetail, or from
 * tagged input read in parseFields, using the same presence bits as ScanDetail. buildPartial
 * copies every value and the bits into a new ScanDetail without checks; build adds the check that
 * the start time is set. b() clears the builder back to its defaults, and c() returns a separate
 * builder that holds the same values.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class ScanDetailBuilder extends com.a.b.k {
    /**
     * Same bit layout as ScanDetail.flags; only bits 1 to 64 are ever set.
     */
    private int flags;
    private long startTime;
    private int count;
    private int level;
    private Object title = "";
    private Object owner = "";
    private Object path = "";
    private Object reason = "";

    ScanDetailBuilder() {
    }

    static ScanDetailBuilder create() {
        return new ScanDetailBuilder();
    }

    public final ScanDetailBuilder setStartTime(long value) {
        this.flags |= 1;
        this.startTime = value;
        return this;
    }

    public final ScanDetailBuilder setCount(int value) {
        this.flags |= 2;
        this.count = value;
        return this;
    }

    public final ScanDetailBuilder setLevel(int value) {
        this.flags |= 4;
        this.level = value;
        return this;
    }

    /**
     * Null is rejected before the bit is set, so a failed call leaves the builder unchanged; the
     * other three string setters follow the same rule.
     */
    public final ScanDetailBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.flags |= 8;
        this.title = value;
        return this;
    }

    public final ScanDetailBuilder setOwner(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.flags |= 16;
        this.owner = value;
        return this;
    }

    public final ScanDetailBuilder setPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.flags |= 32;
        this.path = value;
        return this;
    }

    public final ScanDetailBuilder setReason(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.flags |= 64;
        this.reason = value;
        return this;
    }

    public final ScanDetail build() {
        // Throws com.a.b.s when the start time bit is clear, e.g. on a builder where only setTitle
        // was called.
        ScanDetail result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new com.a.b.s();
    }

    public final ScanDetail buildPartial() {
        int i = 1;
        // Copies every value whether or not its bit is set; unset values hold their defaults,
        // because values and bits are always set and cleared together.
        ScanDetail result = new ScanDetail((char) 0);
        int from_bitField0_ = this.flags;
        int to_bitField0_ = 0;
        // Bit 1 is carried over through i and the others one at a time, so result.flags equals
        // this.flags; e.g. flags 5 (start time and level) gives result flags 5.
        if ((from_bitField0_ & 0x1) != 1) {
            i = 0;
        }
        result.startTime = this.startTime;
        if ((from_bitField0_ & 0x2) == 0x2) {
            to_bitField0_ = i | 0x2;
        } else {
            to_bitField0_ = i;
        }
        result.count = this.count;
        if ((from_bitField0_ & 0x4) == 0x4) {
            to_bitField0_ |= 0x4;
        }
        result.level = this.level;
        if ((from_bitField0_ & 0x8) == 0x8) {
            to_bitField0_ |= 0x8;
        }
        // String values are shared by reference, not converted; the built message converts them
        // later on demand.
        result.title = this.title;
        if ((from_bitField0_ & 0x10) == 0x10) {
            to_bitField0_ |= 0x10;
        }
        result.owner = this.owner;
        if ((from_bitField0_ & 0x20) == 0x20) {
            to_bitField0_ |= 0x20;
        }
        result.path = this.path;
        if ((from_bitField0_ & 0x40) == 0x40) {
            to_bitField0_ |= 0x40;
        }
        result.reason = this.reason;
        result.flags = to_bitField0_;
        return result;
    }

    private ScanDetailBuilder parseFields(com.a.b.f input) throws IOException {
        while (true) {
            // Each case value is a field number times eight plus a wire type: 8, 16 and 24 are
            // fields 1 to 3, and 34, 42, 50 and 58 are the string fields 4 to 7, matching what
            // ScanDetail.a writes.
            int tag = input.a();
            switch (tag) {
                // 0 ends parsing and returns the builder holding whatever has been read so far.
                case 0:
                    return this;
                case 8:
                    this.flags |= 1;
                    // A repeated tag overwrites the earlier value.
                    this.startTime = input.b();
                    break;
                case 16:
                    this.flags |= 2;
                    this.count = input.c();
                    break;
                case 24:
                    this.flags |= 4;
                    this.level = input.c();
                    break;
                case 34:
                    this.flags |= 8;
                    this.title = input.e();
                    break;
                case 42:
                    this.flags |= 16;
                    this.owner = input.e();
                    break;
                case 50:
                    this.flags |= 32;
                    this.path = input.e();
                    break;
                case 58:
                    this.flags |= 64;
                    this.reason = input.e();
                    break;
                default:
                    // Any other tag goes to input.b(tag); a false result stops parsing and returns
                    // the builder.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public final ScanDetailBuilder mergeFrom(ScanDetail scanDetail) {
        ScanDetail scanDetail2 = scanDetail;
        // The default instance is skipped by identity. For any other message, only fields whose
        // has method is true overwrite this builder, so unset fields never clear existing values.
        if (scanDetail2 != ScanDetail.getDefaultInstance()) {
            if (scanDetail2.hasStartTime()) {
                setStartTime(scanDetail2.getStartTime());
            }
            if (scanDetail2.hasCount()) {
                setCount(scanDetail2.getCount());
            }
            if (scanDetail2.hasLevel()) {
                setLevel(scanDetail2.getLevel());
            }
            if (scanDetail2.hasTitle()) {
                setTitle(scanDetail2.getTitle());
            }
            if (scanDetail2.hasOwner()) {
                setOwner(scanDetail2.getOwner());
            }
            if (scanDetail2.hasPath()) {
                setPath(scanDetail2.getPath());
            }
            if (scanDetail2.hasReason()) {
                setReason(scanDetail2.getReason());
            }
        }
        return this;
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        this.startTime = 0;
        // -2 is ~1, so each mask clears exactly one bit; -9 clears the title bit 8 and -65 clears
        // the reason bit 64.
        this.flags &= -2;
        this.count = 0;
        this.flags &= -3;
        this.level = 0;
        this.flags &= -5;
        this.title = "";
        this.flags &= -9;
        this.owner = "";
        this.flags &= -17;
        this.path = "";
        this.flags &= -33;
        this.reason = "";
        this.flags &= -65;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        // Both parse overrides delegate to parseFields, which does not use the extension registry.
        return parseFields(input);
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return parseFields(input);
    }

    @Override
    public final com.a.b.k c() {
        // buildPartial skips the start time check, so a builder without a start time can still be
        // copied; the copy shares the string objects.
        return new ScanDetailBuilder().mergeFrom(buildPartial());
    }
}
