/*
 * Holds a long amount, an int count and a boolean active flag, each with a presence bit in
 * bitField (1, 2 and 4), and counts as complete only when all three are present. Parsing and new
 * builders go through PageInfoBuilder. Serialization writes only the present fields, under numbers
 * 1 to 3, and caches its size in memoizedSerializedSize.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;
import com.a.b.n;
import java.io.IOException;

public final class Quota extends j {
    private static final Quota DEFAULT_INSTANCE;
    long amount;
    boolean active;
    int bitField;
    int count;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // The default instance has every value zeroed and bitField 0, so no field is present and
        // isInitialized() is false.
        Quota instance = new Quota((byte) 0);
        DEFAULT_INSTANCE = instance;
        instance.amount = 0L;
        instance.count = 0;
        instance.active = false;
    }

    private Quota() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private Quota(byte noInit) {
    }

    Quota(char unused) {
        this();
    }

    public static Quota parseFrom(byte[] data) throws n {
        return PageInfoBuilder.buildParsed((PageInfoBuilder) PageInfoBuilder.create().a(data));
    }

    public static Quota getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageInfoBuilder newBuilder() {
        return PageInfoBuilder.create();
    }

    @Override
    public final void a(g output) throws IOException {
        // c() runs before writing so the size cache is filled; the fields go out in the order
        // amount, count, active.
        c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.amount);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.active);
        }
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present field adds its g size, and the total is stored so later calls return it
        // directly; a Quota with bitField 0 caches a size of 0.
        int size2 = 0;
        if ((this.bitField & 1) == 1) {
            size2 = 0 + g.b(1, this.amount);
        }
        if ((this.bitField & 2) == 2) {
            size2 += g.c(2, this.count);
        }
        if ((this.bitField & 4) == 4) {
            size2 += g.b(3);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public final boolean hasAmount() {
        return (this.bitField & 1) == 1;
    }

    public final long getAmount() {
        return this.amount;
    }

    public final boolean hasCount() {
        return (this.bitField & 2) == 2;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasActive() {
        return (this.bitField & 4) == 4;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Checks amount, then count, then active. For example, bitField 3 (amount and count only)
        // fails at active, caches 0 and returns false.
        if (!hasAmount()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasActive()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public final PageInfoBuilder toBuilder() {
        return PageInfoBuilder.create().mergeFrom(this);
    }
}
