package com.zenralix.security.service.network.internal;

import java.io.IOException;

/**
 * Builder for SmsEntry; bitField0 bit 1 marks address and bit 2 marks body.
 */
public final class SmsEntryBuilder extends com.a.b.k
{
    private Object address;
    private Object body;
    private int bitField0;

    SmsEntryBuilder()
    {
        address = "";
        body = "";
    }

    private SmsEntryBuilder mergeFromStream(com.a.b.f input)
        throws IOException
    {

        int tag = 0;
        do
        {
            // Tag 10 is field 1 and 18 is field 2, both length-delimited (1 << 3 | 2, 2 << 3 | 2).
            // Tag 0 ends reading, as does input.b(tag) returning false. A field read twice keeps
            // the last value.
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
                    address = input.e();
                    continue;
                case 18:
                    bitField0 |= 2;
                    body = input.e();
                    continue;
            }
        }
        while(true);
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
        throws IOException
    {
        // The extension registry is not passed on.
        return mergeFromStream(input);
    }

    public final SmsEntryBuilder setAddress(String value)
    {
        // Null is rejected, while an empty String is allowed and still marks the field present.
        if (value == null)
        {
            throw new NullPointerException();
        }
        bitField0 |= 1;
        address = value;
        return this;
    }

    @Override
    public final com.a.b.k b()
    {
        super.b();
        address = "";
        bitField0 &= -2;
        body = "";
        bitField0 &= -3;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
        throws IOException
    {
        return mergeFromStream(input);
    }

    public final SmsEntryBuilder setBody(String value)
    {
        if (value == null)
        {
            throw new NullPointerException();
        }
        bitField0 |= 2;
        body = value;
        return this;
    }

    @Override
    public final com.a.b.k c()
    {
        // Copies only the fields marked present; unset ones keep the empty defaults.
        SmsEntryBuilder builder = new SmsEntryBuilder();
        SmsEntry buildPartial = build();
        if (buildPartial == SmsEntry.getDefaultInstance())
        {
            return builder;
        }
        if (buildPartial.hasAddress())
        {
            builder.setAddress(buildPartial.getAddress());
        }
        if (buildPartial.hasBody())
        {
            builder.setBody(buildPartial.getBody());
        }
        return builder;
    }

    public final SmsEntry build()
    {
        SmsEntry result = new SmsEntry(((char)(0)));
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 1) == 1)
        {
            to_bitField0 |= 1;
        }
        // Values are copied regardless of their bit. flags alone marks presence, so an entry built
        // without bits reports neither field.
        result.address = address;
        if ((from_bitField0 & 2) == 2)
        {
            to_bitField0 |= 2;
        }
        result.body = body;
        result.flags = to_bitField0;
        return result;
    }
}
