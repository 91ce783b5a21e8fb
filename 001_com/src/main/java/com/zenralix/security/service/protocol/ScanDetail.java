/*
 * Holds one scan detail record of up to seven optional values (a start time, two integers and four
 * strings), with a presence bit for each in flags, and writes them out through a com.a.b.g. Only
 * ScanDetailBuilder fills instances, through the package-private fields; the shared default
 * instance has every bit clear. c() computes and memoizes the encoded size of the set fields, and
 * a() calls c() first and then writes fields 1 to 7 in order. Each of the four string fields holds
 * either a String or a com.a.b.c, and the getters and the private byte accessors switch between
 * the two forms on demand.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class ScanDetail extends com.a.b.j {
    private static final ScanDetail DEFAULT_INSTANCE;
    int count;

    /**
     * Presence bits: 1 start time, 2 count, 4 level, 8 title, 16 owner, 32 path, 64 reason. A
     * value whose bit is clear is neither sized nor written, and its has method returns false.
     */
    int flags;
    /**
     * -1 means not yet checked, then 1 or 0; caches the answer of isInitialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c() first runs; after that the size is fixed, so the fields must not change
     * once c() has been called.
     */
    private int memoizedSerializedSize = -1;

    int level;
    /**
     * owner, path, reason and title each hold a String or a com.a.b.c; the getters and the
     * get...Bytes methods replace the stored form.
     */
    Object owner;

    Object path;

    Object reason;

    long startTime;
    Object title;

    static {
        // Made with the byte constructor, which skips the super((byte) 0) call. flags stays 0, so
        // every has method returns false on it and isInitialized returns false.
        ScanDetail defaultInstance = new ScanDetail((byte) 0);
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.startTime = 0L;
        defaultInstance.count = 0;
        defaultInstance.level = 0;
        defaultInstance.title = "";
        defaultInstance.owner = "";
        defaultInstance.path = "";
        defaultInstance.reason = "";
    }

    private ScanDetail() {
        super((byte) 0);
    }

    private ScanDetail(byte noInit) {
    }

    /**
     * ScanDetailBuilder.buildPartial calls this as ScanDetail((char) 0); it runs the private
     * no-argument constructor.
     */
    ScanDetail(char unused) {
        this();
    }

    /**
     * Copies every set field of prototype into a new builder; passing the default instance gives
     * an empty builder, because mergeFrom skips it by identity.
     */
    public static ScanDetailBuilder newBuilder(ScanDetail prototype) {
        return ScanDetailBuilder.create().mergeFrom(prototype);
    }

    public static ScanDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ScanDetailBuilder newBuilder() {
        return ScanDetailBuilder.create();
    }

    /**
     * Converts a stored String once with com.a.b.c.a and keeps the result in title, so later calls
     * from c() and a() reuse it; getTitle may convert it back.
     */
    private com.a.b.c getTitleBytes() {
        Object obj = this.title;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c valueOf = com.a.b.c.a((String) obj);
        this.title = valueOf;
        return valueOf;
    }

    private com.a.b.c getOwnerBytes() {
        Object obj = this.owner;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c valueOf = com.a.b.c.a((String) obj);
        this.owner = valueOf;
        return valueOf;
    }

    private com.a.b.c getPathBytes() {
        Object obj = this.path;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c valueOf = com.a.b.c.a((String) obj);
        this.path = valueOf;
        return valueOf;
    }

    private com.a.b.c getReasonBytes() {
        Object obj = this.reason;
        if (!(obj instanceof String)) {
            return (com.a.b.c) obj;
        }
        com.a.b.c valueOf = com.a.b.c.a((String) obj);
        this.reason = valueOf;
        return valueOf;
    }

    @Override
    public final void a(com.a.b.g output) throws IOException {
        // Running c() first converts each set string field to its com.a.b.c form through the
        // get...Bytes calls and memoizes the size before any field is written.
        c();
        if ((1 & this.flags) == 1) {
            // Fields go out in ascending number, each only when its bit is set; e.g. flags 9
            // writes field 1 (start time) and field 4 (title) only.
            output.a(1, this.startTime);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.count);
        }
        if ((this.flags & 4) == 4) {
            output.a(3, this.level);
        }
        if ((this.flags & 8) == 8) {
            output.a(4, getTitleBytes());
        }
        if ((this.flags & 16) == 16) {
            output.a(5, getOwnerBytes());
        }
        if ((this.flags & 32) == 32) {
            output.a(6, getPathBytes());
        }
        if ((this.flags & 64) == 64) {
            output.a(7, getReasonBytes());
        }
    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Sums the per-field sizes from the static com.a.b.g helpers over the set fields only;
        // with flags 0 the total is 0, and 0 is memoized.
        int i = 0;
        int total;
        if ((1 & this.flags) == 1) {
            total = com.a.b.g.b(1, this.startTime) + 0;
        } else {
            total = i;
        }
        if ((this.flags & 2) == 2) {
            total += com.a.b.g.c(2, this.count);
        }
        if ((this.flags & 4) == 4) {
            total += com.a.b.g.c(3, this.level);
        }
        if ((this.flags & 8) == 8) {
            total += com.a.b.g.b(4, getTitleBytes());
        }
        if ((this.flags & 16) == 16) {
            total += com.a.b.g.b(5, getOwnerBytes());
        }
        if ((this.flags & 32) == 32) {
            total += com.a.b.g.b(6, getPathBytes());
        }
        if ((this.flags & 64) == 64) {
            total += com.a.b.g.b(7, getReasonBytes());
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    public final boolean hasStartTime() {
        return (this.flags & 1) == 1;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasCount() {
        return (this.flags & 2) == 2;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasLevel() {
        return (this.flags & 4) == 4;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean hasTitle() {
        return (this.flags & 8) == 8;
    }

    /**
     * A stored String is returned as is. Otherwise bytes.c() gives the text, which replaces the
     * stored value only when com.a.b.l.a(bytes) is true; in the other case every call converts
     * again.
     */
    public final String getTitle() {
        Object obj = this.title;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.title = value;
        }
        return value;
    }

    public final boolean hasOwner() {
        return (this.flags & 16) == 16;
    }

    /**
     * Same conversion and caching rule as getTitle.
     */
    public final String getOwner() {
        Object obj = this.owner;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.owner = value;
        }
        return value;
    }

    public final boolean hasPath() {
        return (this.flags & 32) == 32;
    }

    public final String getPath() {
        Object obj = this.path;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.path = value;
        }
        return value;
    }

    public final boolean hasReason() {
        return (this.flags & 64) == 64;
    }

    public final String getReason() {
        Object obj = this.reason;
        if (obj instanceof String) {
            return (String) obj;
        }
        com.a.b.c bytes = (com.a.b.c) obj;
        String value = bytes.c();
        if (com.a.b.l.a(bytes)) {
            this.reason = value;
        }
        return value;
    }

    // The start time is the only required field.
    public final boolean isInitialized() {
        // Only the first call tests the start time bit; the result is then cached, which is
        // another reason flags must not change later.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (hasStartTime()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }
}
