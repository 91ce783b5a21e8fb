/*
 * Mutable builder for SecurityReport that collects fields through setters or by parsing a tagged f
 * stream, then copies them into a new report. buildPartial copies values and presence bits without
 * checks, while build also requires isInitialized and throws s otherwise. A nested entry is parsed
 * through its own ReportEntryBuilder2 and merged with any entry already held. c() produces an
 * independent copy by replaying every set field into a fresh builder.
 */
package com.zenralix.security.service.messages;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;

public final class SecurityReportBuilder extends k
{

    /**
     * String fields start empty and entry starts as the default entry, so buildPartial never
     * copies null from a fresh builder.
     */
    SecurityReportBuilder()
    {
        name = "";
        label = "";
        description = "";
        category = "";
        entry = ReportEntry2.getDefaultInstance();
    }

    private SecurityReportBuilder parseFields(f input, i registry)
        throws IOException
    {
        do
        {
            // Loops until tag 0 or until input.b refuses an unknown tag; each known tag stores its
            // value and sets its bit, and a repeated scalar or string tag overwrites the earlier
            // value.
            int tag = input.a();
            switch(tag)
            {
            default:
                if(!input.b(tag))
                    return this;
                break;

            case 0: // '\0'
                return this;

            case 18: // '\022'
                bitField = 1 | bitField;
                name = input.e();
                break;

            case 26: // '\032'
                bitField = 2 | bitField;
                label = input.e();
                break;

            case 32: // ' '
                bitField = 4 | bitField;
                count = input.c();
                break;

            case 42: // '*'
                bitField = 8 | bitField;
                description = input.e();
                break;

            case 50: // '2'
                bitField = 0x10 | bitField;
                category = input.e();
                break;

            case 56: // '8'
                bitField = 0x20 | bitField;
                priority = input.c();
                break;

            case 66: // 'B'
                // A repeated entry tag is merged into the entry already held rather than replacing
                // it; the first one starts from an empty entry builder.
                ReportEntryBuilder2 entryBuilder = ReportEntry2.newBuilder();
                boolean hasEntry;
                if((0x40 & bitField) == 64)
                    hasEntry = true;
                else
                    hasEntry = false;
                if(hasEntry)
                    entryBuilder.mergeFrom(entry);
                // Reads the nested entry into entryBuilder, after which setEntry sets bit 0x40.
                input.a(entryBuilder, registry);
                setEntry(entryBuilder.buildPartial());
                break;

            case 72: // 'H'
                bitField = 0x80 | bitField;
                score = input.c();
                break;
            }
        } while(true);
    }

    private SecurityReport buildPartial()
    {
        // Bits are rebuilt from bitField one at a time: bit 1 starts set and is dropped if name is
        // unset. Example: bitField 0x24 gives bits 0x24. Values are copied even when their bit is
        // clear.
        int bits = 1;
        SecurityReport report = new SecurityReport('\0');
        int fromBits = bitField;
        if((fromBits & 1) != bits)
            bits = 0;
        report.name = name;
        if((fromBits & 2) == 2)
            bits |= 2;
        report.label = label;
        if((fromBits & 4) == 4)
            bits |= 4;
        report.count = count;
        if((fromBits & 8) == 8)
            bits |= 8;
        report.description = description;
        if((fromBits & 0x10) == 16)
            bits |= 0x10;
        report.category = category;
        if((fromBits & 0x20) == 32)
            bits |= 0x20;
        report.priority = priority;
        if((fromBits & 0x40) == 64)
            bits |= 0x40;
        report.entry = entry;
        if((fromBits & 0x80) == 128)
            bits |= 0x80;
        report.score = score;
        report.bitField = bits;
        return report;
    }

    @Override
    public final b_2 a(f input, i registry)
        throws IOException
    {
        // Both parse entry points use parseFields with the given registry.
        return parseFields(input, registry);
    }

    public final SecurityReportBuilder setCount(int value)
    {
        bitField = 4 | bitField;
        count = value;
        return this;
    }

    public final SecurityReportBuilder setEntry(ReportEntry2 value)
    {
        // Null is rejected before any state changes; the string setters below do the same.
        if(value == null)
        {
            throw new NullPointerException();
        } else
        {
            entry = value;
            bitField = 0x40 | bitField;
            return this;
        }
    }

    public final SecurityReportBuilder setName(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField = 1 | bitField;
            name = s;
            return this;
        }
    }

    @Override
    public final k b()
    {
        super.b();
        name = "";
        // Each negative mask is the complement of one bit (for example, -5 is ~4), so every field
        // returns to its default and its bit is cleared.
        bitField = -2 & bitField;
        label = "";
        bitField = -3 & bitField;
        count = 0;
        bitField = -5 & bitField;
        description = "";
        bitField = -9 & bitField;
        category = "";
        bitField = -17 & bitField;
        priority = 0;
        bitField = -33 & bitField;
        entry = ReportEntry2.getDefaultInstance();
        bitField = -65 & bitField;
        score = 0;
        bitField = -129 & bitField;
        return this;
    }

    @Override
    public final r b(f input, i registry)
        throws IOException
    {
        return parseFields(input, registry);
    }

    public final SecurityReportBuilder setPriority(int value)
    {
        bitField = 0x20 | bitField;
        priority = value;
        return this;
    }

    public final SecurityReportBuilder setLabel(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField = 2 | bitField;
            label = s;
            return this;
        }
    }

    @Override
    public final k c()
    {
        // Copies only the fields whose bits are set into the new builder, through its setters.
        SecurityReportBuilder builder = new SecurityReportBuilder();
        SecurityReport report = buildPartial();
        if(report != SecurityReport.getDefaultInstance())
        {
            if(report.hasName())
                builder.setName(report.getName());
            if(report.hasLabel())
                builder.setLabel(report.getLabel());
            if(report.hasCount())
                builder.setCount(report.getCount());
            if(report.hasDescription())
                builder.setDescription(report.getDescription());
            if(report.hasCategory())
                builder.setCategory(report.getCategory());
            if(report.hasPriority())
                builder.setPriority(report.getPriority());
            if(report.hasEntry())
            {
                ReportEntry2 otherEntry = report.getEntry();
                // The new builder has no entry bit yet, so the entry is taken over directly here;
                // the merge branch applies only when one was already set.
                if((0x40 & builder.bitField) == 64 && builder.entry != ReportEntry2.getDefaultInstance())
                    builder.entry = ReportEntry2.newBuilder(builder.entry).mergeFrom(otherEntry).buildPartial();
                else
                    builder.entry = otherEntry;
                // Sets the entry bit directly because the entry field was assigned without
                // setEntry.
                builder.bitField = 0x40 | builder.bitField;
            }
            if(report.hasScore())
                builder.setScore(report.getScore());
        }
        return builder;
    }

    public final SecurityReportBuilder setScore(int value)
    {
        bitField = 0x80 | bitField;
        score = value;
        return this;
    }

    public final SecurityReportBuilder setDescription(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField = 8 | bitField;
            description = s;
            return this;
        }
    }

    public final SecurityReport build()
    {
        SecurityReport report = buildPartial();
        // Throws s if any of the six required fields is unset; the unchecked report is not
        // returned.
        if(!report.isInitialized())
            throw new s();
        else
            return report;
    }

    public final SecurityReportBuilder setCategory(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField = 0x10 | bitField;
            category = s;
            return this;
        }
    }

    /**
     * Same bit layout as SecurityReport.bitField, copied into each built report.
     */
    private int bitField;
    /**
     * String fields hold a String, or whatever input.e returned when parsed.
     */
    private Object category;
    private int count;
    private Object description;
    private ReportEntry2 entry;
    private Object label;
    private Object name;
    private int priority;
    private int score;
}
