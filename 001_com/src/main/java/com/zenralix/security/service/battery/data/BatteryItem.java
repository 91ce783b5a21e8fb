/*
 * Holds one entry made of a name, a label and a count. Each field has a bit in bits, and a field
 * whose bit is clear is left out of a() and c(). BatteryItemBuilder fills the package-visible
 * fields directly in buildPartial. name and label switch lazily between a String and a c form,
 * depending on which accessor reads them first.
 */
package com.zenralix.security.service.battery.data;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class BatteryItem extends j {
    /**
     * Shared empty instance whose bits stay 0, so every has method returns false.
     * BatteryItemBuilder.c compares against it by identity.
     */
    private static final BatteryItem DEFAULT_INSTANCE = new BatteryItem((byte) 0);
    /**
     * Presence flags: 1 for name, 2 for label, 4 for count. A builder that sets name and label
     * hands over 3.
     */
    int bits;
    int count;
    /**
     * Holds either a String or a c. getLabel and getLabelBytes each store back the form they
     * produce.
     */
    Object label;
    Object name;
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c() first runs and is never reset, so fields must not change after that call.
     */
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE.name = "";
        DEFAULT_INSTANCE.label = "";
        DEFAULT_INSTANCE.count = 0;
    }

    private BatteryItem() {
        super((byte) 0);
    }

    private BatteryItem(byte unused) {
    }

    BatteryItem(char unused) {
        this();
    }

    public static BatteryItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BatteryItemBuilder newBuilder() {
        return BatteryItemBuilder.access$800();
    }

    /**
     * Converts a String name to c once and stores it back, so c() and a() reuse that value on
     * later calls.
     */
    private c getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (c) obj;
        }
        c blobString = c.a((String) obj);
        this.name = blobString;
        return blobString;
    }

    private c getLabelBytes() {
        Object obj = this.label;
        if (!(obj instanceof String)) {
            return (c) obj;
        }
        c blobString = c.a((String) obj);
        this.label = blobString;
        return blobString;
    }

    @Override
    public final void a(g output) throws IOException {
        // Computes and caches the total size before any field is written.
        c();
        if (hasName()) {
            output.a(1, getNameBytes());
        }
        if (hasLabel()) {
            output.a(2, getLabelBytes());
        }
        if (hasCount()) {
            output.a(3, this.count);
        }
    }

    @Override
    public final int c() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int fieldSize;
        // Adds one term per present field. With only count set (bits 4) the result is just g.c(3,
        // count).
        serializedSize = (this.bits & 1) == 1 ? 0 + g.b(1, getNameBytes()) : 0;
        if ((this.bits & 2) == 2) {
            fieldSize = g.b(2, getLabelBytes());
            serializedSize += fieldSize;
        }
        if ((this.bits & 4) == 4) {
            fieldSize = g.c(3, this.count);
            serializedSize += fieldSize;
        }
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    public final boolean hasName() {
        return (this.bits & 1) == 1;
    }

    /**
     * A stored String is returned directly. A c value is converted, and the String is cached only
     * when l.a accepts the c; otherwise the conversion repeats on every call.
     */
    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        c blobString = (c) obj;
        String value = blobString.c();
        if (l.a(blobString)) {
            this.name = value;
        }
        return value;
    }

    public final boolean hasLabel() {
        return (this.bits & 2) == 2;
    }

    public final String getLabel() {
        Object obj = this.label;
        if (obj instanceof String) {
            return (String) obj;
        }
        c blobString = (c) obj;
        String value = blobString.c();
        if (l.a(blobString)) {
            this.label = value;
        }
        return value;
    }

    public final boolean hasCount() {
        return (this.bits & 4) == 4;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * The result is cached as 1 (true) or 0 (false). Name and label are required and count is
     * optional, so bits 3 or 7 pass while 5 fails.
     */
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized != (byte) -1) {
            if (initialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (hasName()) {
            boolean hasLabel = hasLabel();
            if (hasLabel) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }
}
