/*
 * Holds three tracked fields (a name, a timestamp and a priority), with presence bits in bitField0
 * that TagBuilder fills. isInitialized needs all three bits set. The write method a and the size
 * method c handle only the fields that are present, and both isInitialized and c cache their
 * results. The name switches between String and com.a.b.c form, because getName and getNameBytes
 * each store back the form they return.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class Tag extends com.a.b.j {
    /**
     * Used by TagBuilder.buildPartial; the private byte constructor is reached only from the
     * static block.
     */
    Tag(char dummy) {
        this();
    }

    private Tag(byte dummy) {
    }

    /**
     * Default values are assigned but bitField0 stays 0, so the has* methods and isInitialized all
     * return false for this instance.
     */
    public static Tag getDefaultInstance() {
        return defaultInstance;
    }

    public static TagBuilder newBuilder() {
        return com.zenralix.security.service.protocol.TagBuilder.create();
    }

    private Tag() {
        super((byte) 0);
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private static final Tag defaultInstance;

    static {
        defaultInstance = new Tag((byte) 0);
        defaultInstance.name = "";
        defaultInstance.timestamp = 0;
        defaultInstance.priority = 0;
    }

    /**
     * Bits: 0x01 name, 0x02 timestamp, 0x04 priority. A Tag with only name and priority set has
     * bitField0 5.
     */
    int bitField0;

    Object name;
    long timestamp;
    int priority;

    /**
     * Checks name, timestamp and priority in that order; it caches 0 at the first missing bit, or
     * 1 when all three are present.
     */
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if(isInitialized != -1) return isInitialized == 1;

        if(!hasName()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if(!hasTimestamp()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if(!hasPriority()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(final com.a.b.g output) throws IOException {
        // Calling c() first memoizes the size and puts a present name into com.a.b.c form before
        // writing.
        c();
        if((bitField0 & 0x00000001) == 1) output.a(1, getNameBytes());
        if((bitField0 & 0x00000002) == 2) output.a(2, timestamp);
        if((bitField0 & 0x00000004) == 4) output.a(3, priority);
    }

    @Override
    public final int c() {
        final int size = memoizedSize;
        if(size != -1) return size;

        int sz = 0;
        if((bitField0 & 0x00000001) == 1) sz += com.a.b.g.b(1, getNameBytes());
        if((bitField0 & 0x00000002) == 2) sz += com.a.b.g.b(2, timestamp);
        if((bitField0 & 0x00000004) == 4) sz += com.a.b.g.c(3, priority);
        memoizedSize = sz;
        return sz;
    }

    public final boolean hasName() {
        return (bitField0 & 0x00000001) == 1;
    }

    /**
     * The com.a.b.c form is converted on every call unless com.a.b.l.a(bs) returns true, in which
     * case the String replaces it.
     */
    public final String getName() {
        final Object ref = name;
        if (ref instanceof String) return (String)ref;

        final com.a.b.c bs = (com.a.b.c)ref;
        final String s = bs.c();
        if(com.a.b.l.a(bs)) name = s;
        return s;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 0x00000002) == 2;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasPriority() {
        return (bitField0 & 0x00000004) == 4;
    }

    public final int getPriority() {
        return priority;
    }

    private com.a.b.c getNameBytes() {
        final Object ref = name;
        if (ref instanceof String) {
            final com.a.b.c b = com.a.b.c.a((String)ref);
            name = b;
            return b;
        }
        return (com.a.b.c)ref;
    }
}
