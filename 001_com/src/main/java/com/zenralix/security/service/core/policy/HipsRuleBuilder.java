/*
 * Collects six rule fields, two strings and four ints, and builds them into a ScanItem. Each
 * setter, and each field read by mergeFields, sets its own bit in bitField0_: name 1, path 2,
 * action 4, level 8, category 16, mode 32. buildPartial copies all six values but only the bits
 * that are set into ScanItem.bits, so an unset field is still copied with its current value while
 * being marked unset. Field names do not line up: path_ goes to label, action_ to score, level_ to
 * size, category_ to kind and mode_ to level. build and buildParsed differ only in what they throw
 * when isInitialized is false.
 */
package com.zenralix.security.service.core.policy;

import java.io.IOException;

public final class HipsRuleBuilder extends com.a.b.k {
    private int action_;
    /**
     * b() clears each bit with a mask, for example -2 keeps every bit but 1 and -33 every bit but
     * 32.
     */
    private int bitField0_;
    private int category_;
    private int level_;
    private int mode_;
    /**
     * Held as Object because mergeFields stores whatever input.e() returns here, not only Strings
     * from setName.
     */
    private Object name_ = "";
    private Object path_ = "";

    HipsRuleBuilder() {
    }

    // Builds the message read from a stream; missing required fields become a parse error.
    ScanItem buildParsed() throws com.a.b.n {
        ScanItem result = buildPartial();
        if (!result.isInitialized()) {
            throw new com.a.b.s().a();
        }
        return result;
    }

    private HipsRuleBuilder mergeFields(com.a.b.f input) throws IOException {
        while (true) {
            // A tag of 0 ends the loop; each known tag records its bit before storing its value,
            // so fields read later in the same loop replace earlier ones.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.bitField0_ |= 1;
                    this.name_ = input.e();
                    break;
                case 18:
                    this.bitField0_ |= 2;
                    this.path_ = input.e();
                    break;
                case 24:
                    this.bitField0_ |= 4;
                    this.action_ = input.c();
                    break;
                case 32:
                    this.bitField0_ |= 8;
                    this.level_ = input.c();
                    break;
                case 40:
                    this.bitField0_ |= 16;
                    this.category_ = input.c();
                    break;
                case 48:
                    this.bitField0_ |= 32;
                    this.mode_ = input.c();
                    break;
                default:
                    // For any other tag, reading goes on when input.b(tag) returns true and stops,
                    // returning this, when it returns false.
                    if (input.b(tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    static HipsRuleBuilder create() {
        return new HipsRuleBuilder();
    }

    public final HipsRuleBuilder setName(String value) {
        // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.name_ = value;
        return this;
    }

    public final HipsRuleBuilder setPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.path_ = value;
        return this;
    }

    public final HipsRuleBuilder setAction(int value) {
        // Any int is accepted, including 0, and still marks the field as set.
        this.bitField0_ |= 4;
        this.action_ = value;
        return this;
    }

    public final HipsRuleBuilder setLevel(int value) {
        this.bitField0_ |= 8;
        this.level_ = value;
        return this;
    }

    public final HipsRuleBuilder setCategory(int value) {
        this.bitField0_ |= 16;
        this.category_ = value;
        return this;
    }

    public final HipsRuleBuilder setMode(int value) {
        this.bitField0_ |= 32;
        this.mode_ = value;
        return this;
    }

    public final ScanItem build() {
        ScanItem result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new com.a.b.s();
    }

    public final ScanItem buildPartial() {
        // Example: with bitField0_ = 5 (name and action set), the result gets bits 5, while path,
        // level, category and mode are still copied from the builder.
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        ScanItem result = new ScanItem('\0');
        if ((from_bitField0_ & 1) == 1) {
            // 0 | 1 is just 1, since to_bitField0_ is still 0 at this point.
            to_bitField0_ = 0 | 1;
        }
        result.name = this.name_;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        result.label = this.path_;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        result.score = this.action_;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        result.size = this.level_;
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }
        result.kind = this.category_;
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }
        result.level = this.mode_;
        result.bits = to_bitField0_;
        return result;
    }

    @Override
    public final com.a.b.k b() {
        // The base reset runs first, then each field returns to its default and its bit is
        // cleared, so has-checks on a later build report nothing set.
        super.b();
        this.name_ = "";
        this.bitField0_ &= -2;
        this.path_ = "";
        this.bitField0_ &= -3;
        this.action_ = 0;
        this.bitField0_ &= -5;
        this.level_ = 0;
        this.bitField0_ &= -9;
        this.category_ = 0;
        this.bitField0_ &= -17;
        this.mode_ = 0;
        this.bitField0_ &= -33;
        return this;
    }

    @Override
    public final com.a.b.k c() {
        // The copy is filled through the setters, so only fields whose has-check reports them set
        // are carried over and their bits are set again; if the partial result is the default
        // instance, the copy stays empty.
        HipsRuleBuilder result = new HipsRuleBuilder();
        ScanItem other = buildPartial();
        if (other != ScanItem.getDefaultInstance()) {
            if (other.hasName()) {
                result.setName(other.getName());
            }
            if (other.hasLabel()) {
                result.setPath(other.getLabel());
            }
            if (other.hasScore()) {
                result.setAction(other.getScore());
            }
            if (other.hasSize()) {
                result.setLevel(other.getSize());
            }
            if (other.hasKind()) {
                result.setCategory(other.getKind());
            }
            if (other.hasLevel()) {
                result.setMode(other.getLevel());
            }
        }
        return result;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensions) throws IOException {
        // Both overloads ignore the extensions argument and read fields through mergeFields.
        return mergeFields(input);
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensions) throws IOException {
        return mergeFields(input);
    }
}
