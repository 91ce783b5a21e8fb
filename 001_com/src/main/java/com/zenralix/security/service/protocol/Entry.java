/*
 * Entry is an immutable pair of optional string fields: key (field 1) and value (field 2). Bits 1
 * and 2 of bitField record which of them were set. Each field holds either a String or its c form,
 * and is converted on demand in whichever direction is asked for, with the result stored back. The
 * encoded size is cached after the first c() call. An Entry is initialized only when both fields
 * are present.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class Entry extends j {
    private static final Entry DEFAULT_INSTANCE;
    /**
     * Bit 1 marks the key as present and bit 2 the value. EntryBuilder.build copies them in.
     */
    int bitField;
    /**
     * Holds either a String or a c; getKeyBytes and getKey convert between the two.
     */
    Object key;
    Object value;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;

    static {
        Entry defaultInstance = new Entry((byte) 0);
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.key = "";
        defaultInstance.value = "";
    }

    private Entry() {
        super((byte) 0);
    }

    private Entry(byte noInit) {
    }

    Entry(char unused) {
        this();
    }

    public static Entry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EntryBuilder newBuilder() {
        return new EntryBuilder();
    }

    /**
     * Converts a String key once with c.a and stores the c, so later writes and size counts reuse
     * it.
     */
    private c getKeyBytes() {
        Object ref = this.key;
        if (!(ref instanceof String)) {
            return (c) ref;
        }
        c b = c.a((String) ref);
        this.key = b;
        return b;
    }

    private c getValueBytes() {
        Object ref = this.value;
        if (!(ref instanceof String)) {
            return (c) ref;
        }
        c b = c.a((String) ref);
        this.value = b;
        return b;
    }

    @Override
    public final void a(g output) throws IOException {
        // Running c() first caches the size and converts both present fields to their c form
        // before writing.
        c();
        if ((this.bitField & 1) == 1) {
            output.a(1, getKeyBytes());
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, getValueBytes());
        }
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            // An absent field adds nothing, so an Entry with no bits set has size 0.
            size = (0 + g.b(1, getKeyBytes())) + 0;
        }
        if ((this.bitField & 2) == 2) {
            size += g.b(2, getValueBytes());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasKey() {
        return (this.bitField & 1) == 1;
    }

    public final String getKey() {
        Object ref = this.key;
        if (ref instanceof String) {
            return (String) ref;
        }
        c bs = (c) ref;
        String s = bs.c();
        // The String replaces the stored c only when l.a(bs) returns true. Otherwise every call
        // converts again.
        if (l.a(bs)) {
            this.key = s;
        }
        return s;
    }

    public final boolean hasValue() {
        return (this.bitField & 2) == 2;
    }

    public final String getValue() {
        Object ref = this.value;
        if (ref instanceof String) {
            return (String) ref;
        }
        c bs = (c) ref;
        String s = bs.c();
        if (l.a(bs)) {
            this.value = s;
        }
        return s;
    }

    public final boolean isInitialized() {
        byte v = this.memoizedIsInitialized;
        // -1 means unchecked, while 0 and 1 are the cached false and true. Both key and value must
        // be present to pass.
        if (v != (byte) -1) {
            return v == (byte) 1;
        } else if (!hasKey()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasValue()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }
}
