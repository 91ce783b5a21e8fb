/*
 * Holds a name, a value and two ints, each marked present by its own bit in bitField: 1 for name,
 * 2 for value, 4 for level and 8 for size. Only the marked fields are sized and written, through
 * c() and a(g). Name and value switch lazily between String and c form: the private byte getters
 * convert and store for writing, while getName and getValue convert back. The size and the
 * initialized state are cached after first use. ConfigEntryBuilder fills the fields and bits
 * through the char constructor.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;

import java.io.IOException;

public final class ConfigEntry extends j {
    private static final ConfigEntry defaultInstance;
    int bitField;
    // name and value hold either a String or its encoded bytes
    Object name;
    Object value;
    int level;
    int size;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // The default instance has bitField 0, so every has-method reports false even though name
        // and value are empty strings and both ints are 0.
        ConfigEntry instance = new ConfigEntry((byte) 0);
        defaultInstance = instance;
        instance.name = "";
        instance.value = "";
        instance.level = 0;
        instance.size = 0;
    }

    private ConfigEntry() {
        super((byte) 0);
    }

    private ConfigEntry(byte noInit) {}

    ConfigEntry(char unused) {
        this();
    }

    public static ConfigEntry getDefaultInstance() {
        return defaultInstance;
    }

    public static ConfigEntryBuilder newBuilder() {
        return ConfigEntryBuilder.create();
    }

    /**
     * Stores the c.a conversion back into name, so repeated writes convert only once.
     */
    private c getNameBytes() {
        Object obj = this.name;
        if(obj instanceof String) {
            c bytes = c.a((String) obj);
            this.name = bytes;
            return bytes;
        }

        return (c) obj;
    }

    private c getValueBytes() {
        Object obj = this.value;
        if(obj instanceof String) {
            c bytes = c.a((String) obj);
            this.value = bytes;
            return bytes;
        }

        return (c) obj;
    }

    // Writes the fields whose bits are set
    @Override
    public final void a(g output) throws IOException {
        // Calls c() first, so the size cache is filled and any set name and value are in c form
        // before writing.
        this.c();
        if((this.bitField & 1) == 1) {
            output.a(1, this.getNameBytes());
        }

        if((this.bitField & 2) == 2) {
            output.a(2, this.getValueBytes());
        }

        if((this.bitField & 4) == 4) {
            output.a(3, this.level);
        }

        if((this.bitField & 8) == 8) {
            output.a(4, this.size);
        }
    }

    // Computes and caches the serialized size
    @Override
    public final int c() {
        // Unset fields add nothing, so an entry with only level set sizes to g.c(3, level) alone.
        // The result is kept and reused on later calls.
        int result = this.memoizedSerializedSize;
        if(result != -1) {
            return result;
        }

        result = 0;
        if((this.bitField & 1) == 1) {
            result = 0 + g.b(1, this.getNameBytes());
        }

        if((this.bitField & 2) == 2) {
            result += g.b(2, this.getValueBytes());
        }

        if((this.bitField & 4) == 4) {
            result += g.c(3, this.level);
        }

        if((this.bitField & 8) == 8) {
            result += g.c(4, this.size);
        }

        this.memoizedSerializedSize = result;
        return result;
    }

    public final boolean hasName() {
        return (this.bitField & 1) == 1;
    }

    public final String getName() {
        Object obj = this.name;
        if(obj instanceof String) {
            return (String) obj;
        }

        c bytes = (c) obj;
        String text = bytes.c();
        // The String is stored back only when l.a(bytes) returns true; otherwise later calls
        // convert again.
        if(l.a(bytes)) {
            this.name = text;
        }

        return text;
    }

    public final boolean hasValue() {
        return (this.bitField & 2) == 2;
    }

    public final String getValue() {
        Object obj = this.value;
        if(obj instanceof String) {
            return (String) obj;
        }

        c bytes = (c) obj;
        String text = bytes.c();
        if(l.a(bytes)) {
            this.value = text;
        }

        return text;
    }

    public final boolean hasLevel() {
        return (this.bitField & 4) == 4;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean hasSize() {
        return (this.bitField & 8) == 8;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Nothing here can fail the check. memoizedIsInitialized only ever moves from -1 to 1, so this
     * always returns true.
     */
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if(state != -1) {
            return state == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }
}
