package com.zenralix.security.service.network.internal;

import java.io.IOException;

/**
 * One captured SMS reply: address (flag bit 1) and body (flag bit 2). Both fields hold either a
 * String or a com.a.b.c, and the getters switch between the two forms.
 */
public final class SmsEntry extends com.a.b.j
{
    private static final SmsEntry DEFAULT_INSTANCE;
    int flags;
    Object address;
    Object body;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    static
    {
        DEFAULT_INSTANCE = new SmsEntry((byte)0);
        DEFAULT_INSTANCE.address = "";
        DEFAULT_INSTANCE.body = "";
    }

    private SmsEntry()
    {
        super((byte)0);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private SmsEntry(byte noInit)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static SmsEntry getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static SmsEntryBuilder newBuilder()
    {
        return new SmsEntryBuilder();
    }

    /**
     * Caches the encoded form in place of the String for later calls.
     */
    private com.a.b.c getAddressBytes()
    {
        Object ref = address;
        if (ref instanceof String)
        {
            address = com.a.b.c.a((String)ref);
            return (com.a.b.c)address;
        }
        else
        {
            return (com.a.b.c)ref;
        }
    }

    /**
     * Same caching as getAddressBytes, applied to body.
     */
    private com.a.b.c getBodyBytes()
    {
        Object ref = body;
        if (ref instanceof String)
        {
            body = com.a.b.c.a((String)ref);
            return (com.a.b.c)body;
        }
        else
        {
            return (com.a.b.c)ref;
        }
    }

    @Override
    public final void a(com.a.b.g output)
        throws IOException
    {
        // Fills memoizedSerializedSize before writing any field.
        c();
        if ((int)(1L & (long)flags) == 1)
        {
            output.a(1, getAddressBytes());
        }
        if ((int)(2L & (long)flags) == 2)
        {
            output.a(2, getBodyBytes());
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
            size += com.a.b.g.b(1, getAddressBytes());
        }
        if ((int)(2L & (long)flags) == 2)
        {
            size += com.a.b.g.b(2, getBodyBytes());
        }

        memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasAddress()
    {
        return (int)(1L & (long)flags) == 1;
    }

    public final String getAddress()
    {
        Object ref = address;
        if (ref instanceof String)
        {
            return (String)ref;
        }
        com.a.b.c bs = (com.a.b.c)ref;
        String s = bs.c();
        // The decoded String replaces the bytes only when com.a.b.l.a(bs) returns true; otherwise
        // each call decodes again.
        if (com.a.b.l.a(bs))
        {
            address = s;
        }
        return s;
    }

    public final boolean hasBody()
    {
        return (int)(2L & (long)flags) == 2;
    }

    public final String getBody()
    {
        Object ref = body;
        if (ref instanceof String)
        {
            return (String)ref;
        }
        com.a.b.c bs = (com.a.b.c)ref;
        String s = bs.c();
        if (com.a.b.l.a(bs))
        {
            body = s;
        }
        return s;
    }

    /**
     * An entry counts as initialized only when both address and body are present, even if either
     * is empty. The answer is cached as 1 or 0, and -1 means not yet checked.
     */
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
        {
            if (isInitialized == 1)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        if (!hasAddress())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        else if (!hasBody())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Used by SmsEntryBuilder.build.
     */
    SmsEntry(char c)
    {
        this();
    }
}
