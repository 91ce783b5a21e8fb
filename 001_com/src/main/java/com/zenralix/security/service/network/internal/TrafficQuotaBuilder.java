package com.zenralix.security.service.network.internal;

import java.io.IOException;

/**
 * Builder for TrafficQuota; bitField0 bit 1 marks amount and bit 2 marks offset.
 * CalibrationCallback reads the parsed values straight from this builder.
 */
public final class TrafficQuotaBuilder extends com.a.b.k
{
    private long amount;
    private long offset;
    private int bitField0;

    TrafficQuotaBuilder()
    {
    }

    private TrafficQuotaBuilder mergeFromStream(com.a.b.f input)
        throws IOException
    {

        int tag = 0;
        do
        {
            // Tag 8 is field 1 and 16 is field 2, both varints (1 << 3 | 0, 2 << 3 | 0). Tag 0, or
            // input.b(tag) returning false, ends reading.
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
                case 8:
                    bitField0 |= 1;
                    amount = input.b();
                    continue;
                case 16:
                    bitField0 |= 2;
                    offset = input.b();
                    continue;
            }
        }
        while(true);
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
        throws IOException
    {
        return mergeFromStream(input);
    }

    @Override
    public final com.a.b.k b()
    {
        super.b();
        amount = 0L;
        // -2 is ~1 and -3 is ~2, so each step clears one presence bit.
        bitField0 &= -2;
        offset = 0L;
        bitField0 &= -3;
        return this;
    }

    @Override
    public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
        throws IOException
    {
        return mergeFromStream(input);
    }

    @Override
    public final com.a.b.k c()
    {
        // Builds a snapshot inline, then copies only the flagged values into the new builder, so
        // unset values stay 0 in the copy.
        TrafficQuotaBuilder builder = new TrafficQuotaBuilder();
        TrafficQuota buildPartial = new TrafficQuota(((char)(0)));
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 1) == 1)
        {
            to_bitField0 |= 1;
        }
        buildPartial.amount = amount;
        if ((from_bitField0 & 2) == 2)
        {
            to_bitField0 |= 2;
        }
        buildPartial.offset = offset;
        buildPartial.flags = to_bitField0;
        if (buildPartial == TrafficQuota.getDefaultInstance())
        {
            return builder;
        }
        if (buildPartial.hasAmount())
        {
            long value = buildPartial.getAmount();
            builder.bitField0 |= 1;
            builder.amount = value;
        }
        if (buildPartial.hasOffset())
        {
            long value = buildPartial.getOffset();
            builder.bitField0 |= 2;
            builder.offset = value;
        }
        return builder;
    }

    /**
     * Reads the builder's own bits, not the flags of a built TrafficQuota.
     */
    public final boolean hasAmount()
    {
        return (1 & bitField0) == 1;
    }

    public final long getAmount()
    {
        return amount;
    }

    public final boolean hasOffset()
    {
        return (2 & bitField0) == 2;
    }

    public final long getOffset()
    {
        return offset;
    }
}
