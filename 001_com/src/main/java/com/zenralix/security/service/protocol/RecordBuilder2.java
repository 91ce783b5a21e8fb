/*
 * RecordBuilder2 builds a Notice from six optional fields, filled by setters, by merging another
 * Notice, or by reading encoded fields from an f. Each field has its own bit in bitField, from 1
 * for count up to 32 for extra. buildPartial copies both the values and these bits into the
 * Notice's presenceBits. The builder's names differ from Notice's: count, time, name, host, path
 * and extra are stored into code, time, title, message, url and source.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;

public final class RecordBuilder2 extends k {
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark count, time, name, host, path and extra as set.
     */
    private int bitField;
    private int count;
    private long time;
    /**
     * After parsing, these Object fields hold whatever input.e returned, not necessarily a String.
     */
    private Object name = "";
    private Object host = "";
    private Object path = "";
    private Object extra = "";

    RecordBuilder2() {
    }

    private RecordBuilder2 mergeFrom(f input) throws IOException {
        while (true) {
            int tag = input.a();
            // Tag = (field number << 3) | wire type; 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                // 8 and 16 are fields 1 and 2 with wire type 0, read by input.c into the int and
                // by input.b into the long. 26 through 50 are fields 3 to 6 with wire type 2.
                case 8:
                    this.bitField |= 1;
                    count = input.c();
                    break;
                case 16:
                    this.bitField |= 2;
                    time = input.b();
                    break;
                case 26:
                    this.bitField |= 4;
                    name = input.e();
                    break;
                case 34:
                    this.bitField |= 8;
                    host = input.e();
                    break;
                case 42:
                    this.bitField |= 16;
                    path = input.e();
                    break;
                case 50:
                    this.bitField |= 32;
                    extra = input.e();
                    break;
            }
        }
    }

    /**
     * Copies only the fields the other Notice reports as present, overwriting any values already
     * here. The default instance is skipped as a whole.
     */
    public RecordBuilder2 mergeFrom(Notice other) {
        if (other != Notice.getDefaultInstance()) {
            if (other.hasCode()) {
                setCount(other.getCode());
            }
            if (other.hasTime()) {
                setTime(other.getTime());
            }
            if (other.hasTitle()) {
                setName(other.getTitle());
            }
            if (other.hasMessage()) {
                setHost(other.getMessage());
            }
            if (other.hasUrl()) {
                setPath(other.getUrl());
            }
            if (other.hasSource()) {
                setExtra(other.getSource());
            }
        }
        return this;
    }

    /**
     * Unlike the string setters, the numeric setters accept any value, including 0, and still mark
     * the field as present.
     */
    public RecordBuilder2 setCount(int value) {
        this.bitField |= 1;
        count = value;
        return this;
    }

    public RecordBuilder2 setTime(long value) {
        this.bitField |= 2;
        time = value;
        return this;
    }

    public RecordBuilder2 setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4;
        name = value;
        return this;
    }

    public RecordBuilder2 setHost(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        host = value;
        return this;
    }

    public RecordBuilder2 setPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16;
        path = value;
        return this;
    }

    public RecordBuilder2 setExtra(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 32;
        extra = value;
        return this;
    }

    @Override
    public final k b() {
        super.b();
        // The masks -2, -3, -5, -9, -17 and -33 each clear one bit, 1 through 32, so every field
        // reads as absent again.
        count = 0;
        this.bitField &= -2;
        time = 0;
        this.bitField &= -3;
        name = "";
        this.bitField &= -5;
        host = "";
        this.bitField &= -9;
        path = "";
        this.bitField &= -17;
        extra = "";
        this.bitField &= -33;
        return this;
    }

    @Override
    public final k c() {
        // Copies by merging a partial Notice into a fresh builder, so only the fields present here
        // are carried over.
        return new RecordBuilder2().mergeFrom(buildPartial());
    }

    public Notice build() {
        Notice result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Thrown when Notice.isInitialized rejects the partial result.
        throw new s();
    }

    public Notice buildPartial() {
        Notice result = new Notice('\0');
        int from_bitField = this.bitField;
        // Every value is copied whether it was set or not; only to_bitField tells the Notice which
        // ones count as present. For example, after only setCount(5) and setName("x"),
        // presenceBits is 1 | 4 = 5.
        int to_bitField = 0;
        if ((this.bitField & 1) == 1) {
            to_bitField = 0 | 1;
        }
        result.code = count;
        if ((this.bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.time = time;
        if ((this.bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.title = name;
        if ((this.bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.message = host;
        if ((this.bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.url = path;
        if ((this.bitField & 32) == 32) {
            to_bitField |= 32;
        }
        result.source = extra;
        result.presenceBits = to_bitField;
        return result;
    }

    @Override
    public final b_2 a(f input, i extensionRegistry) throws IOException {
        // Both parse overrides ignore the registry argument and go to the private mergeFrom.
        return mergeFrom(input);
    }

    @Override
    public final r b(f input, i extensionRegistry) throws IOException {
        return mergeFrom(input);
    }
}
