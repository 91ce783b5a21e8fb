package com.zenralix.security.service.network.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder for CalibrationRequest. bitField0 uses the same bits 1 to 8 as
 * CalibrationRequest.flags. Its extra bit 16 means entries is a private ArrayList that this
 * builder may change.
 */
public final class CalibrationRequestBuilder extends com.a.b.k
{
    private Object operatorNumber;
    private int brand;
    private int province;
    private int city;
    private List entries;
    private int bitField0;

    CalibrationRequestBuilder()
    {
        // Defaults match the default instance: an empty operator number and an immutable empty
        // list.
        operatorNumber = "";
        entries = Collections.emptyList();
    }

    private CalibrationRequestBuilder mergeFromStream(com.a.b.f input, com.a.b.i extensionRegistry)
        throws IOException
    {

        int tag = 0;
        // Tags are field number << 3 | wire type. So 10 is field 1, length-delimited; 16, 24 and
        // 32 are fields 2 to 4 as varints; 42 (5 << 3 | 2) is field 5, the repeated entries. Tag 0
        // ends the input, and reading also stops when input.b(tag) returns false.
        do
        {
            tag = input.a();
            switch (tag)
            {
                case 0:
                    return this;
                default:
                    if (!input.b(tag))
                    {
                        return this;
                    }
                    continue;
                case 10:
                    bitField0 |= 1;
                    // Scalar fields keep the last value read, while entries accumulate.
                    operatorNumber = input.e();
                    continue;
                case 16:
                    bitField0 |= 2;
                    brand = input.c();
                    continue;
                case 24:
                    bitField0 |= 4;
                    province = input.c();
                    continue;
                case 32:
                    bitField0 |= 8;
                    city = input.c();
                    continue;
                case 42:
                    // Unlike addEntry, a parsed entry is not checked with isInitialized.
                    SmsEntryBuilder newBuilder = SmsEntry.newBuilder();
                    input.a(newBuilder, extensionRegistry);
                    SmsEntry value = newBuilder.build();
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    ensureEntriesMutable();
                    entries.add(value);
                    continue;
            }
        }
        while(true);
    }

    /**
     * Copy-on-write: the list may be shared with a built request or be Collections.emptyList(), so
     * it is copied once before the first change.
     */
    private void ensureEntriesMutable()
    {
        if ((bitField0 & 16) != 16)
        {
            entries = new ArrayList(entries);
            bitField0 |= 16;
        }
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
        throws IOException
    {
        return mergeFromStream(input, extensionRegistry);
    }

    public final CalibrationRequestBuilder setBrand(int value)
    {
        bitField0 |= 2;
        brand = value;
        return this;
    }

    public final CalibrationRequestBuilder addEntry(SmsEntryBuilder builderForValue)
    {
        ensureEntriesMutable();
        List list = entries;
        SmsEntry value = builderForValue.build();
        // An entry lacking an address or a body is rejected with com.a.b.s before it is added.
        if (!value.isInitialized())
        {
            throw new com.a.b.s();
        }
        list.add(value);
        return this;
    }

    public final CalibrationRequestBuilder setOperatorNumber(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        bitField0 |= 1;
        operatorNumber = value;
        return this;
    }

    @Override
    public final com.a.b.k b()
    {
        super.b();
        operatorNumber = "";
        // Each mask clears one presence bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is ~8 and -17 is
        // ~16.
        bitField0 &= -2;
        brand = 0;
        bitField0 &= -3;
        province = 0;
        bitField0 &= -5;
        city = 0;
        bitField0 &= -9;
        entries = Collections.emptyList();
        bitField0 &= -17;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
        throws IOException
    {
        return mergeFromStream(input, extensionRegistry);
    }

    public final CalibrationRequestBuilder setProvince(int value)
    {
        bitField0 |= 4;
        province = value;
        return this;
    }

    @Override
    public final com.a.b.k c()
    {
        // Copies the current state into a fresh builder by building a snapshot and re-setting only
        // the fields marked present.
        CalibrationRequestBuilder builder = new CalibrationRequestBuilder();
        CalibrationRequest buildPartial = build();
        if (buildPartial == CalibrationRequest.getDefaultInstance())
        {
            return builder;
        }
        if (buildPartial.hasOperatorNumber())
        {
            builder.setOperatorNumber(buildPartial.getOperatorNumber());
        }
        if (buildPartial.hasBrand())
        {
            builder.setBrand(buildPartial.getBrand());
        }
        if (buildPartial.hasProvince())
        {
            builder.setProvince(buildPartial.getProvince());
        }
        if (buildPartial.hasCity())
        {
            builder.setCity(buildPartial.getCity());
        }
        if (!buildPartial.entries.isEmpty())
        {
            if (!builder.entries.isEmpty())
            {
                builder.ensureEntriesMutable();
                builder.entries.addAll(buildPartial.entries);
            }
            else
            {
                // The snapshot's list is shared, and clearing bit 16 makes the next change copy it
                // first.
                builder.entries = buildPartial.entries;
                builder.bitField0 &= -17;
            }
        }
        return builder;
    }

    public final CalibrationRequestBuilder setCity(int value)
    {
        bitField0 |= 8;
        city = value;
        return this;
    }

    public final CalibrationRequest build()
    {
        CalibrationRequest result = new CalibrationRequest(((char)(0)));
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 1) == 1)
        {
            to_bitField0 |= 1;
        }
        // Values are copied even when their bit is clear; only flags decides what counts as
        // present.
        result.operatorNumber = operatorNumber;
        if ((from_bitField0 & 2) == 2)
        {
            to_bitField0 |= 2;
        }
        result.brand = brand;
        if ((from_bitField0 & 4) == 4)
        {
            to_bitField0 |= 4;
        }
        result.province = province;
        if ((from_bitField0 & 8) == 8)
        {
            to_bitField0 |= 8;
        }
        result.city = city;
        // The list handed to the result is made unmodifiable and bit 16 is cleared. Later addEntry
        // calls then copy it and never change a built request.
        if ((bitField0 & 16) == 16)
        {
            entries = Collections.unmodifiableList(entries);
            bitField0 &= -17;
        }
        result.entries = entries;
        result.flags = to_bitField0;
        return result;
    }

    public final SmsEntry getEntry(int index)
    {
        return (SmsEntry)entries.get(index);
    }

    public final int getEntryCount()
    {
        return entries.size();
    }
}
