/*
 * Holds six tracked fields for one record: two text fields (name, label), three int fields
 * (version, size, mode) and one long (timestamp). RecordBuilder fills them, and bitField0 marks
 * which ones were actually assigned. Readers should call the matching has* method before trusting
 * a getter, because an absent field still holds its zero or empty value. isInitialized needs all
 * six bits set, and the write method a and the size method c only handle fields whose bit is set.
 * Both isInitialized and c cache their answers, and each text field switches between String and
 * com.a.b.c form depending on which accessor ran last.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class Record extends com.a.b.j {
    /**
     * Package-private entry used by RecordBuilder.buildPartial; it chains to the no-argument
     * constructor, so the new instance starts with every presence bit clear.
     */
    Record(char dummy) {
        this();
    }

    /**
     * Reached only from the static block below, which builds the shared default instance.
     */
    private Record(byte dummy) {
    }

    /**
     * The shared instance holds zero or empty values but its bitField0 is 0, so every has* method
     * returns false for it and so does isInitialized.
     */
    public static Record getDefaultInstance() {
        return defaultInstance;
    }

    public static RecordBuilder newBuilder() {
        return com.zenralix.security.service.protocol.RecordBuilder.create();
    }

    private Record() {
        super((byte) 0);
    }

    /**
     * A value of -1 means not yet computed; memoizedIsInitialized then holds 1 for true and 0 for
     * false. Nothing here resets either cache, so each Record works them out at most once.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private static final Record defaultInstance;

    static {
        defaultInstance = new Record((byte) 0);
        defaultInstance.name = "";
        defaultInstance.version = 0;
        defaultInstance.size = 0;
        defaultInstance.mode = 0;
        defaultInstance.label = "";
        defaultInstance.timestamp = 0L;
    }

    /**
     * Presence mask: 0x01 name, 0x02 version, 0x04 size, 0x08 mode, 0x10 label, 0x20 timestamp. A
     * record built after only setName and setMode has bitField0 9 (0x01 | 0x08).
     */
    int bitField0;

    /**
     * Holds either a String or a com.a.b.c; getName and getNameBytes each store back the form they
     * return.
     */
    Object name;
    int version;
    int size;
    int mode;
    Object label;
    long timestamp;

    /**
     * Checks the six bits in field order and stops at the first one missing. With bitField0 9 it
     * fails at version and caches 0.
     */
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if(isInitialized != -1) return isInitialized == 1;

        if(!hasName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasVersion()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasSize()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasMode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasLabel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasTimestamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(final com.a.b.g output) throws IOException {
        // Calling c() first memoizes the size and turns any present text field into com.a.b.c form
        // before any field is written.
        c();
        if((bitField0 & 0x00000001) == 1) output.a(1, getNameBytes());
        if((bitField0 & 0x00000002) == 2) output.a(2, version);
        if((bitField0 & 0x00000004) == 4) output.a(3, size);
        if((bitField0 & 0x00000008) == 8) output.a(4, mode);
        if((bitField0 & 0x00000010) == 16) output.a(5, getLabelBytes());
        if((bitField0 & 0x00000020) == 32) output.a(6, timestamp);
    }

    @Override
    public final int c() {
        final int size = memoizedSize;
        if(size != -1) return size;

        // Only present fields add to the sum, so a Record with no bits set has size 0. Here
        // this.size is the int field, while the local size above is the cached total.
        int sz = 0;
        if((bitField0 & 0x00000001) == 1) sz += com.a.b.g.b(1, getNameBytes());
        if((bitField0 & 0x00000002) == 2) sz += com.a.b.g.c(2, version);
        if((bitField0 & 0x00000004) == 4) sz += com.a.b.g.c(3, this.size);
        if((bitField0 & 0x00000008) == 8) sz += com.a.b.g.c(4, mode);
        if((bitField0 & 0x00000010) == 16) sz += com.a.b.g.b(5, getLabelBytes());
        if((bitField0 & 0x00000020) == 32) sz += com.a.b.g.b(6, timestamp);
        memoizedSize = sz;
        return sz;
    }

    public final boolean hasName() {
        return (bitField0 & 0x00000001) == 1;
    }

    /**
     * A String is returned directly. Otherwise the com.a.b.c form is converted with c(), and the
     * String is stored back only when com.a.b.l.a(bs) returns true; when it returns false, every
     * call converts again.
     */
    public final String getName() {
        final Object ref = name;
        if(ref instanceof String) return (String)ref;

        final com.a.b.c bs = (com.a.b.c)ref;
        final String s = bs.c();
        if(com.a.b.l.a(bs)) name = s;
        return s;
    }

    public final boolean hasVersion() {
        return (bitField0 & 0x00000002) == 2;
    }

    public final int getVersion() {
        return version;
    }

    public final boolean hasSize() {
        return (bitField0 & 0x00000004) == 4;
    }

    public final int getSize() {
        return size;
    }

    public final boolean hasMode() {
        return (bitField0 & 0x00000008) == 8;
    }

    public final int getMode() {
        return mode;
    }

    public final boolean hasLabel() {
        return (bitField0 & 0x00000010) == 16;
    }

    public final String getLabel() {
        final Object ref = label;
        if(ref instanceof String) return (String)ref;

        final com.a.b.c bs = (com.a.b.c)ref;
        final String s = bs.c();
        if(com.a.b.l.a(bs)) label = s;
        return s;
    }
    /**
     * Does the reverse of getName: a String is converted with com.a.b.c.a and replaces the field,
     * so later writes and size counts reuse the converted form.
     */
    private com.a.b.c getNameBytes() {
        final Object ref = name;
        if(ref instanceof String) {
            final com.a.b.c b = com.a.b.c.a((String)ref);
            name = b;
            return b;
        }
        return (com.a.b.c)ref;
    }
    private com.a.b.c getLabelBytes() {
        final Object ref = label;
        if (ref instanceof String) {
            final com.a.b.c b = com.a.b.c.a((String)ref);
            label = b;
            return b;
        }
        return (com.a.b.c)ref;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 0x00000020) == 32;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
