package com.zenralix.security.service.network.internal;

import java.io.IOException;

/**
 * Server answer to a calibration: amount (flag bit 1) and offset (flag bit 2), both longs.
 */
public final class TrafficQuota extends com.a.b.j
{
    private static final TrafficQuota DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    int flags;
    long amount;
    long offset;

    static
    {
        DEFAULT_INSTANCE = new TrafficQuota((byte)0);
        DEFAULT_INSTANCE.amount = 0L;
        DEFAULT_INSTANCE.offset = 0L;
    }

    private TrafficQuota()
    {
        super((byte)0);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private TrafficQuota(byte noInit)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static TrafficQuota getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static TrafficQuotaBuilder newBuilder()
    {
        return new TrafficQuotaBuilder();
    }

    @Override
    public final void a(com.a.b.g output)
        throws IOException
    {
        // Fills memoizedSerializedSize before writing any field.
        c();
        if ((int)(1L & (long)flags) == 1)
        {
            output.a(1, amount);
        }
        if ((int)(2L & (long)flags) == 2)
        {
            output.a(2, offset);
        }
    }

    @Override
    public final int c()
    {
        // Computed once per instance; -1 means not yet computed.
        int iSize = memoizedSerializedSize;
        if (iSize != -1)
        {
            return iSize;
        }
        int size = 0;
        if ((int)(1L & (long)flags) == 1)
        {
            size += com.a.b.g.b(1, amount);
        }
        if ((int)(2L & (long)flags) == 2)
        {
            size += com.a.b.g.b(2, offset);
        }

        memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasAmount()
    {
        return (int)(1L & (long)flags) == 1;
    }

    public final long getAmount()
    {
        return amount;
    }

    public final boolean hasOffset()
    {
        return (int)(2L & (long)flags) == 2;
    }

    public final long getOffset()
    {
        return offset;
    }

    /**
     * Used by TrafficQuotaBuilder.c to build a snapshot.
     */
    TrafficQuota(char c)
    {
        this();
    }
}
