/*
 * Holds a single long value as field 1 with a presence bit, and supplies the write, size and
 * validity logic, with size and validity cached after first use. The value is required:
 * isInitialized fails whenever the bit is clear, including on the default instance.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;

import java.io.IOException;

public final class Timestamp extends j {
    private static final Timestamp defaultInstance;
    int bitField;
    long value;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // The default instance keeps bitField at 0, so it holds the value 0 but is not
        // initialized.
        defaultInstance = new Timestamp((byte) 0);
        Timestamp.defaultInstance.value = 0L;
    }

    private Timestamp() {
        super((byte) 0);
    }

    private Timestamp(final byte noInit) {
    }

    Timestamp(final char fromBuilder) {
        this();
    }

    public static TimestampBuilder newBuilder() {
        return TimestampBuilder.create();
    }

    /**
     * Returns a builder preloaded with this timestamp's value, or an empty builder when given the
     * default instance.
     */
    public static TimestampBuilder newBuilder(final Timestamp timestamp) {
        return TimestampBuilder.create().mergeTimestamp(timestamp);
    }

    public static Timestamp getDefaultInstance() {
        return Timestamp.defaultInstance;
    }

    @Override
    public final void a(final g g) throws IOException {
        this.c();
        if ((0x1 & this.bitField) == 0x1) {
            g.a(1, this.value);
        }
    }

    @Override
    public final int c() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int n = 0;
        if ((0x1 & this.bitField) == 0x1) {
            // With the bit clear the size is 0 and nothing is written.
            n = (0x0 + g.b(1, this.value));
        }
        final int memoizedSerializedSize2 = n;
        this.memoizedSerializedSize = memoizedSerializedSize2;
        return memoizedSerializedSize2;
    }

    public final boolean hasValue() {
        return (0x1 & this.bitField) == 0x1;
    }

    public final long getValue() {
        return this.value;
    }

    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // The result is cached: 0 when the value is missing, 1 otherwise.
        if (!this.hasValue()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
}
