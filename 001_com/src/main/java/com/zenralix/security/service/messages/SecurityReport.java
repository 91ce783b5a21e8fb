/*
 * Immutable report message with eight optional fields, each tracked by one bit of bitField: name,
 * label, count, description, category, priority, a nested ReportEntry2 and score. Instances come
 * from SecurityReportBuilder.buildPartial or the shared default instance. String fields hold a
 * String or a c and convert lazily; a(g) writes the set fields in field-number order after c()
 * caches their total size, and isInitialized caches whether the six fields other than entry and
 * score are present.
 */
package com.zenralix.security.service.messages;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class SecurityReport extends j
{

    private SecurityReport()
    {
        super((byte)0);
        memoizedIsInitialized = -1;
        memoizedSize = -1;
    }

    /**
     * Only the static initializer uses this constructor, for the default instance.
     */
    private SecurityReport(byte marker)
    {
        memoizedIsInitialized = -1;
        memoizedSize = -1;
    }

    SecurityReport(char marker)
    {
        this();
    }

    public static SecurityReport getDefaultInstance()
    {
        return defaultInstance;
    }

    public static SecurityReportBuilder newBuilder()
    {
        return new SecurityReportBuilder();
    }

    /**
     * Each getXBytes method converts a String field with c.a once and stores the c back, so later
     * sizing and writing reuse it; the matching getter can turn it back into a String.
     */
    private c getNameBytes()
    {
        Object obj = name;
        if(obj instanceof String)
        {
            obj = c.a((String)obj);
            name = obj;
        } else
        {
            obj = (c)obj;
        }
        return ((c) (obj));
    }

    private c getLabelBytes()
    {
        Object obj = label;
        if(obj instanceof String)
        {
            obj = c.a((String)obj);
            label = obj;
        } else
        {
            obj = (c)obj;
        }
        return ((c) (obj));
    }

    private c getDescriptionBytes()
    {
        Object obj = description;
        if(obj instanceof String)
        {
            obj = c.a((String)obj);
            description = obj;
        } else
        {
            obj = (c)obj;
        }
        return ((c) (obj));
    }

    private c getCategoryBytes()
    {
        Object obj = category;
        if(obj instanceof String)
        {
            obj = c.a((String)obj);
            category = obj;
        } else
        {
            obj = (c)obj;
        }
        return ((c) (obj));
    }

    /**
     * Bit layout: 1 name, 2 label, 4 count, 8 description, 0x10 category, 0x20 priority, 0x40
     * entry, 0x80 score.
     */
    public final boolean hasCategory()
    {
        return (0x10 & bitField) == 16;
    }

    public final boolean hasCount()
    {
        return (4 & bitField) == 4;
    }

    public final boolean hasDescription()
    {
        return (8 & bitField) == 8;
    }

    public final boolean hasEntry()
    {
        return (0x40 & bitField) == 64;
    }

    public final boolean hasLabel()
    {
        return (2 & bitField) == 2;
    }

    public final boolean hasName()
    {
        return (1 & bitField) == 1;
    }

    public final boolean hasPriority()
    {
        return (0x20 & bitField) == 32;
    }

    public final boolean hasScore()
    {
        return (0x80 & bitField) == 128;
    }

    @Override
    public final void a(g output)
        throws IOException
    {
        // Calling c() first caches the size before writing; field numbers run from 2 to 9, so bit
        // 1 goes out as field 2.
        c();
        if((1 & bitField) == 1)
            output.a(2, getNameBytes());
        if((2 & bitField) == 2)
            output.a(3, getLabelBytes());
        if((4 & bitField) == 4)
            output.a(4, count);
        if((8 & bitField) == 8)
            output.a(5, getDescriptionBytes());
        if((0x10 & bitField) == 16)
            output.a(6, getCategoryBytes());
        if((0x20 & bitField) == 32)
            output.a(7, priority);
        if((0x40 & bitField) == 64)
            output.a(8, entry);
        if((0x80 & bitField) == 128)
            output.a(9, score);
    }

    @Override
    public final int c()
    {
        // -1 means not computed yet; once stored, the sum is returned without re-reading the
        // fields.
        int i = memoizedSize;
        if(i != -1)
        {
            return i;
        } else
        {
            // Example: with only name and count set, the size is the name's g.b term plus the
            // count's g.c term.
            i = 0 + (1 & bitField) == 1 ? g.b(2, getNameBytes()) : 0;
            if((2 & bitField) == 2)
                i += g.b(3, getLabelBytes());
            if((4 & bitField) == 4)
                i += g.c(4, count);
            if((8 & bitField) == 8)
                i += g.b(5, getDescriptionBytes());
            if((0x10 & bitField) == 16)
                i += g.b(6, getCategoryBytes());
            if((0x20 & bitField) == 32)
                i += g.c(7, priority);
            if((0x40 & bitField) == 64)
                i += g.b(8, entry);
            if((0x80 & bitField) == 128)
                i += g.c(9, score);
            memoizedSize = i;
            return i;
        }
    }

    public final int getCount()
    {
        return count;
    }

    public final String getName()
    {
        Object obj = name;
        if(obj instanceof String)
            return (String)obj;
        obj = (c)obj;
        // The String from c.c() replaces the c only when l.a returns true; otherwise each call
        // converts again. The other string getters work the same way.
        String s = ((c) (obj)).c();
        if(l.a(((c) (obj))))
            name = s;
        return s;
    }

    public final String getLabel()
    {
        Object obj = label;
        if(obj instanceof String)
            return (String)obj;
        obj = (c)obj;
        String s = ((c) (obj)).c();
        if(l.a(((c) (obj))))
            label = s;
        return s;
    }

    public final String getDescription()
    {
        Object obj = description;
        if(obj instanceof String)
            return (String)obj;
        obj = (c)obj;
        String s = ((c) (obj)).c();
        if(l.a(((c) (obj))))
            description = s;
        return s;
    }

    public final String getCategory()
    {
        Object obj = category;
        if(obj instanceof String)
            return (String)obj;
        obj = (c)obj;
        String s = ((c) (obj)).c();
        if(l.a(((c) (obj))))
            category = s;
        return s;
    }

    /**
     * Returns the default ReportEntry2 rather than null when no entry was set.
     */
    public final ReportEntry2 getEntry()
    {
        return entry;
    }

    public final int getPriority()
    {
        return priority;
    }

    public final int getScore()
    {
        return score;
    }

    public final boolean isInitialized()
    {
        // -1 means not checked yet, 0 failed and 1 passed; the result is cached on the first call.
        byte state = memoizedIsInitialized;
        if(state != -1)
        {
            if(state == 1)
                return true;
            else
                return false;
        }
        // Name, label, count, description, category and priority must all be present, while entry
        // and score are optional; the first missing one ends the check.
        if(!hasName())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasLabel())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasCount())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasDescription())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasCategory())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasPriority())
        {
            memoizedIsInitialized = 0;
            return false;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    private static final SecurityReport defaultInstance;
    /**
     * Presence bits for the eight fields; see hasName through hasScore for each mask.
     */
    int bitField;
    /**
     * String fields such as this one hold either a String or a c.
     */
    Object category;
    int count;
    Object description;
    ReportEntry2 entry;
    Object label;
    Object name;
    int priority;
    int score;
    private int memoizedSize;
    private byte memoizedIsInitialized;

    static 
    {
        // The default instance has every field empty or zero, entry set to the default entry, and
        // bitField 0, so every has method returns false.
        defaultInstance = new SecurityReport((byte)0);
        defaultInstance.name = "";
        defaultInstance.label = "";
        defaultInstance.count = 0;
        defaultInstance.description = "";
        defaultInstance.category = "";
        defaultInstance.priority = 0;
        defaultInstance.entry = ReportEntry2.getDefaultInstance();
        defaultInstance.score = 0;
    }
}
