/*
 * Holds a record made of a Region, two strings, an int count, two booleans and two optional
 * ScanRule messages, each tracked by a bit in flags. Instances come from ConfigBuilder, either
 * through newBuilder or through parseFrom on a stream, and toBuilder goes back the other way. Once
 * built, the getters read fields, and a passes present fields to output in field-number order. c
 * sums and caches their sizes, and isValid checks the required fields and the nested messages
 * once, caching the answer.
 */
package com.zenralix.security.proto;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;

import java.io.IOException;
import java.io.InputStream;

public final class ScanResult extends j {
    /**
     * Nested fields point at the Region and ScanRule default instances, and flags stays 0, so
     * nothing is present.
     */
    private static final ScanResult defaultInstance;
    int count;
    // Presence bits: 1 region, 2 source, 4 target, 8 count, 16 flagged, 32 verified,
    // 64 primary rule, 128 secondary rule.
    int flags;
    boolean flagged;
    ScanRule primaryRule;
    Region region;
    Object source;
    ScanRule secondaryRule;
    Object target;
    boolean verified;
    /**
     * Cached isValid result: -1 unchecked, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Cached c() result, -1 until computed. It is never recomputed, so fields must not change
     * after the first call.
     */
    private int memoizedSize = -1;

    static {
        ScanResult scanResult = new ScanResult((byte) 0);
        defaultInstance = scanResult;
        ScanResult defaults = defaultInstance;
        defaults.region = Region.getDefaultInstance();
        defaults.source = "";
        defaults.target = "";
        defaults.count = 0;
        defaults.flagged = false;
        defaults.verified = false;
        defaults.primaryRule = ScanRule.getDefaultInstance();
        defaults.secondaryRule = ScanRule.getDefaultInstance();
    }

    private ScanResult() {
        super((byte) 0);
    }

    // Used only for the shared default instance.
    private ScanResult(byte noInit) {
    }

    /**
     * Package-private constructor for builders; the char only picks this overload.
     */
    ScanResult(char marker) {
        this();
    }

    /**
     * Hands the stream to a fresh ConfigBuilder through a, then passes that builder to
     * ConfigBuilder.buildParsed. An IOException from reading propagates to the caller.
     */
    public static ScanResult parseFrom(InputStream inputStream) throws IOException {
        return ConfigBuilder.buildParsed((ConfigBuilder) ConfigBuilder.create().a(inputStream));
    }

    public static ScanResult getDefaultInstance() {
        return defaultInstance;
    }

    public static ConfigBuilder newBuilder() {
        return ConfigBuilder.create();
    }

    // String fields hold either a String or its encoded bytes; the form is switched lazily.
    private c getSourceBytes() {
        Object value = this.source;
        if (!(value instanceof String)) {
            return (c) value;
        }
        c bytes = c.a((String) value);
        this.source = bytes;
        return bytes;
    }

    private c getTargetBytes() {
        Object value = this.target;
        if (!(value instanceof String)) {
            return (c) value;
        }
        c bytes = c.a((String) value);
        this.target = bytes;
        return bytes;
    }

    @Override
    public final void a(g output) throws IOException {
        // Bits do not follow field numbers. primaryRule (bit 64) and secondaryRule (bit 128) go
        // out as fields 5 and 6, before flagged (bit 16, field 7) and verified (bit 32, field 8),
        // so output keeps field-number order.
        c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.region);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, getSourceBytes());
        }
        if ((this.flags & 4) == 4) {
            output.a(3, getTargetBytes());
        }
        if ((this.flags & 8) == 8) {
            output.a(4, this.count);
        }
        if ((this.flags & 64) == 64) {
            output.a(5, this.primaryRule);
        }
        if ((this.flags & 128) == 128) {
            output.a(6, this.secondaryRule);
        }
        if ((this.flags & 16) == 16) {
            output.a(7, this.flagged);
        }
        if ((this.flags & 32) == 32) {
            output.a(8, this.verified);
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
            // The summation checks the bits in the same order as a, so each present field adds one
            // term.
            total = 0 + g.b(1, this.region);
        } else {
            total = 0;
        }
        if ((this.flags & 2) == 2) {
            total += g.b(2, getSourceBytes());
        }
        if ((this.flags & 4) == 4) {
            total += g.b(3, getTargetBytes());
        }
        if ((this.flags & 8) == 8) {
            total += g.c(4, this.count);
        }
        if ((this.flags & 64) == 64) {
            total += g.b(5, this.primaryRule);
        }
        if ((this.flags & 128) == 128) {
            total += g.b(6, this.secondaryRule);
        }
        if ((this.flags & 16) == 16) {
            boolean flaggedValue = this.flagged;
            // For the two booleans, only the field number is passed to g.b.
            total += g.b(7);
        }
        if ((this.flags & 32) == 32) {
            boolean verifiedValue = this.verified;
            total += g.b(8);
        }
        this.memoizedSize = total;
        return total;
    }

    public final boolean hasRegion() {
        return (this.flags & 1) == 1;
    }

    public final Region getRegion() {
        return this.region;
    }

    public final boolean hasSource() {
        return (this.flags & 2) == 2;
    }

    public final String getSource() {
        Object value = this.source;
        if (value instanceof String) {
            return (String) value;
        }
        c bytes = (c) value;
        String string = bytes.c();
        // Same decode rule as getTarget: the String is cached only when l.a(bytes) is true.
        if (l.a(bytes)) {
            this.source = string;
        }
        return string;
    }

    public final boolean hasTarget() {
        return (this.flags & 4) == 4;
    }

    public final String getTarget() {
        Object value = this.target;
        if (value instanceof String) {
            return (String) value;
        }
        c bytes = (c) value;
        String string = bytes.c();
        if (l.a(bytes)) {
            this.target = string;
        }
        return string;
    }

    public final boolean hasCount() {
        return (this.flags & 8) == 8;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasFlagged() {
        return (this.flags & 16) == 16;
    }

    public final boolean getFlagged() {
        return this.flagged;
    }

    public final boolean hasVerified() {
        return (this.flags & 32) == 32;
    }

    public final boolean getVerified() {
        return this.verified;
    }

    public final boolean hasPrimaryRule() {
        return (this.flags & 64) == 64;
    }

    public final ScanRule getPrimaryRule() {
        return this.primaryRule;
    }

    public final boolean hasSecondaryRule() {
        return (this.flags & 128) == 128;
    }

    public final ScanRule getSecondaryRule() {
        return this.secondaryRule;
    }

    /**
     * Requires six fields: region, source, target, count, flagged and verified. region must also
     * be valid, while each rule is validated only when present. For example, a record with every
     * required field set but a primaryRule lacking its label fails through ScanRule.isValid and
     * stores 0.
     */
    public final boolean isValid() {
        byte b = this.memoizedIsInitialized;
        if (b != -1) {
            return b == (byte) 1;
        } else {
            if (!hasRegion()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasSource()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasTarget()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasCount()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasFlagged()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasVerified()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!this.region.isValid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasPrimaryRule() && !this.primaryRule.isValid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasSecondaryRule() && !this.secondaryRule.isValid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }
    }

    /**
     * Creates a ConfigBuilder and merges this message into it through mergeFromMessage.
     */
    public final ConfigBuilder toBuilder() {
        return ConfigBuilder.create().mergeFromMessage(this);
    }
}
