/*
 * Collects report fields through setters or by parsing an f input stream, marks each one in
 * bitField0, and turns them into a Report with build. parseFrom reads tags until it meets a 0 or
 * until an unknown tag makes the stream's b method return false. b() clears every field and bit.
 * c() returns a new builder holding the fields that are present in the current state.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class ReportBuilder2 extends k
{

    /**
     * Same bit layout as Report.presenceBits: 1 label, 2 count, 4 total, 8 tag, 16 level, 32 size
     * and 64 offset.
     */
    private int bitField0;
    private int level;
    private long total;
    /**
     * Text fields start empty, matching the default Report.
     */
    private Object tag = "";
    private int offset;
    private int size;
    private Object label = "";
    private int count;

    ReportBuilder2()
    {
    }

    private ReportBuilder2 parseFrom(f codedInput)
        throws IOException
    {
        int fieldNumber = 0;
        do
        {
            fieldNumber = codedInput.a();
            // Each case value divided by eight gives the field number under which Report.a writes
            // the same field, for example 34 / 8 = 4 for tag. The remainder is 2 for the two text
            // fields and 0 for the numbers. Reading a tag again overwrites the earlier value.
            switch (fieldNumber)
            {
                // A 0 tag leaves the switch, and the break after it ends the loop.
                case 0:
                    break;
                case 10:
                    bitField0 = 1 | bitField0;
                    label = codedInput.e();
                    continue;
                case 16:
                    bitField0 = 2 | bitField0;
                    count = codedInput.c();
                    continue;
                case 24:
                    bitField0 = 4 | bitField0;
                    total = codedInput.b();
                    continue;
                case 34:
                    bitField0 = 8 | bitField0;
                    tag = codedInput.e();
                    continue;
                case 40:
                    bitField0 = 16 | bitField0;
                    level = codedInput.c();
                    continue;
                case 48:
                    bitField0 = 32 | bitField0;
                    size = codedInput.c();
                    continue;
                case 56:
                    bitField0 = 64 | bitField0;
                    offset = codedInput.c();
                    continue;
                // Unknown tags go to codedInput.b, which decides whether reading goes on; on false
                // the loop stops and the fields read so far are kept.
                default:
                    if (codedInput.b(fieldNumber))
                    {
                        continue;
                    }
                    break;
            }
            break;
        } while (true);
        return this;
    }

    static ReportBuilder2 create()
    {
        return new ReportBuilder2();
    }

    /**
     * Both parse overrides delegate to parseFrom and ignore the extension registry argument.
     */
    @Override
    public final b_2 a(f codedInput, i extensionRegistry)
        throws IOException
    {
        return parseFrom(codedInput);
    }

    public final ReportBuilder2 setLabel(String label)
    {
        // A null label throws here at once rather than being stored; setTag does the same.
        if (label == null)
        {
            throw new NullPointerException();
        }
        bitField0 = 1 | bitField0;
        this.label = label;
        return this;
    }

    public final ReportBuilder2 setCount(int count)
    {
        bitField0 = 2 | bitField0;
        this.count = count;
        return this;
    }

    public final ReportBuilder2 setTotal(long total)
    {
        bitField0 = 4 | bitField0;
        this.total = total;
        return this;
    }

    /**
     * Resets each field to its default and clears its bit, so a build afterwards yields a Report
     * with presenceBits 0.
     */
    @Override
    public final k b()
    {
        super.b();
        label = "";
        bitField0 = ~1 & bitField0;
        count = 0;
        bitField0 = ~2 & bitField0;
        total = 0L;
        bitField0 = ~4 & bitField0;
        tag = "";
        bitField0 = ~8 & bitField0;
        level = 0;
        bitField0 = ~16 & bitField0;
        size = 0;
        bitField0 = ~32 & bitField0;
        offset = 0;
        bitField0 = ~64 & bitField0;
        return this;
    }

    @Override
    public final r b(f codedInput, i extensionRegistry)
        throws IOException
    {
        return parseFrom(codedInput);
    }

    public final ReportBuilder2 setLevel(int level)
    {
        bitField0 = 16 | bitField0;
        this.level = level;
        return this;
    }

    public final ReportBuilder2 setTag(String tag)
    {
        if (tag == null)
        {
            throw new NullPointerException();
        }
        bitField0 = 8 | bitField0;
        this.tag = tag;
        return this;
    }

    /**
     * Builds a Report from the current state and copies only its present fields into a new
     * builder. A text field held as bytes comes back as a String through getLabel or getTag. This
     * builder is left unchanged.
     */
    @Override
    public final k c()
    {
        ReportBuilder2 builder = new ReportBuilder2();
        Report type = build();
        if (type != Report.getDefaultInstance())
        {
            if (type.hasLabel())
            {
                builder.setLabel(type.getLabel());
            }
            if (type.hasCount())
            {
                builder.setCount(type.getCount());
            }
            if (type.hasTotal())
            {
                builder.setTotal(type.getTotal());
            }
            if (type.hasTag())
            {
                builder.setTag(type.getTag());
            }
            if (type.hasLevel())
            {
                builder.setLevel(type.getLevel());
            }
            if (type.hasSize())
            {
                builder.setSize(type.getSize());
            }
            if (type.hasOffset())
            {
                builder.setOffset(type.getOffset());
            }
        }
        return builder;
    }

    public final ReportBuilder2 setSize(int size)
    {
        bitField0 = 32 | bitField0;
        this.size = size;
        return this;
    }

    public final Report build()
    {
        // i starts as bit 1 and is cleared when label is absent, then the other bits are ORed in:
        // bitField0 0x05 gives presenceBits 5, meaning label and total.
        int i = 1;
        Report result = new Report('\0');
        int from_bitField0 = bitField0;
        if ((from_bitField0 & 0x1) != 1)
        {
            i = 0;
        }
        // Values are copied even when their bit is clear, and label and tag pass the same object
        // to the Report.
        result.label = label;
        if ((from_bitField0 & 0x2) == 2)
        {
            i |= 2;
        }
        result.count = count;
        if ((from_bitField0 & 0x4) == 4)
        {
            i |= 4;
        }
        result.total = total;
        if ((from_bitField0 & 0x8) == 8)
        {
            i |= 8;
        }
        result.tag = tag;
        if ((from_bitField0 & 0x10) == 16)
        {
            i |= 16;
        }
        result.level = level;
        if ((from_bitField0 & 0x20) == 32)
        {
            i |= 32;
        }
        result.size = size;
        if ((from_bitField0 & 0x40) == 64)
        {
            i |= 64;
        }
        result.offset = offset;
        result.presenceBits = i;
        return result;
    }

    public final ReportBuilder2 setOffset(int offset)
    {
        bitField0 = 64 | bitField0;
        this.offset = offset;
        return this;
    }
}
