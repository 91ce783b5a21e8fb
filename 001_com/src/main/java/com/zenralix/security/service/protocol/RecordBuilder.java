/*
 * Collects the six Record fields, either through the set* methods or by reading tagged values from
 * a com.a.b.f stream in mergeFrom. Each assignment sets that field's bit in bitField0.
 * buildPartial copies every value and the mask into a fresh Record without checking completeness,
 * so a caller must use Record.isInitialized to learn whether all six fields arrived. b() resets
 * the builder, and c() produces a second builder holding the same present fields.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class RecordBuilder extends com.a.b.k {

    RecordBuilder() {
    }

    static RecordBuilder create() {
        return new RecordBuilder();
    }

    /**
     * Resets each field to its zero or empty value and clears its bit, so a later buildPartial
     * gives a Record whose has* methods all return false.
     */
    @Override
    public final com.a.b.k b() {
        super.b();
        name = "";
        bitField0 = bitField0 & ~0x00000001;
        version = 0;
        bitField0 = bitField0 & ~0x00000002;
        size = 0;
        bitField0 = bitField0 & ~0x00000004;
        mode = 0;
        bitField0 = bitField0 & ~0x00000008;
        label = "";
        bitField0 = bitField0 & ~0x00000010;
        timestamp = 0L;
        bitField0 = bitField0 & ~0x00000020;
        return this;
    }

    /**
     * Builds a Record and replays only its present fields through the setters. Absent fields stay
     * at the new builder's defaults, and their bits stay clear.
     */
    @Override
    public final com.a.b.k c() {
        final RecordBuilder result = new RecordBuilder();
        final Record other = buildPartial();
        if(other != Record.getDefaultInstance()) {
            if(other.hasName()) result.setName(other.getName());
            if(other.hasVersion()) result.setVersion(other.getVersion());
            if(other.hasSize()) result.setSize(other.getSize());
            if(other.hasMode()) result.setMode(other.getMode());
            if(other.hasLabel()) result.setLabel(other.getLabel());
            if(other.hasTimestamp()) result.setTimestamp(other.getTimestamp());
        }
        return result;
    }

    /**
     * Values are copied whether or not their bit is set; only the copied mask decides presence.
     * With bitField0 0x21, the Record reports name and timestamp as present, while the other four
     * fields carry whatever the builder last held, such as 0 after b(). The name and label objects
     * are passed over in whichever form they currently have.
     */
    public final Record buildPartial() {
        final Record result = new Record('\0');
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if((from_bitField0 & 0x00000001) == 1) to_bitField0 |= 0x00000001;
        result.name = name;
        if((from_bitField0 & 0x00000002) == 2) to_bitField0 |= 0x00000002;
        result.version = version;
        if((from_bitField0 & 0x00000004) == 4) to_bitField0 |= 0x00000004;
        result.size = size;
        if((from_bitField0 & 0x00000008) == 8) to_bitField0 |= 0x00000008;
        result.mode = mode;
        if((from_bitField0 & 0x00000010) == 16) to_bitField0 |= 0x00000010;
        result.label = label;
        if((from_bitField0 & 0x00000020) == 32) to_bitField0 |= 0x00000020;
        result.timestamp = timestamp;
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
     * Reads tags until input.a() returns 0. Each known tag sets one bit and overwrites its field,
     * so a repeated tag keeps the last value. Any other tag goes to input.b, and a false result
     * stops reading just as tag 0 does.
     */
    private RecordBuilder mergeFrom(final com.a.b.f input) throws IOException {
        while(true) {
            final int tag = input.a();
            switch(tag) {
                case 0:
                    // Tag 0 marks the end of the input.
                    return this;
                case 10:
                    bitField0 = bitField0 | 0x00000001;
                    // Stored exactly as input.e() returns it; Record.getName and getNameBytes
                    // treat any value that is not a String as com.a.b.c.
                    name = input.e();
                    break;
                case 16:
                    bitField0 = bitField0 | 0x00000002;
                    version = input.c();
                    break;
                case 24:
                    bitField0 = bitField0 | 0x00000004;
                    size = input.c();
                    break;
                case 32:
                    bitField0 = bitField0 | 0x00000008;
                    mode = input.c();
                    break;
                case 42:
                    bitField0 = bitField0 | 0x00000010;
                    label = input.e();
                    break;
                case 48:
                    bitField0 = bitField0 | 0x00000020;
                    timestamp = input.b();
                    break;
                default:
                    if(!input.b(tag)) return this;
                    break;
            }
        }
    }

    /**
     * Uses the same mask layout as Record.bitField0, which buildPartial copies bit for bit.
     */
    private int bitField0;
    private Object name = "";
    private int version;
    private int size;
    private int mode;
    private Object label = "";
    private long timestamp;

    /**
     * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
     * setLabel below follows the same rule.
     */
    public final RecordBuilder setName(final String value) {
        if (value == null) throw new NullPointerException();
        bitField0 = (bitField0 | 0x00000001);
        name = value;
        return this;
    }

    public final RecordBuilder setVersion(final int value) {
        bitField0 = bitField0 | 0x00000002;
        version = value;
        return this;
    }

    public final RecordBuilder setSize(final int value) {
        bitField0 = bitField0 | 0x00000004;
        size = value;
        return this;
    }

    public final RecordBuilder setMode(final int value) {
        bitField0 = bitField0 | 0x00000008;
        mode = value;
        return this;
    }

    public final RecordBuilder setLabel(final String value) {
        if(value == null) throw new NullPointerException();
        bitField0 = bitField0 | 0x00000010;
        label = value;
        return this;
    }

    public final RecordBuilder setTimestamp(final long value) {
        bitField0 = bitField0 | 0x00000020;
        timestamp = value;
        return this;
    }
}
