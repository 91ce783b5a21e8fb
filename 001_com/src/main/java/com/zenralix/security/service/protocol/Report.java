/*
 * Holds one report record of seven fields: label, count, total, tag, level, size and offset.
 * ReportBuilder2.build fills these fields and sets presenceBits. a(g) writes only the fields whose
 * bit is set, in field-number order 1 to 7, after c() has cached the encoded size. label and tag
 * are swapped to their c form when sized or written, and back to String on read when l.a accepts
 * the bytes.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class Report extends j {

    /**
     * All values are empty or zero and presenceBits is 0, so every has method and isInitialized
     * return false here.
     */
    private static final Report DEFAULT_INSTANCE;
    int level;
    long total;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c() first runs and is never reset, so fields must not change after sizing or
     * a(g) and c() disagree.
     */
    private int memoizedSerializedSize = -1;
    int offset;
    int size;
    // Holds either a String or its encoded bytes.
    Object label;
    int count;
    /**
     * Bit 1 marks label, 2 count, 4 total, 8 tag, 16 level, 32 size and 64 offset; a field whose
     * bit is clear is neither written nor counted.
     */
    int presenceBits;
    // Holds either a String or its encoded bytes.
    Object tag;

    private Report() {
        super((byte) 0);
    }

    // Only used to create the default instance.
    private Report(byte unused) {
    }

    Report(char unused) {
        this();
    }

    static {
        DEFAULT_INSTANCE = new Report((byte) 0);

        Report defaultInstance = DEFAULT_INSTANCE;
        defaultInstance.label = "";
        defaultInstance.count = 0;
        defaultInstance.total = 0l;
        defaultInstance.tag = "";
        defaultInstance.level = 0;
        defaultInstance.size = 0;
        defaultInstance.offset = 0;
    }

    public static Report getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReportBuilder2 newBuilder() {
        return ReportBuilder2.create();
    }

    /**
     * Encodes a String label once and stores the bytes back, so sizing and writing share them;
     * getTagBytes does the same for tag.
     */
    private c getLabelBytes() {
        Object obj = label;
        if (obj instanceof String) {
            c b = c.a((String) obj);
            label = b;
            return b;
        }
        return (c) obj;
    }

    private c getTagBytes() {
        Object obj = tag;
        if (obj instanceof String) {
            c b = c.a((String) obj);
            tag = b;
            return b;
        }
        return (c) obj;
    }

    @Override
    public final void a(g output) throws IOException {

        // Runs first so the size is cached and the present text fields are already in c form
        // before any output.
        c();

        if ((1 & presenceBits) == 1) {
            output.a(1, getLabelBytes());
        }
        if ((2 & presenceBits) == 2) {
            output.a(2, count);
        }
        if ((4 & presenceBits) == 4) {
            output.a(3, total);
        }
        if ((8 & presenceBits) == 8) {
            output.a(4, getTagBytes());
        }
        if ((16 & presenceBits) == 16) {
            output.a(5, level);
        }
        if ((32 & presenceBits) == 32) {
            output.a(6, size);
        }
        if ((64 & presenceBits) == 64) {
            output.a(7, offset);
        }
    }

    @Override
    public final int c() {
        int memoizedSize = memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }

        // Worked case: presenceBits 0x12 counts only count and level, giving g.c(2, count) plus
        // g.c(5, level); total is the one number sized with g.b because it is a long.
        memoizedSize = 0;
        if ((1 & presenceBits) == 1) {
            memoizedSize += g.b(1, getLabelBytes());
        }
        if ((2 & presenceBits) == 2) {
            memoizedSize += g.c(2, count);
        }
        if ((4 & presenceBits) == 4) {
            memoizedSize += g.b(3, total);
        }
        if ((8 & presenceBits) == 8) {
            memoizedSize += g.b(4, getTagBytes());
        }
        if ((16 & presenceBits) == 16) {
            memoizedSize += g.c(5, level);
        }
        if ((32 & presenceBits) == 32) {
            memoizedSize += g.c(6, size);
        }
        if ((64 & presenceBits) == 64) {
            memoizedSize += g.c(7, offset);
        }
        memoizedSerializedSize = memoizedSize;
        return memoizedSize;
    }

    public final boolean hasLabel() {
        if ((1 & presenceBits) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns a String at once; otherwise decodes with c() and caches the String only when l.a(bs)
     * is true, so rejected bytes are decoded on every call. getTag works the same way.
     */
    public final String getLabel() {
        Object obj = label;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            c bs = (c) obj;
            String s = bs.c();
            if (l.a(bs)) {
                label = s;
            }
            return s;
        }
    }

    public final boolean hasCount() {
        if ((2 & presenceBits) == 2) {
            return true;
        }
        return false;
    }

    public final int getCount() {
        return count;
    }

    public final boolean hasTotal() {
        if ((4 & presenceBits) == 4) {
            return true;
        }
        return false;
    }

    public final long getTotal() {
        return total;
    }

    public final boolean hasTag() {
        if ((8 & presenceBits) == 8) {
            return true;
        }
        return false;
    }

    public final String getTag() {
        Object obj = tag;
        if (obj instanceof String) {
            return (String) obj;
        } else {
            c bs = (c) obj;
            String s = bs.c();
            if (l.a(bs)) {
                tag = s;
            }
            return s;
        }
    }

    public final boolean hasLevel() {
        if ((16 & presenceBits) == 16) {
            return true;
        }
        return false;
    }

    public final int getLevel() {
        return level;
    }

    public final boolean hasSize() {
        if ((32 & presenceBits) == 32) {
            return true;
        }
        return false;
    }

    public final int getSize() {
        return size;
    }

    public final boolean hasOffset() {
        if ((64 & presenceBits) == 64) {
            return true;
        }
        return false;
    }

    public final int getOffset() {
        return offset;
    }

    /**
     * All seven bits must be set: presenceBits 0x7F gives true, and 0x3F (offset missing) gives
     * false. The first answer is cached, so setting bits afterwards does not change it.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1 ? true : false;
        }

        if (!hasLabel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTotal()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTag()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLevel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSize()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasOffset()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

}
