/*
 * Holds an immutable pair of a long value and a text name, with presence bits 1 and 2 in
 * bitField0_, and serves as an entry of Policy. QuotaBuilder fills the package-private fields; the
 * name is kept as a String or a com.a.b.c and converted lazily either way, caching the result in
 * the field. isInitialized requires both fields, and a(output) calls c() to compute and cache the
 * size before writing value as 1 and name as 2.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class Quota extends com.a.b.j
{

    static {
        Quota quota = new Quota((byte) 0);
        DEFAULT_INSTANCE = quota;
        // The default instance has value 0, an empty name and no bits set, so it fails
        // isInitialized.
        quota.value = 0L;
        quota.name = "";
    }

    private Quota() {
        super((byte) 0);
    }

    private Quota(byte noInit) {
    }

    Quota(char marker) {
        this();
    }

    public static Quota getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static QuotaBuilder newBuilder() {
        return new QuotaBuilder();
    }

    private com.a.b.c getNameBytes() {
        Object obj = name;
        if (obj instanceof String) {
            obj = com.a.b.c.a((String) obj);
            name = obj;
            return (com.a.b.c) obj;
        } else {
            return (com.a.b.c) obj;
        }
    }

    @Override
    public final void a(com.a.b.g output)
            throws IOException {
        c();
        if ((1 & bitField0_) == 1) {
            output.a(1, value);
        }
        if ((bitField0_ & 2) == 2) {
            output.a(2, getNameBytes());
        }
    }

    @Override
    public final int c() {
        int j = memoizedSerializedSize;
        if (j == -1) {
            boolean flag = (1 & bitField0_) == 1;
            j = 0;
            // Only present fields are counted, and the sum is kept in memoizedSerializedSize so
            // later calls skip the work.
            if (flag)
                j = 0 + com.a.b.g.b(1, value);
            if ((bitField0_ & 2) == 2)
                j += com.a.b.g.b(2, getNameBytes());
            memoizedSerializedSize = j;
        }
        return j;
    }

    public final boolean hasValue() {
        return (1 & bitField0_) == 1;
    }

    public final long getValue() {
        return value;
    }

    public final boolean hasName() {
        return (bitField0_ & 2) == 2;
    }

    public final String getName() {
        Object obj = name;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String s = bytes.c();
        // Cache the decoded string only when the bytes are valid UTF-8
        if (com.a.b.l.a(bytes)) {
            name = s;
        }
        return s;
    }

    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if (byte0 == -1) {
            // Both value and name must be present; the first missing one caches 0, and success
            // caches 1 for later calls.
            if (!hasValue()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasName()) {
                memoizedIsInitialized = 0;
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }
        return byte0 == 1;
    }

    private static final Quota DEFAULT_INSTANCE;
    int bitField0_;
    long value;
    Object name;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
}
