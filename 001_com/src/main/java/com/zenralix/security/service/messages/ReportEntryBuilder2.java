/*
 * Mutable builder for ReportEntry2 that gathers key and value with presence bits, from setters,
 * mergeFrom or a tagged f stream, and copies them into a new entry with buildPartial. b() clears
 * it and c() returns an independent copy.
 */
package com.zenralix.security.service.messages;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class ReportEntryBuilder2 extends k
{

    ReportEntryBuilder2()
    {
        key = "";
        value = "";
    }

    /**
     * Reads tags until tag 0 or until input.b refuses an unknown tag; tag 10 sets key and tag 18
     * sets value along with their bits, and a repeated tag overwrites the earlier value.
     */
    private ReportEntryBuilder2 parseFields(f input)
        throws IOException
    {
        do
        {
            int tag = input.a();
            switch(tag)
            {
            default:
                if(!input.b(tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            case 10: // '\n'
                bitField = 1 | bitField;
                key = input.e();
                break;

            case 18: // '\022'
                bitField = 2 | bitField;
                value = input.e();
                break;
            }
        } while(true);
    }

    @Override
    public final b_2 a(f input, i registry)
        throws IOException
    {
        // The registry is not used; both parse entry points share parseFields.
        return parseFields(input);
    }

    public final ReportEntryBuilder2 mergeFrom(ReportEntry2 entry)
    {
        // Merging the default instance changes nothing; otherwise only fields set in entry
        // overwrite this builder's.
        if(entry != ReportEntry2.getDefaultInstance())
        {
            if(entry.hasKey())
                setKey(entry.getKey());
            if(entry.hasValue())
            {
                String s = entry.getValue();
                if(s == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField = 2 | bitField;
                    value = s;
                    return this;
                }
            }
        }
        return this;
    }

    public final ReportEntryBuilder2 setKey(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField = 1 | bitField;
            key = s;
            return this;
        }
    }

    @Override
    public final k b()
    {
        super.b();
        key = "";
        // -2 is ~1 and -3 is ~2, so these clear only the key and value bits.
        bitField = -2 & bitField;
        value = "";
        bitField = -3 & bitField;
        return this;
    }

    @Override
    public final r b(f input, i registry)
        throws IOException
    {
        return parseFields(input);
    }

    @Override
    public final k c()
    {
        return (new ReportEntryBuilder2()).mergeFrom(buildPartial());
    }

    public final ReportEntry2 buildPartial()
    {
        // Bit 1 survives only if the key bit is set; for example, bitField 2 yields bits 2. Both
        // values are copied whatever the bits say.
        int bits = 1;
        ReportEntry2 entry = new ReportEntry2('\0');
        int fromBits = bitField;
        if((fromBits & 1) != bits)
            bits = 0;
        entry.key = key;
        if((fromBits & 2) == 2)
            bits |= 2;
        entry.value = value;
        entry.bitField = bits;
        return entry;
    }

    private int bitField;
    private Object key;
    private Object value;
}
