/*
 * Collects sample fields through setters or by parsing an f input stream, marks each one in
 * bitField0, and turns them into a Sample with build. parseFrom reads tags until it meets a 0 or
 * until an unknown tag makes the stream's b method return false. b() clears everything, and c()
 * returns a new builder with the present fields copied.
 */
package com.zenralix.security.service.protocol;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class SampleBuilder extends k
{

    /**
     * Same bit layout as Sample.presenceBits: 1 label, 2 start, 4 end, 8 min, 16 max and 32
     * samples.
     */
    private int bitField0;
    private long start;
    private Object label = "";
    private long end;
    private long min;
    private long max;
    private int samples;

    SampleBuilder()
    {
    }

    private SampleBuilder parseFrom(f codedInput)
        throws IOException
    {
        int fieldNumber = 0;
        do
        {
            fieldNumber = codedInput.a();
            // Each case value divided by eight gives the field number under which Sample.a writes
            // the field, for example 40 / 8 = 5 for max. The remainder is 2 only for label. Longs
            // are read with b() and the samples int with c(), and a repeated tag overwrites the
            // earlier value.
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
                    start = codedInput.b();
                    continue;
                case 24:
                    bitField0 = 4 | bitField0;
                    end = codedInput.b();
                    continue;
                case 32:
                    bitField0 = 8 | bitField0;
                    min = codedInput.b();
                    continue;
                case 40:
                    bitField0 = 16 | bitField0;
                    max = codedInput.b();
                    continue;
                case 48:
                    bitField0 = 32 | bitField0;
                    samples = codedInput.c();
                    continue;
                // Unknown tags go to codedInput.b; on false the loop stops and the fields read so
                // far are kept.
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

    static SampleBuilder create()
    {
        return new SampleBuilder();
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

    public final SampleBuilder setSamples(int samples)
    {
        bitField0 = 32 | bitField0;
        this.samples = samples;
        return this;
    }

    public final SampleBuilder setLabel(String label)
    {
        // A null label throws here at once rather than being stored.
        if (label == null)
        {
            throw new NullPointerException();
        }
        bitField0 = 1 | bitField0;
        this.label = label;
        return this;
    }

    public final SampleBuilder setStart(long start)
    {
        bitField0 = 2 | bitField0;
        this.start = start;
        return this;
    }

    /**
     * Resets each field to its default and clears its bit, so a build afterwards yields a Sample
     * with presenceBits 0.
     */
    @Override
    public final k b()
    {
        super.b();
        label = "";
        bitField0 = ~1 & bitField0;
        start = 0L;
        bitField0 = ~2 & bitField0;
        end = 0L;
        bitField0 = ~4 & bitField0;
        min = 0L;
        bitField0 = ~8 & bitField0;
        max = 0L;
        bitField0 = ~16 & bitField0;
        samples = 0;
        bitField0 = ~32 & bitField0;
        return this;
    }

    @Override
    public final r b(f codedInput, i extensionRegistry)
        throws IOException
    {
        return parseFrom(codedInput);
    }

    public final SampleBuilder setEnd(long end)
    {
        bitField0 = 4 | bitField0;
        this.end = end;
        return this;
    }

    /**
     * Builds a Sample from the current state and copies only its present fields into a new
     * builder, with a byte label returned as a String; this builder is left unchanged.
     */
    @Override
    public final k c()
    {
        SampleBuilder builder = new SampleBuilder();
        Sample type = build();
        if (type != Sample.getDefaultInstance())
        {
            if (type.hasLabel())
            {
                builder.setLabel(type.getLabel());
            }
            if (type.hasStart())
            {
                builder.setStart(type.getStart());
            }
            if (type.hasEnd())
            {
                builder.setEnd(type.getEnd());
            }
            if (type.hasMin())
            {
                builder.setMin(type.getMin());
            }
            if (type.hasMax())
            {
                builder.setMax(type.getMax());
            }
            if (type.hasSamples())
            {
                builder.setSamples(type.getSamples());
            }
        }
        return builder;
    }

    public final SampleBuilder setMin(long min)
    {
        bitField0 = 8 | bitField0;
        this.min = min;
        return this;
    }

    public final Sample build()
    {
        // i starts as bit 1 and is cleared when label is absent, then the other bits are ORed in:
        // bitField0 0x06 gives presenceBits 6, meaning start and end.
        int i = 1;
        Sample result = new Sample('\0');
        int from_bitField0 = bitField0;
        if ((from_bitField0 & 0x1) != 1)
        {
            i = 0;
        }
        // Values are copied even when their bit is clear, and the Sample receives the same label
        // object.
        result.label = label;
        if ((from_bitField0 & 0x2) == 2)
        {
            i |= 2;
        }
        result.start = start;
        if ((from_bitField0 & 0x4) == 4)
        {
            i |= 4;
        }
        result.end = end;
        if ((from_bitField0 & 0x8) == 8)
        {
            i |= 8;
        }
        result.min = min;
        if ((from_bitField0 & 0x10) == 16)
        {
            i |= 16;
        }
        result.max = max;
        if ((from_bitField0 & 0x20) == 32)
        {
            i |= 32;
        }
        result.samples = samples;
        result.presenceBits = i;
        return result;
    }

    public final SampleBuilder setMax(long max)
    {
        bitField0 = 16 | bitField0;
        this.max = max;
        return this;
    }
}
