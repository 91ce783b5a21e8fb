/*
 * Immutable key/value message with presence bits, a cached serialized size and lazy string
 * conversion; instances come from ReportEntryBuilder2.buildPartial or the shared default instance.
 * Key and value each hold either a String or a c, and whichever form a method needs is produced on
 * demand and, where allowed, stored back. Key is field 1 and value is field 2, and bits 1 and 2 of
 * bitField record which were set.
 */
package com.zenralix.security.service.messages;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class ReportEntry2 extends j
{

    private ReportEntry2()
    {
        super((byte)0);
        memoizedIsInitialized = -1;
        memoizedSize = -1;
    }

    /**
     * Only the static initializer uses this constructor, to build the default instance.
     */
    private ReportEntry2(byte marker)
    {
        memoizedIsInitialized = -1;
        memoizedSize = -1;
    }

    ReportEntry2(char marker)
    {
        this();
    }

    /**
     * Converts a String key with c.a once and stores the result back, so repeated writes and size
     * checks reuse it.
     */
    private c getKeyBytes()
    {
        Object obj = key;
        if(obj instanceof String)
        {
            obj = c.a((String)obj);
            key = obj;
        } else
        {
            obj = (c)obj;
        }
        return ((c) (obj));
    }

    private c getValueBytes()
    {
        Object obj = value;
        if(obj instanceof String)
        {
            obj = c.a((String)obj);
            value = obj;
        } else
        {
            obj = (c)obj;
        }
        return ((c) (obj));
    }

    public static ReportEntryBuilder2 newBuilder(ReportEntry2 entry)
    {
        return newBuilder().mergeFrom(entry);
    }

    public static ReportEntry2 getDefaultInstance()
    {
        return defaultInstance;
    }

    public static ReportEntryBuilder2 newBuilder()
    {
        return new ReportEntryBuilder2();
    }

    public final boolean hasKey()
    {
        return (1 & bitField) == 1;
    }

    public final boolean hasValue()
    {
        return (2 & bitField) == 2;
    }

    @Override
    public final void a(g output)
        throws IOException
    {
        // Sizing first fills the size cache; then only fields whose bit is set are written, key
        // before value.
        c();
        if((1 & bitField) == 1)
            output.a(1, getKeyBytes());
        if((2 & bitField) == 2)
            output.a(2, getValueBytes());
    }

    @Override
    public final int c()
    {
        // -1 means not yet computed; after the first call the cached value is returned.
        int i = memoizedSize;
        if(i != -1)
        {
            return i;
        } else
        {
            i = 0 + (1 & bitField) == 1 ? g.b(1, getKeyBytes()) : 0;
            if((2 & bitField) == 2)
                i += g.b(2, getValueBytes());
            memoizedSize = i;
            return i;
        }
    }

    public final String getKey()
    {
        Object obj = key;
        if(obj instanceof String)
            return (String)obj;
        obj = (c)obj;
        String s = ((c) (obj)).c();
        // The String from c.c() replaces the c only when l.a returns true; otherwise every call
        // converts again.
        if(l.a(((c) (obj))))
            key = s;
        return s;
    }

    public final String getValue()
    {
        Object obj = value;
        if(obj instanceof String)
            return (String)obj;
        obj = (c)obj;
        String s = ((c) (obj)).c();
        if(l.a(((c) (obj))))
            value = s;
        return s;
    }

    private static final ReportEntry2 defaultInstance;
    int bitField;
    Object key;
    Object value;
    private int memoizedSize;
    private byte memoizedIsInitialized;

    static 
    {
        defaultInstance = new ReportEntry2((byte)0);
        defaultInstance.key = "";
        defaultInstance.value = "";
    }
}
