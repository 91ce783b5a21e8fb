/*
 * Holds a long value and a boolean enabled flag, each with a presence bit in bitField (1 for
 * value, 2 for enabled), and counts as complete only when both are present. Serialization writes
 * only the present fields. The serialized size and the completeness result are each computed once
 * and cached in the memoized fields, where -1 means not yet computed. LimitBuilder fills instances
 * through the package-private fields and the Limit(char) constructor.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;
import java.io.IOException;

public final class Limit extends j {
    private static final Limit DEFAULT_INSTANCE;
    int bitField;
    boolean enabled;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    long value;

    static {
        // The shared default instance keeps bitField 0, so it reports neither field as present and
        // isInitialized() returns false for it.
        Limit instance = new Limit((byte) 0);
        DEFAULT_INSTANCE = instance;
        instance.value = 0L;
        instance.enabled = false;
    }

    private Limit() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private Limit(byte noInit) {
    }

    Limit(char unused) {
        this();
    }

    public static Limit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LimitBuilder newBuilder() {
        return LimitBuilder.create();
    }

    @Override
    public final void a(g output) throws IOException {
        // c() is called first so memoizedSerializedSize is filled before any field is written.
        c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.value);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.enabled);
        }
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField & 1) == 1) {
            size2 = 0 + g.b(1, this.value);
        }
        if ((this.bitField & 2) == 2) {
            size2 += g.b(2);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public final boolean hasValue() {
        return (this.bitField & 1) == 1;
    }

    public final long getValue() {
        return this.value;
    }

    public final boolean hasEnabled() {
        return (this.bitField & 2) == 2;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Both bits are required; for example, a Limit with only value set caches 0 and returns
        // false.
        if (!hasValue()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasEnabled()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public final LimitBuilder toBuilder() {
        return LimitBuilder.create().mergeFrom(this);
    }
}
