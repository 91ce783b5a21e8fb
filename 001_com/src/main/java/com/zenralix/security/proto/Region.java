/*
 * Holds a name and two long values, each marked present by its own bit in flags, and offers
 * getters, a validity check and a serialized form. RegionBuilder fills a new instance through the
 * package-private fields and sets flags in buildPartial. After that, the getters, isValid, a and c
 * only read the fields. The exceptions are that name may switch between its String and c forms,
 * and that the two memo fields are filled once. A Region is valid only when all three fields are
 * present.
 */
package com.zenralix.security.proto;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;

import java.io.IOException;

public final class Region extends j {
    /**
     * Has flags 0, so no field counts as present. Builders compare against it by identity and skip
     * it when merging.
     */
    private static final Region defaultInstance;
    long end;
    // Presence bits: 1 name, 2 start, 4 end.
    int flags;
    Object name;
    long start;
    /**
     * Result of isValid: -1 means not yet checked, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Result of c(), where -1 means not yet computed. Neither memo is ever reset, so fields must
     * not change after the first call.
     */
    private int memoizedSize = -1;

    static {
        Region region = new Region((byte) 0);
        defaultInstance = region;
        Region defaults = defaultInstance;
        defaults.name = "";
        defaults.start = 0;
        defaults.end = 0;
    }

    private Region() {
        super((byte) 0);
    }

    // Used only for the shared default instance.
    private Region(byte noInit) {
    }

    /**
     * Called by RegionBuilder.buildPartial; the char only selects this overload.
     */
    Region(char marker) {
        this();
    }

    public static RegionBuilder newBuilder(Region region) {
        return newBuilder().mergeFrom(region);
    }

    public static Region getDefaultInstance() {
        return defaultInstance;
    }

    public static RegionBuilder newBuilder() {
        return new RegionBuilder();
    }

    // The name holds either a String or its encoded bytes; the form is switched lazily.
    private c getNameBytes() {
        Object value = this.name;
        if (!(value instanceof String)) {
            return (c) value;
        }
        c bytes = c.a((String) value);
        this.name = bytes;
        return bytes;
    }

    @Override
    public final void a(g output) throws IOException {
        // c() runs first so memoizedSize is filled before any field is handed to output. Fields
        // then follow field-number order 1, 2, 3.
        c();
        if ((this.flags & 1) == 1) {
            output.a(1, getNameBytes());
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.start);
        }
        if ((this.flags & 4) == 4) {
            output.a(3, this.end);
        }
    }

    @Override
    public final int c() {
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        int total;
        if ((this.flags & 1) == 1) {
            total = 0 + g.b(1, getNameBytes());
        } else {
            total = 0;
        }
        if ((this.flags & 2) == 2) {
            total += g.b(2, this.start);
        }
        if ((this.flags & 4) == 4) {
            total += g.b(3, this.end);
        }
        this.memoizedSize = total;
        return total;
    }

    public final boolean hasName() {
        return (this.flags & 1) == 1;
    }

    public final String getName() {
        Object value = this.name;
        if (value instanceof String) {
            return (String) value;
        }
        c bytes = (c) value;
        String string = bytes.c();
        // The decoded String replaces the c value only when l.a(bytes) is true. Otherwise every
        // call decodes again.
        if (l.a(bytes)) {
            this.name = string;
        }
        return string;
    }

    public final boolean hasStart() {
        return (this.flags & 2) == 2;
    }

    public final long getStart() {
        return this.start;
    }

    public final boolean hasEnd() {
        return (this.flags & 4) == 4;
    }

    public final long getEnd() {
        return this.end;
    }

    /**
     * Stops at the first unset field. For example, flags 3 (name and start) returns false and
     * stores 0, so later calls skip the checks.
     */
    public final boolean isValid() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == (byte) 1;
        } else {
            if (!hasName()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasStart()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasEnd()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }
    }
}
