/*
 * Collects the nine fields of a ScanRecord2 together with their presence bits, and buildPartial
 * copies them into a new record. Values come in either through the setters, which set a value and
 * its bit together, or through readFrom, which parses tagged input and sets the same bits per tag.
 * b clears every value and bit, and c clones the builder by building a record and replaying that
 * record's present fields into a fresh builder.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.c;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

@SuppressWarnings("ALL")
public final class ScanRecordBuilder2 extends k {
    /**
     * Uses the same bit layout as ScanRecord2.bitField0, so buildPartial can carry each bit across
     * one for one.
     */
    private int bitField0;
    private c deviceId;
    private c model;
    private c serial;
    private long timestamp;
    private int score;
    private int level;
    private int count;
    private int flags;
    private int version;

    /**
     * The three c fields start at c.a, the value the default record holds, and the numeric fields
     * start at Java's zero.
     */
    ScanRecordBuilder2() {
        deviceId = c.a;
        model = c.a;
        serial = c.a;
    }

    public final k b() {
        // Each value is reset before its bit is cleared with the complement of that bit. For
        // example, -9 is ~8 and clears only the timestamp bit, so 15 & -9 gives 7.
        super.b();
        deviceId = c.a;
        bitField0 &= -2;
        model = c.a;
        bitField0 &= -3;
        serial = c.a;
        bitField0 &= -5;
        timestamp = 0L;
        bitField0 &= -9;
        score = 0;
        bitField0 &= -17;
        level = 0;
        bitField0 &= -33;
        count = 0;
        bitField0 &= -65;
        flags = 0;
        bitField0 &= -129;
        version = 0;
        bitField0 &= -257;
        return this;
    }

    public final k c() {
        ScanRecordBuilder2 copy = new ScanRecordBuilder2();
        // The copy starts as a fresh builder, so fields whose bit is clear in the built record
        // keep their empty values and clear bits.
        ScanRecord2 other = buildPartial();
        if (other != ScanRecord2.getDefaultInstance()) {
            if (other.hasDeviceId()) {
                copy.setDeviceId(other.getDeviceId());
            }

            if (other.hasModel()) {
                copy.setModel(other.getModel());
            }

            if (other.hasSerial()) {
                copy.setSerial(other.getSerial());
            }

            if (other.hasTimestamp()) {
                copy.setTimestamp(other.getTimestamp());
            }

            if (other.hasScore()) {
                copy.setScore(other.getScore());
            }

            if (other.hasLevel()) {
                // level is written straight into the copy and sets bit 32, exactly as readFrom
                // does for tag 48.
                int value = other.getLevel();
                copy.bitField0 |= 32;
                copy.level = value;
            }

            if (other.hasCount()) {
                copy.setCount(other.getCount());
            }

            if (other.hasFlags()) {
                copy.setFlags(other.getFlags());
            }

            if (other.hasVersion()) {
                copy.setVersion(other.getVersion());
            }
        }

        return copy;
    }

    public final ScanRecord2 buildPartial() {
        // Values are copied whatever their bits say, and the result's bitField0 is rebuilt bit by
        // bit. For example, a builder with bits 1 and 8 set (9) gives a record that reports only
        // deviceId and timestamp as present.
        ScanRecord2 result = new ScanRecord2('\0');
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
        }

        // The c reference is assigned directly, so the builder and the record hold the same
        // object.
        result.deviceId = deviceId;
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }

        result.model = model;
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }

        result.serial = serial;
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }

        result.timestamp = timestamp;
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }

        result.score = score;
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }

        result.level = level;
        if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 64;
        }

        result.count = count;
        if ((from_bitField0_ & 128) == 128) {
            to_bitField0_ |= 128;
        }

        result.flags = flags;
        if ((from_bitField0_ & 256) == 256) {
            to_bitField0_ |= 256;
        }

        result.version = version;
        result.bitField0 = to_bitField0_;
        return result;
    }

    private ScanRecordBuilder2 readFrom(f input) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited values, and tags 32 to 72
            // in steps of 8 are fields 4 to 9 as varints; tag 0 ends the read.
            int tag = input.a();
            switch(tag) {
                case 0:
                    return this;
                default:
                    // Reading continues past an unknown tag only when input.b returns true;
                    // otherwise it stops and keeps everything read so far.
                    if (input.b(tag)) {
                        continue;
                    }

                    return this;
                case 10:
                    bitField0 |= 1;
                    deviceId = input.e();
                    break;
                case 18:
                    bitField0 |= 2;
                    model = input.e();
                    break;
                case 26:
                    bitField0 |= 4;
                    serial = input.e();
                    break;
                case 32:
                    bitField0 |= 8;
                    // Only the timestamp is read with input.b; every int field is read with
                    // input.c.
                    timestamp = input.b();
                    break;
                case 40:
                    bitField0 |= 16;
                    score = input.c();
                    break;
                case 48:
                    bitField0 |= 32;
                    level = input.c();
                    break;
                case 56:
                    bitField0 |= 64;
                    count = input.c();
                    break;
                case 64:
                    bitField0 |= 128;
                    flags = input.c();
                    break;
                case 72:
                    bitField0 |= 256;
                    // As the last case, tag 72 leaves the switch without a break, and the loop
                    // then reads the next tag.
                    version = input.c();
            }
        }
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return readFrom(input);
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return readFrom(input);
    }

    public final ScanRecordBuilder2 setDeviceId(c value) {
        // A null value throws before any value or bit changes, so the builder keeps its previous
        // state.
        if (value == null) {
            throw new NullPointerException();
        } else {
            deviceId = value;
            bitField0 |= 1;
            return this;
        }
    }

    public final ScanRecordBuilder2 setModel(c value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            model = value;
            bitField0 |= 2;
            return this;
        }
    }

    public final ScanRecordBuilder2 setSerial(c value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            serial = value;
            bitField0 |= 4;
            return this;
        }
    }

    public final ScanRecordBuilder2 setTimestamp(long value) {
        // Any long is accepted and the bit is still set, so an explicit zero counts as present,
        // unlike an untouched field.
        timestamp = value;
        bitField0 |= 8;
        return this;
    }

    public final ScanRecordBuilder2 setScore(int value) {
        score = value;
        bitField0 |= 16;
        return this;
    }

    public final ScanRecordBuilder2 setCount(int value) {
        count = value;
        bitField0 |= 64;
        return this;
    }

    public final ScanRecordBuilder2 setFlags(int value) {
        flags = value;
        bitField0 |= 128;
        return this;
    }

    public final ScanRecordBuilder2 setVersion(int value) {
        version = value;
        bitField0 |= 256;
        return this;
    }
}
