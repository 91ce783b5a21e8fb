/*
 * Collects a Tag's name, timestamp and priority, through setters or from a com.a.b.f stream,
 * setting one presence bit per assigned field. buildPartial copies every value plus the mask into
 * a new Tag without checking completeness. RuleSetBuilder's stream merge takes that unchecked
 * result, leaving the check to Tag.isInitialized. b() resets the builder to empty, and c()
 * duplicates only the fields that are present.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class TagBuilder extends com.a.b.k {
    TagBuilder() {
    }

    static TagBuilder create() {
        return new TagBuilder();
    }

    /**
     * Zeroes each field and clears its bit, so the next buildPartial reports nothing present.
     */
    @Override
    public final com.a.b.k b() {
        super.b();
        name = "";
        bitField0 = bitField0 & ~0x00000001;
        timestamp = 0L;
        bitField0 = bitField0 & ~0x00000002;
        priority = 0;
        bitField0 = bitField0 & ~0x00000004;
        return this;
    }

    /**
     * Replays only the present fields through the setters, so the copy's mask matches: a Tag with
     * bits 0x05 gives a builder with name and priority set.
     */
    @Override
    public final com.a.b.k c() {
        final TagBuilder result = new TagBuilder();
        final Tag other = buildPartial();
        if(other != Tag.getDefaultInstance()) {
            if(other.hasName()) result.setName(other.getName());
            if(other.hasTimestamp()) result.setTimestamp(other.getTimestamp());
            if(other.hasPriority()) result.setPriority(other.getPriority());
        }
        return result;
    }

    /**
     * Values are copied regardless of their bits; presence comes only from the copied mask.
     */
    public final Tag buildPartial() {
        final Tag result = new Tag('\0');
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if((from_bitField0 & 0x00000001) == 1) to_bitField0 |= 0x00000001;
        result.name = name;
        if((from_bitField0 & 0x00000002) == 2) to_bitField0 |= 0x00000002;
        result.timestamp = timestamp;
        if((from_bitField0 & 0x00000004) == 4) to_bitField0 |= 0x00000004;
        result.priority = priority;
        result.bitField0 = to_bitField0;
        return result;
    }

    @Override
    public final com.a.b.b_2 a(final com.a.b.f input, final com.a.b.i extensionRegistry) throws IOException {
        return mergeFrom(input);
    }

    @Override
    public final com.a.b.r b(final com.a.b.f input, final com.a.b.i extensionRegistry) throws IOException {
        return mergeFrom(input);
    }

    /**
     * Loops until input.a() returns 0 or input.b rejects an unknown tag. A repeated known tag
     * overwrites the earlier value, and its bit stays set.
     */
    private TagBuilder mergeFrom(final com.a.b.f input) throws IOException {
        while(true) {
            final int tag = input.a();
            switch(tag) {
                case 0:
                    // Tag 0 marks the end of the input.
                    return this;
                case 10:
                    bitField0 = bitField0 | 0x00000001;
                    name = input.e();
                    break;
                case 16:
                    bitField0 = bitField0 | 0x00000002;
                    timestamp = input.b();
                    break;
                case 24:
                    bitField0 = bitField0 | 0x00000004;
                    priority = input.c();
                    break;
                default:
                    if(!input.b(tag)) return this;
                    break;
            }
        }
    }

    private int bitField0;

    private Object name = "";

    /**
     * Null is refused before the bit changes, so a failed call leaves the builder as it was.
     */
    public final TagBuilder setName(final String value) {
        if(value == null) throw new NullPointerException();
        bitField0 = bitField0 | 0x00000001;
        name = value;
        return this;
    }

    private long timestamp;
    private int priority;

    public final TagBuilder setTimestamp(final long value) {
        bitField0 = bitField0 | 0x00000002;
        timestamp = value;
        return this;
    }

    public final TagBuilder setPriority(final int value) {
        bitField0 = bitField0 | 0x00000004;
        priority = value;
        return this;
    }
}
