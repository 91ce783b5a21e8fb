/*
 * Collects label, owner and note for a DeviceInfo, either from setLabel or from a com.a.b.f input
 * read by mergeFromStream, and tracks which fields were given in bitField0_ with the same bits 1,
 * 2 and 4 the message uses. buildPartial copies the values and bits into a new DeviceInfo without
 * checking isInitialized, and b() clears everything back to empty strings.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class DeviceInfoBuilder extends com.a.b.k
{

    DeviceInfoBuilder() {
        label = "";
        owner = "";
        note = "";
    }

    // Reads fields until the end of input or a tag that cannot be skipped
    private DeviceInfoBuilder mergeFromStream(com.a.b.f input) throws IOException {
        while (true) {
            int i = input.a();
            switch (i) {
                case 0:
                    return this;

                // Tags 10, 18 and 26 fill label, owner and note, which DeviceInfo writes with
                // numbers 1, 2 and 3; a repeated tag overwrites the earlier value.
                case 10:
                    bitField0_ = 1 | bitField0_;
                    label = input.e();
                    break;

                case 18:
                    bitField0_ = 2 | bitField0_;
                    owner = input.e();
                    break;

                case 26:
                    bitField0_ = 4 | bitField0_;
                    note = input.e();
                    break;

                default:
                    if (!input.b(i)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        // The extension registry is not passed on; parsing depends only on input.
        return mergeFromStream(input);
    }

    public final DeviceInfoBuilder setLabel(String s) {
        if (s == null) {
            throw new NullPointerException();
        } else {
            bitField0_ = 1 | bitField0_;
            label = s;
            return this;
        }
    }

    @Override
    public final com.a.b.k b() {
        super.b();
        label = "";
        // -2, -3 and -5 are the complements of bits 1, 2 and 4; for example bits 7 become 6, then
        // 4, then 0.
        bitField0_ = -2 & bitField0_;
        owner = "";
        bitField0_ = -3 & bitField0_;
        note = "";
        bitField0_ = -5 & bitField0_;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
        return mergeFromStream(input);
    }

    @Override
    public final com.a.b.k c() {
        // Copies the builder by taking a buildPartial snapshot and setting only the fields whose
        // bit is present on it into a fresh builder; an owner or note read as null is refused with
        // NullPointerException.
        DeviceInfoBuilder deviceinfobuilder = new DeviceInfoBuilder();
        DeviceInfo deviceinfo = buildPartial();
        if (deviceinfo != DeviceInfo.getDefaultInstance()) {
            if (deviceinfo.hasLabel()) {
                deviceinfobuilder.setLabel(deviceinfo.getLabel());
            }
            if (deviceinfo.hasOwner()) {
                String s = deviceinfo.getOwner();
                if (s == null) {
                    throw new NullPointerException();
                }
                deviceinfobuilder.bitField0_ = 2 | deviceinfobuilder.bitField0_;
                deviceinfobuilder.owner = s;
            }
            if (deviceinfo.hasNote()) {
                String s = deviceinfo.getNote();
                if (s == null) {
                    throw new NullPointerException();
                }
                deviceinfobuilder.bitField0_ = 4 | deviceinfobuilder.bitField0_;
                deviceinfobuilder.note = s;
            }
        }
        return deviceinfobuilder;
    }

    public final DeviceInfo buildPartial() {
        int i = 0;
        DeviceInfo deviceinfo = new DeviceInfo('\0');
        int j = bitField0_;
        // Only set bits carry over, while all three values are copied whatever their bits; for
        // example builder bits 5 give the message bits 5 with owner still copied at its current
        // value.
        if ((j & 1) != 1)
            i = 0;
        else
            i = 1;
        deviceinfo.label = label;
        if ((j & 2) == 2) {
            i |= 2;
        }
        deviceinfo.owner = owner;
        if ((j & 4) == 4) {
            i |= 4;
        }
        deviceinfo.note = note;
        deviceinfo.bitField0_ = i;
        return deviceinfo;
    }

    private int bitField0_;
    private Object label;
    private Object note;
    private Object owner;
}
