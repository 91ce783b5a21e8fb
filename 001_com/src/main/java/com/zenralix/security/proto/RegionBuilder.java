/*
 * Collects name, start and end, each with its own presence bit, from setters, from another Region
 * through mergeFrom, or from tagged input through parseFrom. buildPartial produces a Region, and
 * build does the same but also demands all three fields. The bit layout matches Region.flags, so
 * buildPartial copies the bits one-for-one.
 */
package com.zenralix.security.proto;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;

import java.io.IOException;

public final class RegionBuilder extends k {
    private int bits;
    private long end;
    private Object name = "";
    private long start;

    RegionBuilder() {
    }

    private RegionBuilder parseFrom(f input) throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type; 0 marks the end of input.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1<<3|2). Tags 16 and 24 are fields 2 and 3
                // with wire type 0. A repeated tag overwrites the earlier value.
                case 10:
                    this.bits |= 1;
                    this.name = input.e();
                    break;
                case 16:
                    this.bits |= 2;
                    this.start = input.b();
                    break;
                case 24:
                    this.bits |= 4;
                    this.end = input.b();
                    break;
                default:
                    // Any other tag goes to input.b. A false result ends the loop and returns the
                    // fields read so far.
                    if (!input.b(tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return parseFrom(input);
    }

    public final RegionBuilder setStart(long value) {
        this.bits |= 2;
        this.start = value;
        return this;
    }

    /**
     * Copies only the fields present in region, overwriting this builder's values. The default
     * instance is skipped because it has no present fields.
     */
    public final RegionBuilder mergeFrom(Region region) {
        if (region != Region.getDefaultInstance()) {
            if (region.hasName()) {
                setName(region.getName());
            }
            if (region.hasStart()) {
                setStart(region.getStart());
            }
            if (region.hasEnd()) {
                setEnd(region.getEnd());
            }
        }
        return this;
    }

    public final RegionBuilder setName(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bits |= 1;
        this.name = string;
        return this;
    }

    @Override
    public final k b() {
        // Each &= clears one presence bit: -2 clears 1, -3 clears 2 and -5 clears 4. For example,
        // bits 7 ends as 0.
        super.b();
        this.name = "";
        this.bits &= -2;
        this.start = 0;
        this.bits &= -3;
        this.end = 0;
        this.bits &= -5;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return parseFrom(input);
    }

    public final RegionBuilder setEnd(long value) {
        this.bits |= 4;
        this.end = value;
        return this;
    }

    @Override
    public final k c() {
        // Copies by building a partial Region and merging it into a fresh builder, so only present
        // fields carry over.
        return new RegionBuilder().mergeFrom(buildPartial());
    }

    /**
     * Throws s when name, start or end is unset.
     */
    public final Region build() {
        Region buildPartial = buildPartial();
        if (buildPartial.isValid()) {
            return buildPartial;
        }
        throw new s();
    }

    public final Region buildPartial() {
        // resultBits starts with bit 1 and drops it when name is unset. Values are copied
        // regardless, and flags alone decide presence. For example, builder bits 6 gives flags 6,
        // with name still copied but unmarked.
        int resultBits = 1;
        Region region = new Region('\0');
        int builderBits = this.bits;
        if ((builderBits & 1) != 1) {
            resultBits = 0;
        }
        region.name = this.name;
        if ((builderBits & 2) == 2) {
            resultBits |= 2;
        }
        region.start = this.start;
        if ((builderBits & 4) == 4) {
            resultBits |= 4;
        }
        region.end = this.end;
        region.flags = resultBits;
        return region;
    }
}
