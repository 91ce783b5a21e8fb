package com.zenralix.security.service.network.internal;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Request carrying the operator settings and the captured SMS replies. Bits of flags mark which
 * singular fields are present: 1 operatorNumber, 2 brand, 4 province, 8 city. Entries has no bit
 * and counts as present when non-empty.
 */
public final class CalibrationRequest extends com.a.b.j
{
    private static final CalibrationRequest DEFAULT_INSTANCE;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    int flags;
    /**
     * Holds either a String or a com.a.b.c; the getters below switch it between the two forms.
     */
    Object operatorNumber;
    int brand;
    int province;
    int city;
    List entries;

    static
    {
        // Built with the byte constructor, which skips the super((byte)0) call made by the
        // no-argument one.
        DEFAULT_INSTANCE = new CalibrationRequest((byte)0);
        DEFAULT_INSTANCE.operatorNumber = "";
        DEFAULT_INSTANCE.brand = 0;
        DEFAULT_INSTANCE.province = 0;
        DEFAULT_INSTANCE.city = 0;
        DEFAULT_INSTANCE.entries = Collections.emptyList();
    }

    private CalibrationRequest()
    {
        super((byte)0);
        // -1 means not yet computed, for both memo fields.
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private CalibrationRequest(byte noInit)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static CalibrationRequest getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static CalibrationRequestBuilder newBuilder()
    {
        return new CalibrationRequestBuilder();
    }

    /**
     * Replaces a stored String with its encoded form so later calls reuse it.
     */
    private com.a.b.c getOperatorNumberBytes()
    {
        Object ref = operatorNumber;
        if (ref instanceof String)
        {
            operatorNumber = com.a.b.c.a((String)ref);
            return (com.a.b.c)operatorNumber;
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
        // Calling c() first fills memoizedSerializedSize before any field is written.
        c();
        if ((int)(1L & (long)flags) == 1)
        {
            output.a(1, getOperatorNumberBytes());
        }
        if ((int)(2L & (long)flags) == 2)
        {
            output.a(2, brand);
        }
        if ((int)(4L & (long)flags) == 4)
        {
            output.a(3, province);
        }
        if ((int)(8L & (long)flags) == 8)
        {
            output.a(4, city);
        }
        // Entries are always written after the singular fields, in list order. An empty list
        // writes nothing.
        for (int i = 0; i < entries.size(); i++)
        {
            output.a(5, (com.a.b.q)entries.get(i));
        }

    }

    @Override
    public final int c()
    {
        // The size is computed once per instance, so fields changed afterwards are not reflected.
        int iSize = memoizedSerializedSize;
        if (iSize != -1)
        {
            return iSize;
        }
        int size = 0;
        if ((int)(1L & (long)flags) == 1)
        {
            size += com.a.b.g.b(1, getOperatorNumberBytes());
        }
        if ((int)(2L & (long)flags) == 2)
        {
            size += com.a.b.g.c(2, brand);
        }
        if ((int)(4L & (long)flags) == 4)
        {
            size += com.a.b.g.c(3, province);
        }
        if ((int)(8L & (long)flags) == 8)
        {
            size += com.a.b.g.c(4, city);
        }
        for (int i = 0; i < entries.size(); i++)
        {
            size += com.a.b.g.b(5, (com.a.b.q)entries.get(i));
        }

        memoizedSerializedSize = size;
        return size;
    }

    public final boolean hasOperatorNumber()
    {
        return (int)(1L & (long)flags) == 1;
    }

    public final String getOperatorNumber()
    {
        Object ref = operatorNumber;
        if (ref instanceof String)
        {
            return (String)ref;
        }
        com.a.b.c bs = (com.a.b.c)ref;
        String s = bs.c();
        // The decoded String is kept only when com.a.b.l.a(bs) returns true; otherwise each call
        // decodes again.
        if (com.a.b.l.a(bs))
        {
            operatorNumber = s;
        }
        return s;
    }

    public final boolean hasBrand()
    {
        return (int)(2L & (long)flags) == 2;
    }

    public final int getBrand()
    {
        return brand;
    }

    public final boolean hasProvince()
    {
        return (int)(4L & (long)flags) == 4;
    }

    public final int getProvince()
    {
        return province;
    }

    public final boolean hasCity()
    {
        return (int)(8L & (long)flags) == 8;
    }

    public final int getCity()
    {
        return city;
    }

    /**
     * Used by the builder, which then fills the fields and flags directly.
     */
    CalibrationRequest(char c)
    {
        this();
    }
}
