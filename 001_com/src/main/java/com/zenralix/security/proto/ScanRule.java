/*
 * Holds a name, two Region values, a long size, a label and an enabled flag, each tracked by a bit
 * in flags. ScanRuleBuilder fills new instances through the package-private fields. Afterwards the
 * getters read them, and a passes present fields to output by field numbers 1 to 6. c caches the
 * summed size, and isValid caches whether the required fields and nested Regions pass. end is the
 * only optional field.
 */
package com.zenralix.security.proto;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;

import java.io.IOException;

public final class ScanRule extends j {
    /**
     * Both Region fields point at Region's default instance, and flags is 0, so no field is
     * present.
     */
    private static final ScanRule defaultInstance;
    boolean enabled;
    Region end;
    // Presence bits: 1 name, 2 start, 4 end, 8 size, 16 label, 32 enabled.
    int flags;
    Object label;
    Object name;
    Region start;
    long size;
    /**
     * isValid memo: -1 unchecked, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * c() memo, -1 until computed and never reset afterwards.
     */
    private int memoizedSize = -1;

    static {
        ScanRule scanRule = new ScanRule((byte) 0);
        defaultInstance = scanRule;
        ScanRule defaults = defaultInstance;
        defaults.name = "";
        defaults.start = Region.getDefaultInstance();
        defaults.end = Region.getDefaultInstance();
        defaults.size = 0;
        defaults.label = "";
        defaults.enabled = false;
    }

    private ScanRule() {
        super((byte) 0);
    }

    // Used only for the shared default instance.
    private ScanRule(byte noInit) {
    }

    ScanRule(char marker) {
        this();
    }

    public static ScanRuleBuilder newBuilder(ScanRule scanRule) {
        return newBuilder().mergeFrom(scanRule);
    }

    public static ScanRule getDefaultInstance() {
        return defaultInstance;
    }

    public static ScanRuleBuilder newBuilder() {
        return new ScanRuleBuilder();
    }

    // String fields hold either a String or its encoded bytes; the form is switched lazily.
    private c getNameBytes() {
        Object value = this.name;
        if (!(value instanceof String)) {
            return (c) value;
        }
        c bytes = c.a((String) value);
        this.name = bytes;
        return bytes;
    }

    private c getLabelBytes() {
        Object value = this.label;
        if (!(value instanceof String)) {
            return (c) value;
        }
        c bytes = c.a((String) value);
        this.label = bytes;
        return bytes;
    }

    @Override
    public final void a(g output) throws IOException {
        // c() runs first so memoizedSize is set before output. start and end are passed as Region
        // messages, not as separate values.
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
        if ((this.flags & 8) == 8) {
            output.a(4, this.size);
        }
        if ((this.flags & 16) == 16) {
            output.a(5, getLabelBytes());
        }
        if ((this.flags & 32) == 32) {
            output.a(6, this.enabled);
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
        if ((this.flags & 8) == 8) {
            total += g.b(4, this.size);
        }
        if ((this.flags & 16) == 16) {
            total += g.b(5, getLabelBytes());
        }
        if ((this.flags & 32) == 32) {
            boolean value = this.enabled;
            // enabled passes only its field number 6 to g.b.
            total += g.b(6);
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
        // Keeps the decoded String only when l.a(bytes) is true; otherwise each call decodes
        // again.
        if (l.a(bytes)) {
            this.name = string;
        }
        return string;
    }

    public final boolean hasStart() {
        return (this.flags & 2) == 2;
    }

    public final Region getStart() {
        return this.start;
    }

    public final boolean hasEnd() {
        return (this.flags & 4) == 4;
    }

    public final Region getEnd() {
        return this.end;
    }

    public final boolean hasSize() {
        return (this.flags & 8) == 8;
    }

    public final long getSize() {
        return this.size;
    }

    public final boolean hasLabel() {
        return (this.flags & 16) == 16;
    }

    public final String getLabel() {
        Object value = this.label;
        if (value instanceof String) {
            return (String) value;
        }
        c bytes = (c) value;
        String string = bytes.c();
        if (l.a(bytes)) {
            this.label = string;
        }
        return string;
    }

    public final boolean hasEnabled() {
        return (this.flags & 32) == 32;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * end is the only field not required, and it is validated only when present, while start must
     * be present and valid. For example, flags 59 (every bit except 4) with a valid start passes.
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
            } else if (!hasSize()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasLabel()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasEnabled()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!this.start.isValid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasEnd() && !this.end.isValid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }
    }
}
