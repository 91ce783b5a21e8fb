/*
 * Carries one scan record made of three c-valued identifiers, a long timestamp and five int
 * values, with bits 1 to 256 of bitField0 marking which of the nine are present.
 * ScanRecordBuilder2 fills the package-private fields through buildPartial. a then writes the
 * present fields as fields 1 to 9 in order, and c sums their sizes once and caches the total. No
 * field needs checking, so isInitialized reports true.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import java.io.IOException;

@SuppressWarnings("ALL")
public final class ScanRecord2 extends j {
    private static final ScanRecord2 DEFAULT_INSTANCE;
    /**
     * Field k uses bit 1 << (k - 1): deviceId uses 1, model 2, serial 4, timestamp 8, and so on up
     * to version, which is field 9 and uses 1 << 8 = 256.
     */
    int bitField0;
    c deviceId;
    c model;
    c serial;
    long timestamp;
    int score;
    int level;
    int count;
    int flags;
    int version;
    /**
     * The value -1 means not yet checked; on its first call isInitialized stores 1, since no field
     * needs checking.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private ScanRecord2() {
        super((byte) 0);
    }

    // Used only for the default instance
    private ScanRecord2(byte noInit) {
    }

    ScanRecord2(char unused) {
        this();
    }

    public final boolean hasDeviceId() {
        return (1 & bitField0) == 1;
    }

    public final boolean hasModel() {
        return (2 & bitField0) == 2;
    }

    public final boolean hasSerial() {
        return (4 & bitField0) == 4;
    }

    public final boolean hasTimestamp() {
        return (8 & bitField0) == 8;
    }

    public final boolean hasScore() {
        return (16 & bitField0) == 16;
    }

    public final boolean hasLevel() {
        return (32 & bitField0) == 32;
    }

    public final boolean hasCount() {
        return (64 & bitField0) == 64;
    }

    public final boolean hasFlags() {
        return (128 & bitField0) == 128;
    }

    public final boolean hasVersion() {
        return (256 & bitField0) == 256;
    }

    /**
     * Returns the stored value even when hasDeviceId is false; for a record built from a builder
     * that never set it, this is c.a.
     */
    public final c getDeviceId() {
        return deviceId;
    }

    public final c getModel() {
        return model;
    }

    public final c getSerial() {
        return serial;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getScore() {
        return score;
    }

    public final int getLevel() {
        return level;
    }

    public final int getCount() {
        return count;
    }

    public final int getFlags() {
        return flags;
    }

    public final int getVersion() {
        return version;
    }

    public final boolean isInitialized() {
        byte b = memoizedIsInitialized;
        if (b != -1) {
            return b == 1;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    public final void a(g output) throws IOException {
        // Calling c first fills memoizedSerializedSize before any field is written.
        c();
        if ((1 & bitField0) == 1) {
            output.a(1, deviceId);
        }

        if ((2 & bitField0) == 2) {
            output.a(2, model);
        }

        if ((4 & bitField0) == 4) {
            output.a(3, serial);
        }

        if ((8 & bitField0) == 8) {
            // Java picks the a overload from the argument's static type: fields 1 to 3 pass a c
            // value, field 4 passes a long, and fields 5 to 9 pass an int.
            output.a(4, timestamp);
        }

        if ((16 & bitField0) == 16) {
            output.a(5, score);
        }

        if ((32 & bitField0) == 32) {
            output.a(6, level);
        }

        if ((64 & bitField0) == 64) {
            output.a(7, count);
        }

        if ((128 & bitField0) == 128) {
            output.a(8, flags);
        }

        if ((256 & bitField0) == 256) {
            output.a(9, version);
        }

    }

    public final int c() {
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            i = 0;
            if ((1 & bitField0) == 1) {
                // Fields 1 to 4 are sized with g.b and fields 5 to 9 with g.c, following the same
                // split by type as the writes in a.
                i += g.b(1, deviceId);
            }

            if ((2 & bitField0) == 2) {
                i += g.b(2, model);
            }

            if ((4 & bitField0) == 4) {
                i += g.b(3, serial);
            }

            if ((8 & bitField0) == 8) {
                i += g.b(4, timestamp);
            }

            if ((16 & bitField0) == 16) {
                i += g.c(5, score);
            }

            if ((32 & bitField0) == 32) {
                i += g.c(6, level);
            }

            if ((64 & bitField0) == 64) {
                i += g.c(7, count);
            }

            if ((128 & bitField0) == 128) {
                i += g.c(8, flags);
            }

            if ((256 & bitField0) == 256) {
                i += g.c(9, version);
            }

            // Later calls return this cached total without looking at the fields again.
            memoizedSerializedSize = i;
            return i;
        }
    }

    public static ScanRecordBuilder2 newBuilder() {
        return new ScanRecordBuilder2();
    }

    public static ScanRecord2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Built with the constructor that skips super((byte) 0). Every field takes its empty value
        // and bitField0 stays 0, so no field counts as present.
        DEFAULT_INSTANCE = new ScanRecord2((byte) 0);
        DEFAULT_INSTANCE.deviceId = c.a;
        DEFAULT_INSTANCE.model = c.a;
        DEFAULT_INSTANCE.serial = c.a;
        DEFAULT_INSTANCE.timestamp = 0L;
        DEFAULT_INSTANCE.score = 0;
        DEFAULT_INSTANCE.level = 0;
        DEFAULT_INSTANCE.count = 0;
        DEFAULT_INSTANCE.flags = 0;
        DEFAULT_INSTANCE.version = 0;
    }

}
