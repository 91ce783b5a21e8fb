/*
 * Holds one scan entry made of three integers (kind, size and a flag word) and a name string, each
 * marked present by a bit in flags. It sizes and writes the set fields through com.a.b.g in field
 * order 1 to 4. It has no required field, so isInitialized always returns true, and newBuilder
 * supplies a RecordBuilder3 to build it.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class ScanEntry extends com.a.b.j {
    private static final ScanEntry DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 kind, 2 size, 4 entryFlags, 8 name. The entry's own flag value lives in
     * entryFlags, which getFlags returns, while hasFlags tests bit 4 of this field.
     */
    int flags;
    int entryFlags;
    int kind;
    /**
     * Holds a String or a com.a.b.c, converted on demand by getName and getNameBytes.
     */
    Object name;
    int size;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // All bits stay clear on the default instance, so every has method returns false.
        ScanEntry defaultInstance = new ScanEntry((byte) 0);
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.kind = 0;
        defaultInstance.size = 0;
        defaultInstance.entryFlags = 0;
        defaultInstance.name = "";
    }

    private ScanEntry() {
        super((byte) 0);
    }

    private ScanEntry(byte noInit) {
    }

    ScanEntry(char unused) {
        this();
    }

    public static ScanEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RecordBuilder3 newBuilder() {
        return new RecordBuilder3();
    }

    public final boolean hasKind() {
        return (this.flags & 1) == 1;
    }

    public final int getKind() {
        return this.kind;
    }

    public final boolean hasSize() {
        return (this.flags & 2) == 2;
    }

    public final int getSize() {
        return this.size;
    }

    public final boolean hasFlags() {
        return (this.flags & 4) == 4;
    }

    public final int getFlags() {
        return this.entryFlags;
    }

    public final boolean hasName() {
        return (this.flags & 8) == 8;
    }

    /**
     * Caches the decoded String only when com.a.b.l.a(bytes) is true; otherwise each call converts
     * again.
     */
    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.name = value;
        }
        return value;
    }

    private com.a.b.c getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c valueOf = com.a.b.c.a((String) obj);
        this.name = valueOf;
        return valueOf;
    }

    // No required fields, so every entry is initialized.
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(com.a.b.g output) throws IOException {
        // c() converts the name to its com.a.b.c form and fixes the memoized size before anything
        // is written.
        c();
        if ((1 & this.flags) == 1) {
            output.a(1, this.kind);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.size);
        }
        if ((this.flags & 4) == 4) {
            output.a(3, this.entryFlags);
        }
        if ((this.flags & 8) == 8) {
            output.a(4, getNameBytes());
        }
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        int total;
        // Only set fields are counted; e.g. an entry with only kind set is sized from field 1
        // alone.
        if ((1 & this.flags) == 1) {
            total = com.a.b.g.c(1, this.kind) + 0;
        } else {
            total = i;
        }
        if ((this.flags & 2) == 2) {
            total += com.a.b.g.c(2, this.size);
        }
        if ((this.flags & 4) == 4) {
            total += com.a.b.g.c(3, this.entryFlags);
        }
        if ((this.flags & 8) == 8) {
            total += com.a.b.g.b(4, getNameBytes());
        }
        this.memoizedSerializedSize = total;
        return total;
    }
}
