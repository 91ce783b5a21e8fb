/*
 * Collects the six ScanRule fields with presence bits laid out as in ScanRule.flags, from setters,
 * from another ScanRule through mergeFrom, or from tagged input through parseFrom. It yields a
 * ScanRule through buildPartial or the checking build. Nested Region fields go through
 * RegionBuilder. Parsing and merging combine incoming data with a Region already held, while
 * setStart and setEnd take a finished builder.
 */
package com.zenralix.security.proto;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;

import java.io.IOException;

public final class ScanRuleBuilder extends k {
    private int bits;
    private boolean enabled;
    /**
     * Region fields begin at Region's default instance, which mergeFrom treats as holding nothing
     * to merge into.
     */
    private Region end = Region.getDefaultInstance();
    private Object label = "";
    private Object name = "";
    private Region start = Region.getDefaultInstance();
    private long size;

    ScanRuleBuilder() {
    }

    private ScanRuleBuilder parseFrom(f input, i registry) throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type; 0 marks the end of input.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.bits |= 1;
                    this.name = input.e();
                    break;
                // Tag 18 is field 2 with wire type 2. When start is already set, its fields seed
                // the new builder, so incoming data merges over them instead of replacing the
                // whole Region.
                case 18:
                    RegionBuilder startBuilder = Region.newBuilder();
                    if ((this.bits & 2) == 2) {
                        startBuilder.mergeFrom(this.start);
                    }
                    // input.a fills startBuilder using registry. buildPartial then keeps the
                    // result even if required Region fields are missing.
                    input.a(startBuilder, registry);
                    Region parsedStart = startBuilder.buildPartial();
                    if (parsedStart == null) {
                        throw new NullPointerException();
                    }
                    this.start = parsedStart;
                    this.bits |= 2;
                    break;
                // Tag 26 treats end exactly as tag 18 treats start.
                case 26:
                    RegionBuilder endBuilder = Region.newBuilder();
                    if ((this.bits & 4) == 4) {
                        endBuilder.mergeFrom(this.end);
                    }
                    input.a(endBuilder, registry);
                    Region parsedEnd = endBuilder.buildPartial();
                    if (parsedEnd == null) {
                        throw new NullPointerException();
                    }
                    this.end = parsedEnd;
                    this.bits |= 4;
                    break;
                // Tags 32 and 48 are fields 4 and 6 with wire type 0. Tag 42 is field 5 with wire
                // type 2.
                case 32:
                    this.bits |= 8;
                    this.size = input.b();
                    break;
                case 42:
                    this.bits |= 16;
                    this.label = input.e();
                    break;
                case 48:
                    this.bits |= 32;
                    this.enabled = input.d();
                    break;
                default:
                    // Unknown tags go to input.b, and a false result returns the builder with
                    // whatever was read.
                    if (!input.b(tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return parseFrom(input, registry);
    }

    public final ScanRuleBuilder setSize(long value) {
        this.bits |= 8;
        this.size = value;
        return this;
    }

    /**
     * Name, size, label and enabled overwrite when present in scanRule. A Region field merges
     * field by field when this builder already holds a set, non-default Region. For example, a
     * held start of name a and start 5, plus an incoming start with only end 9, gives a, 5, 9.
     * Otherwise the incoming Region replaces the held one.
     */
    public final ScanRuleBuilder mergeFrom(ScanRule scanRule) {
        if (scanRule != ScanRule.getDefaultInstance()) {
            if (scanRule.hasName()) {
                setName(scanRule.getName());
            }
            Region start;
            if (scanRule.hasStart()) {
                start = scanRule.getStart();
                if ((this.bits & 2) == 2 && this.start != Region.getDefaultInstance()) {
                    this.start = Region.newBuilder(this.start).mergeFrom(start).buildPartial();
                } else {
                    this.start = start;
                }
                this.bits |= 2;
            }
            if (scanRule.hasEnd()) {
                start = scanRule.getEnd();
                if ((this.bits & 4) == 4 && this.end != Region.getDefaultInstance()) {
                    this.end = Region.newBuilder(this.end).mergeFrom(start).buildPartial();
                } else {
                    this.end = start;
                }
                this.bits |= 4;
            }
            if (scanRule.hasSize()) {
                setSize(scanRule.getSize());
            }
            if (scanRule.hasLabel()) {
                setLabel(scanRule.getLabel());
            }
            if (scanRule.hasEnabled()) {
                setEnabled(scanRule.getEnabled());
            }
        }
        return this;
    }

    public final ScanRuleBuilder setStart(RegionBuilder regionBuilder) {
        // Uses build, so an incomplete regionBuilder throws s here and nothing is stored.
        this.start = regionBuilder.build();
        this.bits |= 2;
        return this;
    }

    public final ScanRuleBuilder setName(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bits |= 1;
        this.name = string;
        return this;
    }

    public final ScanRuleBuilder setEnabled(boolean value) {
        this.bits |= 32;
        this.enabled = value;
        return this;
    }

    @Override
    public final k b() {
        // Each reset is paired with its bit clear. -9, -17 and -33 clear bits 8, 16 and 32, so
        // bits 63 ends as 0.
        super.b();
        this.name = "";
        this.bits &= -2;
        this.start = Region.getDefaultInstance();
        this.bits &= -3;
        this.end = Region.getDefaultInstance();
        this.bits &= -5;
        this.size = 0;
        this.bits &= -9;
        this.label = "";
        this.bits &= -17;
        this.enabled = false;
        this.bits &= -33;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return parseFrom(input, registry);
    }

    public final ScanRuleBuilder setEnd(RegionBuilder regionBuilder) {
        this.end = regionBuilder.build();
        this.bits |= 4;
        return this;
    }

    public final ScanRuleBuilder setLabel(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bits |= 16;
        this.label = string;
        return this;
    }

    @Override
    public final k c() {
        // Copies through a partial ScanRule merged into a fresh builder, so only present fields
        // carry over.
        return new ScanRuleBuilder().mergeFrom(buildPartial());
    }

    /**
     * Throws s when name, start, size, label or enabled is unset, when start is invalid, or when a
     * present end is invalid.
     */
    public final ScanRule build() {
        ScanRule buildPartial = buildPartial();
        if (buildPartial.isValid()) {
            return buildPartial;
        }
        throw new s();
    }

    public final ScanRule buildPartial() {
        // Copies bits one-for-one, as RegionBuilder.buildPartial does. It starts at 1, drops that
        // bit without a name, then adds 2 through 32. For example, builder bits 62 gives flags 62.
        int resultBits = 1;
        ScanRule scanRule = new ScanRule('\0');
        int builderBits = this.bits;
        if ((builderBits & 1) != 1) {
            resultBits = 0;
        }
        scanRule.name = this.name;
        if ((builderBits & 2) == 2) {
            resultBits |= 2;
        }
        scanRule.start = this.start;
        if ((builderBits & 4) == 4) {
            resultBits |= 4;
        }
        scanRule.end = this.end;
        if ((builderBits & 8) == 8) {
            resultBits |= 8;
        }
        scanRule.size = this.size;
        if ((builderBits & 16) == 16) {
            resultBits |= 16;
        }
        scanRule.label = this.label;
        if ((builderBits & 32) == 32) {
            resultBits |= 32;
        }
        scanRule.enabled = this.enabled;
        scanRule.flags = resultBits;
        return scanRule;
    }
}
