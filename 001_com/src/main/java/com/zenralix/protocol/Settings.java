/*
 * Holds a message with two Record parts and one Metadata, marked present by bits 1 (first), 2
 * (second) and 4 (third). a writes the set parts under field numbers 1, 2 and 3 in that order,
 * after calling c. c sums their sizes once and caches the total in memoizedSerializedSize.
 * isInitialized requires first and third to be set and initialized, checks second only when it is
 * set, and caches the outcome as 1 or 0 in memoizedIsInitialized.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class Settings extends com.a.b.j {
    /**
     * Built in the static block with default parts and bits 0, so every has method on it returns
     * false.
     */
    private static final Settings DEFAULT_INSTANCE;
    /**
     * Filled by SettingsBuilder.buildPartial; a part whose bit is clear is neither written nor
     * counted, even if it holds a value.
     */
    int bits;
    Record first;
    Record second;
    Metadata third;
    private byte memoizedIsInitialized = (byte) -1;
    private int memoizedSerializedSize = -1;

    /**
     * Used by SettingsBuilder.buildPartial to reach the private constructor, which passes (byte) 0
     * to the superclass.
     */
    Settings(char unused) {
        this();
    }

    // Used only for the default instance.
    private Settings(byte noInit) {
    }

    static {
        Settings settings = new Settings((byte) 0);
        DEFAULT_INSTANCE = settings;
        settings.first = Record.getDefaultInstance();
        settings.second = Record.getDefaultInstance();
        settings.third = Metadata.getDefaultInstance();
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Settings() {
        super((byte) 0);
    }

    public static SettingsBuilder newBuilder() {
        return new SettingsBuilder();
    }

    // Writes the fields that are set to the output stream.
    @Override
    public final void a(com.a.b.g output) throws IOException {
        boolean present = false;
        c();
        if ((this.bits & 1) == 1) {
            present = true;
        }
        if (present) {
            output.a(1, this.first);
        }
        present = (this.bits & 2) == 2;
        if (present) {
            output.a(2, this.second);
        }
        present = (this.bits & 4) == 4;
        if (present) {
            output.a(3, this.third);
        }
    }

    // Returns the serialized size, computed once and then cached.
    @Override
    public final int c() {
        int size = 0;
        int cached = this.memoizedSerializedSize;
        // -1 marks a size not yet computed; once a size is stored, later field changes do not
        // change what is returned.
        if (cached != -1) {
            return cached;
        }
        boolean present;
        if ((this.bits & 1) == 1) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size = 0 + com.a.b.g.b(1, this.first);
        }
        if ((this.bits & 2) == 2) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.b(2, this.second);
        }
        if ((this.bits & 4) == 4) {
            present = true;
        } else {
            present = false;
        }
        if (present) {
            size += com.a.b.g.b(3, this.third);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasFirst() {
        return (this.bits & 1) == 1;
    }

    public final Record getFirst() {
        return this.first;
    }

    public final boolean hasSecond() {
        return (this.bits & 2) == 2;
    }

    public final Record getSecond() {
        return this.second;
    }

    public final boolean hasThird() {
        return (this.bits & 4) == 4;
    }

    public final Metadata getThird() {
        return this.third;
    }

    public final boolean isInitialized() {
        boolean result = true;
        byte cached = this.memoizedIsInitialized;
        if (cached != (byte) -1) {
            if (cached != (byte) 1) {
                result = false;
            }
            return result;
        } else if (!hasFirst()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasThird()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!this.first.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasSecond() && !this.second.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (this.third.isInitialized()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }
}
