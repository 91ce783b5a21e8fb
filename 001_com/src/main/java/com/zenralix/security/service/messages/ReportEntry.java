/*
 * Holds four fields (name, value, count, extra) and writes them under field numbers 2 to 5.
 * Instances come from ReportEntryBuilder.build, which copies the builder's values and turns its
 * set bits into presentFlags. Only fields with a set bit are written, counted in the size or seen
 * by the has-methods. The three text fields hold either a String or a c value and switch lazily
 * between the two forms: serializing stores the c.a result in place, and the getters store the
 * decoded String back when l.a accepts it.
 */
package com.zenralix.security.service.messages;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;

import java.io.IOException;

public final class ReportEntry extends j
{    
    /**
     * Starts a new builder and copies each field whose presence bit is set in n; passing the
     * default instance yields an untouched builder.
     */
    public static ReportEntryBuilder newBuilderFrom(final ReportEntry n) {
        return newBuilder().mergeFromEntry(n);
    }
    
    /**
     * Shared entry with no presence bits set; ReportEntryBuilder.mergeFromEntry recognises it by
     * identity and copies nothing.
     */
    private static final ReportEntry defaultInstance;
    
    static {
        (defaultInstance = new ReportEntry((byte) 0)).initFields();
    }
    
    /**
     * Sets the field defaults for the shared instance; its presence bits stay clear, so none of
     * these values is serialized.
     */
    private void initFields() {
        this.name = "";
        this.value = "";
        this.count = 0;
        this.extra = "";
    }
    
    public static ReportEntry getDefaultInstance() {
        return ReportEntry.defaultInstance;
    }
    
    public static ReportEntryBuilder newBuilder() {
        return new ReportEntryBuilder();
    }
    
    /**
     * Bit 0x1 is name, 0x2 value, 0x4 count and 0x8 extra; a set bit marks the field as present.
     */
    int presentFlags;
    /**
     * Holds a String or a c value; getNameBytes replaces a String with c.a of it, and getName may
     * put a String back.
     */
    Object name;
    Object value;
    int count;
    Object extra;
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedInitialized = -1;
    /**
     * -1 until c() first runs; after that the stored size is returned without recomputation.
     */
    private int memoizedSize = -1;
    
    /**
     * Converts a String name with c.a and stores the result back in name, so later calls return it
     * without converting again.
     */
    private c getNameBytes() {
        final Object name = this.name;
        if (name instanceof String) {
            final c bytes = c.a((String)name);
            this.name = bytes;
            return bytes;
        }
        return (c)name;
    }
    
    private c getValueBytes() {
        final Object o = this.value;
        if (o instanceof String) {
            final c bytes = c.a((String)o);
            this.value = bytes;
            return bytes;
        }
        return (c)o;
    }
    
    private c getExtraBytes() {
        final Object extra = this.extra;
        if (extra instanceof String) {
            final c bytes = c.a((String)extra);
            this.extra = bytes;
            return bytes;
        }
        return (c)extra;
    }
    
    private ReportEntry() {
        super((byte) 0);
    }
    
    // Used only for the default instance.
    private ReportEntry(final byte noInit) {
    }
    
    /**
     * Used by ReportEntryBuilder.build; the char parameter only selects this overload.
     */
    ReportEntry(final char marker) {
        this();
    }
    
    /**
     * Calls c() first, which fills memoizedSize, then writes each present field in field order 2,
     * 3, 4, 5.
     */
    @Override
    public final void a(final g output) throws IOException {
        this.c();
        if ((0x1 & this.presentFlags) == 0x1) {
            output.a(2, this.getNameBytes());
        }
        if ((0x2 & this.presentFlags) == 0x2) {
            output.a(3, this.getValueBytes());
        }
        if ((0x4 & this.presentFlags) == 0x4) {
            output.a(4, this.count);
        }
        if ((0x8 & this.presentFlags) == 0x8) {
            output.a(5, this.getExtraBytes());
        }
    }
    
    /**
     * Sums per-field sizes for present fields only and stores the total; for example, with only
     * count set the result is g.c(4, count) alone.
     */
    @Override
    public final int c() {
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int n = 0;
        if ((0x1 & this.presentFlags) == 0x1) {
            n = 0 + g.b(2, this.getNameBytes());
        }
        if ((0x2 & this.presentFlags) == 0x2) {
            n += g.b(3, this.getValueBytes());
        }
        if ((0x4 & this.presentFlags) == 0x4) {
            n += g.c(4, this.count);
        }
        if ((0x8 & this.presentFlags) == 0x8) {
            n += g.b(5, this.getExtraBytes());
        }
        return this.memoizedSize = n;
    }
    
    public final boolean hasName() {
        return (0x1 & this.presentFlags) == 0x1;
    }
    
    /**
     * Returns name as a String; a c value is decoded with c() and kept as a String only when l.a
     * accepts it, otherwise it is decoded again on each call.
     */
    public final String getName() {
        final Object name = this.name;
        if (name instanceof String) {
            return (String)name;
        }
        final c bytes = (c)name;
        final String text = bytes.c();
        if (l.a(bytes)) {
            this.name = text;
        }
        return text;
    }
    
    public final boolean hasValue() {
        return (0x2 & this.presentFlags) == 0x2;
    }
    
    public final String getValue() {
        final Object value = this.value;
        if (value instanceof String) {
            return (String)value;
        }
        final c bytes = (c)value;
        final String text = bytes.c();
        if (l.a(bytes)) {
            this.value = text;
        }
        return text;
    }
    
    public final boolean hasCount() {
        return (0x4 & this.presentFlags) == 0x4;
    }
    
    public final int getCount() {
        return this.count;
    }
    
    public final boolean hasExtra() {
        return (0x8 & this.presentFlags) == 0x8;
    }
    
    public final String getExtra() {
        final Object extra = this.extra;
        if (extra instanceof String) {
            return (String)extra;
        }
        final c bytes = (c)extra;
        final String text = bytes.c();
        if (l.a(bytes)) {
            this.extra = text;
        }
        return text;
    }
    
    /**
     * Returns true only when all four presence bits are set and caches the outcome; for example,
     * presentFlags 0x7 lacks extra, so it stores 0 and returns false.
     */
    public final boolean isInitialized() {
        final byte memoizedInitialized = this.memoizedInitialized;
        if (memoizedInitialized == -1) {
            if (!this.hasName()) {
                this.memoizedInitialized = 0;
                return false;
            }
            if (!this.hasValue()) {
                this.memoizedInitialized = 0;
                return false;
            }
            if (!this.hasCount()) {
                this.memoizedInitialized = 0;
                return false;
            }
            if (!this.hasExtra()) {
                this.memoizedInitialized = 0;
                return false;
            }
            this.memoizedInitialized = 1;
            return true;
        }
        else {
            if (memoizedInitialized == 1) {
                return true;
            }
            return false;
        }
    }
}
