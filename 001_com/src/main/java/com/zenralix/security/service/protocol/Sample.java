/*
 * Holds one sample record of six fields: label, start, end, min, max and samples.
 * SampleBuilder.build fills these fields and sets presenceBits. a(g) writes only the fields whose
 * bit is set, in field-number order 1 to 6, after c() has cached the encoded size. label is
 * swapped to its c form when sized or written, and back to a String on read when l.a accepts the
 * bytes.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class Sample extends j {

    /**
     * All values are empty or zero and presenceBits is 0, so every has method and isInitialized
     * return false here.
     */
    private static final Sample DEFAULT_INSTANCE;
    long start;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c() first runs and is never reset, so fields must not change after sizing or
     * a(g) and c() disagree.
     */
    private int memoizedSerializedSize = -1;
    long max;
    long end;
    long min;
    // Holds either a String or its encoded bytes.
    Object label;
    int samples;
    /**
     * Bit 1 marks label, 2 start, 4 end, 8 min, 16 max and 32 samples; a field whose bit is clear
     * is neither written nor counted.
     */
    int presenceBits;

    private Sample() {
        super((byte) 0);
    }

    // Only used to create the default instance.
    private Sample(byte unused) {
    }

    Sample(char unused) {
        this();
    }

    static {
        DEFAULT_INSTANCE = new Sample((byte) 0);

        Sample defaultInstance = DEFAULT_INSTANCE;
        defaultInstance.label = "";
        defaultInstance.start = 0l;
        defaultInstance.end = 0l;
        defaultInstance.min = 0l;
        defaultInstance.max = 0l;
        defaultInstance.samples = 0;
    }

    public static Sample getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SampleBuilder newBuilder() {
        return SampleBuilder.create();
    }

    /**
     * Encodes a String label once and stores the bytes back, so sizing and writing share them.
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

    @Override
    public final void a(g output) throws IOException {

        // Runs first so the size is cached and a present label is already in c form before any
        // output.
        c();

        if ((1 & presenceBits) == 1) {
            output.a(1, getLabelBytes());
        }
        if ((2 & presenceBits) == 2) {
            output.a(2, start);
        }
        if ((4 & presenceBits) == 4) {
            output.a(3, end);
        }
        if ((8 & presenceBits) == 8) {
            output.a(4, min);
        }
        if ((16 & presenceBits) == 16) {
            output.a(5, max);
        }
        if ((32 & presenceBits) == 32) {
            output.a(6, samples);
        }
    }

    @Override
    public final int c() {
        int memoizedSize = memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }

        // Worked case: presenceBits 0x21 counts label and samples, giving g.b(1, label bytes) plus
        // g.c(6, samples); the four longs are sized with g.b, and samples, the one int, with g.c.
        memoizedSize = 0;
        if ((1 & presenceBits) == 1) {
            memoizedSize += g.b(1, getLabelBytes());
        }
        if ((2 & presenceBits) == 2) {
            memoizedSize += g.b(2, start);
        }
        if ((4 & presenceBits) == 4) {
            memoizedSize += g.b(3, end);
        }
        if ((8 & presenceBits) == 8) {
            memoizedSize += g.b(4, min);
        }
        if ((16 & presenceBits) == 16) {
            memoizedSize += g.b(5, max);
        }
        if ((32 & presenceBits) == 32) {
            memoizedSize += g.c(6, samples);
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
     * is true, so rejected bytes are decoded on every call.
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

    public final boolean hasStart() {
        if ((2 & presenceBits) == 2) {
            return true;
        }
        return false;
    }

    public final long getStart() {
        return start;
    }

    public final boolean hasEnd() {
        if ((4 & presenceBits) == 4) {
            return true;
        }
        return false;
    }

    public final long getEnd() {
        return end;
    }

    public final boolean hasMin() {
        if ((8 & presenceBits) == 8) {
            return true;
        }
        return false;
    }

    public final long getMin() {
        return min;
    }

    public final boolean hasMax() {
        if ((16 & presenceBits) == 16) {
            return true;
        }
        return false;
    }

    public final long getMax() {
        return max;
    }

    public final boolean hasSamples() {
        if ((32 & presenceBits) == 32) {
            return true;
        }
        return false;
    }

    public final int getSamples() {
        return samples;
    }

    /**
     * All six bits must be set: presenceBits 0x3F gives true, and 0x1F (samples missing) gives
     * false; the answer is cached after the first call.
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
        if (!hasStart()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEnd()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMin()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMax()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSamples()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

}
