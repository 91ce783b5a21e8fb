/*
 * Collects the seven AppRecord fields with their own presence bits, either through setters or by
 * reading tagged values from an f stream, and copies them into a new AppRecord on build. The tags
 * read match the fields AppRecord writes: 10 name (1), 18 package name (2), 24 version code (3),
 * 32 flags (4), 42 signature (5), 48 vendor (6) and 56 install time (7). Setting or reading a
 * field again overwrites its earlier value. b restores every default, and c clones through build.
 */
package com.zenralix.security.service.messages;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class AppRecordBuilder extends k {
    private Object name;
    private Object packageName;
    private int versionCode;
    private int flags;
    private Object signature;
    private ChannelType vendor;
    private long installTime;
    /**
     * Uses the same bit layout as AppRecord.bits; build carries these bits across one by one.
     */
    private int bits;

    /**
     * Text fields start as empty strings and vendor as the default constant, matching AppRecord's
     * default instance.
     */
    AppRecordBuilder() {
        this.name = "";
        this.packageName = "";
        this.signature = "";
        this.vendor = ChannelType.XIAOMI;
    }

    /**
     * Reads tags until it meets tag 0 or a tag that cannot be skipped, then returns this builder.
     * Values already in the builder stay unless the stream carries the same field again.
     */
    private AppRecordBuilder parseFrom(f input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                default: {
                    // Unknown fields are skipped; anything that cannot be skipped ends parsing.
                    if (input.b(tag)) {
                        continue;
                    }
                }
                // Reached for tag 0, and also by fall-through from default when a tag cannot be
                // skipped, so parsing stops quietly and keeps what it has read so far.
                case 0: {
                    return this;
                }
                case 10: {
                    this.bits |= 1;
                    this.name = input.e();
                    break;
                }
                case 18: {
                    this.bits |= 2;
                    this.packageName = input.e();
                    break;
                }
                case 24: {
                    this.bits |= 4;
                    this.versionCode = input.c();
                    break;
                }
                case 32: {
                    this.bits |= 8;
                    this.flags = input.c();
                    break;
                }
                case 42: {
                    this.bits |= 16;
                    this.signature = input.e();
                    break;
                }
                case 48: {
                    // A number that fromNumber does not know yields null. The value is then
                    // dropped, bit 32 stays as it was and vendor keeps its previous value.
                    ChannelType channelType = ChannelType.fromNumber(input.f());
                    if (channelType != null) {
                        this.bits |= 32;
                        this.vendor = channelType;
                    }
                    break;
                }
                // This is the last case, so reaching its end without a break simply loops back for
                // the next tag.
                case 56: {
                    this.bits |= 64;
                    this.installTime = input.b();
                }
            }
        }
    }

    @Override
    public final b_2 a(f input, i registry) throws IOException {
        return this.parseFrom(input);
    }

    public final AppRecordBuilder setVersionCode(int versionCode) {
        this.bits |= 4;
        this.versionCode = versionCode;
        return this;
    }

    public final AppRecordBuilder setInstallTime(long installTime) {
        this.bits |= 64;
        this.installTime = installTime;
        return this;
    }

    /**
     * A null enum is rejected with NullPointerException before any state changes, as are null
     * values in the three text setters.
     */
    public final AppRecordBuilder setVendor(ChannelType channelType) {
        if (channelType == null) {
            throw new NullPointerException();
        }
        this.bits |= 32;
        this.vendor = channelType;
        return this;
    }

    public final AppRecordBuilder setName(String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        this.bits |= 1;
        this.name = name;
        return this;
    }

    public final AppRecordBuilder setPackageName(String packageName) {
        if (packageName == null) {
            throw new NullPointerException();
        }
        this.bits |= 2;
        this.packageName = packageName;
        return this;
    }

    public final AppRecordBuilder setFlags(int flags) {
        this.bits |= 8;
        this.flags = flags;
        return this;
    }

    public final AppRecordBuilder setSignature(String signature) {
        if (signature == null) {
            throw new NullPointerException();
        }
        this.bits |= 16;
        this.signature = signature;
        return this;
    }

    /**
     * Each mask clears one bit: -2 is ~1, -3 is ~2, and so on up to -65, which is ~64. After the
     * reset, bits is 0 and every field holds its default.
     */
    @Override
    public final k b() {
        super.b();
        this.name = "";
        this.bits &= -2;
        this.packageName = "";
        this.bits &= -3;
        this.versionCode = 0;
        this.bits &= -5;
        this.flags = 0;
        this.bits &= -9;
        this.signature = "";
        this.bits &= -17;
        this.vendor = ChannelType.XIAOMI;
        this.bits &= -33;
        this.installTime = 0;
        this.bits &= -65;
        return this;
    }

    @Override
    public final r b(f input, i registry) throws IOException {
        return this.parseFrom(input);
    }

    @Override
    public final k c() {
        AppRecordBuilder builder = new AppRecordBuilder();
        AppRecord record = this.build();
        if (record != AppRecord.getDefaultInstance()) {
            if (record.hasName()) {
                builder.setName(record.getName());
            }
            if (record.hasPackageName()) {
                builder.setPackageName(record.getPackageName());
            }
            if (record.hasVersionCode()) {
                builder.setVersionCode(record.getVersionCode());
            }
            if (record.hasFlags()) {
                builder.setFlags(record.getFlags());
            }
            if (record.hasSignature()) {
                builder.setSignature(record.getSignature());
            }
            if (record.hasVendor()) {
                builder.setVendor(record.getVendor());
            }
            if (record.hasInstallTime()) {
                builder.setInstallTime(record.getInstallTime());
            }
        }
        return builder;
    }

    /**
     * Copies every value, present or not, but sets the record's bits only for present fields, so
     * record.bits ends equal to this.bits. For example, bits 5 gives a record with name and
     * versionCode present. No required-field check runs here. The builder keeps its state, so it
     * can be built again, and the record shares the String or byte objects the builder holds.
     */
    public final AppRecord build() {
        AppRecord record = new AppRecord('\0');
        int bitValue = 1;
        int bitsSoFar = 0;
        if ((this.bits & bitValue) == bitValue) {
            bitsSoFar |= 1;
        }
        record.name = this.name;
        if ((this.bits & 2) == 2) {
            bitsSoFar |= 2;
        }
        record.packageName = this.packageName;
        if ((this.bits & 4) == 4) {
            bitsSoFar |= 4;
        }
        record.versionCode = this.versionCode;
        if ((this.bits & 8) == 8) {
            bitsSoFar |= 8;
        }
        record.flags = this.flags;
        if ((this.bits & 16) == 16) {
            bitsSoFar |= 16;
        }
        record.signature = this.signature;
        if ((this.bits & 32) == 32) {
            bitsSoFar |= 32;
        }
        record.vendor = this.vendor;
        if ((this.bits & 64) == 64) {
            bitsSoFar |= 64;
        }
        record.installTime = this.installTime;
        record.bits = bitsSoFar;
        return record;
    }
}
