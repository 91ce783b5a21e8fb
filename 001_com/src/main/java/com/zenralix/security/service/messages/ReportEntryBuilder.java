/*
 * Collects the four fields of a ReportEntry, tracking which were set in bitField0, and produces
 * entries through build. Values arrive through the setters, are copied from an existing entry by
 * mergeFromEntry, or are read by mergeFromStream, which both overridden parse methods delegate to.
 * b() clears every field and bit, and c() copies the builder by building an entry and merging it
 * into a new builder.
 */
package com.zenralix.security.service.messages;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;

import java.io.IOException;

public final class ReportEntryBuilder extends k
{
    private int bitField0;
    private Object name;
    private Object value;
    private int count;
    private Object extra;
    
    /**
     * Starts with every field at its default and no presence bits set.
     */
    ReportEntryBuilder() {
        this.name = "";
        this.value = "";
        this.count = 0;
        this.extra = "";
    }
    
    /**
     * Reads tags until tag 0; tags 18, 26, 32 and 42 map to name, value, count and extra and set
     * their bits. A repeated tag overwrites the earlier value. Any other tag is passed to input.b,
     * and a false result stops reading.
     */
    private ReportEntryBuilder mergeFromStream(final f input) throws IOException {
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 18: {
                    this.bitField0 |= 0x1;
                    this.name = input.e();
                    break;
                }
                case 26: {
                    this.bitField0 |= 0x2;
                    this.value = input.e();
                    break;
                }
                case 32: {
                    this.bitField0 |= 0x4;
                    this.count = input.c();
                    break;
                }
                case 42: {
                    this.bitField0 |= 0x8;
                    this.extra = input.e();
                    break;
                }
                default: {
                    // Unknown field that cannot be skipped ends the message.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Both parse entry points ignore the registry and merge the stream into this builder.
     */
    @Override
    public b_2 a(final f input, final i registry) throws IOException {
        return this.mergeFromStream(input);
    }
    
    @Override
    public r b(final f input, final i registry) throws IOException {
        return this.mergeFromStream(input);
    }
    
    /**
     * Marks count as present even when the value is 0.
     */
    public ReportEntryBuilder setCount(final int count) {
        this.bitField0 |= 0x4;
        this.count = count;
        return this;
    }
    
    /**
     * Copies only fields whose presence bit is set in entry, overwriting the values here; fields
     * unset in entry keep their current values.
     */
    public ReportEntryBuilder mergeFromEntry(final ReportEntry entry) {
        if (entry == ReportEntry.getDefaultInstance()) {
            return this;
        }
        if (entry.hasName()) {
            this.setName(entry.getName());
        }
        if (entry.hasValue()) {
            this.setValue(entry.getValue());
        }
        if (entry.hasCount()) {
            this.setCount(entry.getCount());
        }
        if (entry.hasExtra()) {
            this.setExtra(entry.getExtra());
        }
        return this;
    }
    
    /**
     * Throws NullPointerException before touching the bit, so a rejected call leaves the builder
     * unchanged.
     */
    public ReportEntryBuilder setName(final String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x1;
        this.name = name;
        return this;
    }
    
    /**
     * Each mask clears one bit: 0xFFFFFFFE clears 0x1, 0xFFFFFFFD clears 0x2, 0xFFFFFFFB clears
     * 0x4 and 0xFFFFFFF7 clears 0x8.
     */
    @Override
    public k b() {
        super.b();
        this.name = "";
        this.bitField0 &= 0xFFFFFFFE;
        this.value = "";
        this.bitField0 &= 0xFFFFFFFD;
        this.count = 0;
        this.bitField0 &= 0xFFFFFFFB;
        this.extra = "";
        this.bitField0 &= 0xFFFFFFF7;
        return this;
    }
    
    public ReportEntryBuilder setValue(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2;
        this.value = value;
        return this;
    }
    
    /**
     * Copies through a built entry, so only fields with set bits reach the new builder.
     */
    @Override
    public k c() {
        return new ReportEntryBuilder().mergeFromEntry(this.build());
    }
    
    public ReportEntryBuilder setExtra(final String extra) {
        if (extra == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x8;
        this.extra = extra;
        return this;
    }
    
    /**
     * Copies every field value whether set or not, and carries the builder bits into presentFlags
     * one by one; it does not check isInitialized. Example: after setName and setCount,
     * presentFlags is 0x1 | 0x4 = 0x5.
     */
    public ReportEntry build() {
        final ReportEntry entry = new ReportEntry('\0');
        final int bitField0 = this.bitField0;
        int presentFlags = 0x0 | (bitField0 & 0x1);
        entry.name = this.name;
        if ((bitField0 & 0x2) == 0x2) {
            presentFlags |= 0x2;
        }
        entry.value = this.value;
        if ((bitField0 & 0x4) == 0x4) {
            presentFlags |= 0x4;
        }
        entry.count = this.count;
        if ((bitField0 & 0x8) == 0x8) {
            presentFlags |= 0x8;
        }
        entry.extra = this.extra;
        entry.presentFlags = presentFlags;
        return entry;
    }
}
