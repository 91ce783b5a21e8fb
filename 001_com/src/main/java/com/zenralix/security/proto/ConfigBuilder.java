/*
 * Accumulates the eight fields of a ScanResult from three sources: parsed input through
 * mergeFields, another message through mergeFromMessage, or the setters. Each field is marked in
 * bitField as it is set. buildPartial copies all fields into a new ScanResult and turns bitField
 * into its flags word, and build and buildParsed add a validity check on top. Builder fields map
 * to message fields by position: identity to region, name to source, title to target, enabled to
 * flagged, visible to verified, header to primaryRule and footer to secondaryRule.
 */
package com.zenralix.security.proto;

import com.a.b.r;
import com.a.b.s;

import java.io.IOException;

// Builder for ScanResult messages; bitField records which fields have been set.
public final class ConfigBuilder extends com.a.b.k
{
    /**
     * Presence bits are 0x1 identity, 0x2 name, 0x4 title, 0x8 count, 0x10 enabled, 0x20 visible,
     * 0x40 header and 0x80 footer. For example, after setCount and setVisible the value is 0x28.
     */
    private int bitField;
    private Region identity;
    /**
     * Held as Object so a parsed value can be stored unconverted; getName replaces it with a
     * String on first access.
     */
    private Object name;
    private Object title;
    private int count;
    private boolean enabled;
    private boolean visible;
    private ScanRule header;
    private ScanRule footer;

    /**
     * Message fields start at their default instances and strings at "", so the getters never
     * return null before anything is set.
     */
    ConfigBuilder()
    {
        identity = Region.getDefaultInstance();
        name = "";
        title = "";
        header = ScanRule.getDefaultInstance();
        footer = ScanRule.getDefaultInstance();
    }

    // Reads tagged fields until the end tag or a field that cannot be skipped.
    private ConfigBuilder mergeFields(com.a.b.f in, com.a.b.i extensionRegistry) throws IOException
    {
        int tag;
        do
        {
            // Case labels follow protobuf wire tags, field number times eight plus wire type. So
            // 10 is field 1 length-delimited, 32 is field 4 varint, and 56 and 64 are fields 7 and
            // 8 varint.
            tag = in.a();

            switch (tag)
            {
            case 0:
                return this;

            case 10:
                RegionBuilder subBuilder = Region.newBuilder();
                // A repeated occurrence merges into the existing value instead of replacing it;
                // when the field is unset, a fresh builder is used.
                boolean hasIdentity = (bitField & 0x1) == 0x1;
                if (hasIdentity)
                    subBuilder.mergeFrom(identity);
                in.a(subBuilder, extensionRegistry);
                Region partial = subBuilder.buildPartial();
                if (partial == null)
                    throw new NullPointerException();
                identity = partial;
                bitField |= 0x1;
                break;

            case 18:
                bitField |= 0x2;
                // The bit is set first, and the value from in.e() is stored unconverted; getName
                // casts and caches it later.
                name = in.e();
                break;

            case 26:
                bitField |= 0x4;
                title = in.e();
                break;

            case 32:
                bitField |= 0x8;
                count = in.c();
                break;

            case 42:
                ScanRuleBuilder headerBuilder = ScanRule.newBuilder();
                // Bit order does not follow tag order: header is tag 42 but bit 0x40, while
                // enabled, tag 56, is 0x10. The bits only have to agree with buildPartial.
                boolean hasHeader = (bitField & 0x40) == 0x40;
                if (hasHeader)
                    headerBuilder.mergeFrom(header);
                in.a(headerBuilder, extensionRegistry);
                ScanRule builtHeader = headerBuilder.buildPartial();
                if (builtHeader == null)
                    throw new NullPointerException();
                header = builtHeader;
                bitField |= 0x40;
                break;

            case 50:
                ScanRuleBuilder footerBuilder = ScanRule.newBuilder();
                boolean hasFooter = (bitField & 0x80) == 0x80;
                if (hasFooter)
                    footerBuilder.mergeFrom(footer);
                in.a(footerBuilder, extensionRegistry);
                ScanRule builtFooter = footerBuilder.buildPartial();
                if (builtFooter == null)
                    throw new NullPointerException();
                footer = builtFooter;
                bitField |= 0x80;
                break;

            case 56:
                bitField |= 0x10;
                enabled = in.d();
                break;

            case 64:
                bitField |= 0x20;
                visible = in.d();
                break;

            default:
                // Parsing continues when in.b(tag) returns true; a false return ends the merge and
                // keeps the fields read so far.
                if (in.b(tag))
                    break;
                return this;
            }
        } while (true);
    }

    public final ConfigBuilder mergeFromMessage(ScanResult other)
    {
        // Compared by identity with the default instance, so merging the default adds nothing.
        if (other == ScanResult.getDefaultInstance())
            return this;
        if (other.hasRegion())
        {
            Region o = other.getRegion();
            boolean hasField = (bitField & 0x1) == 0x1;
            // Merges only when this builder already holds a value that is set and not the default;
            // otherwise the incoming value replaces it directly.
            if (hasField && identity != Region.getDefaultInstance())
                identity = Region.newBuilder(identity).mergeFrom(o).buildPartial();
            else
                identity = o;
            bitField |= 0x1;
        }
        if (other.hasSource())
        {
            // Strings and scalars go through the setters, so they set their presence bits too;
            // setName throws on null.
            setName(other.getSource());
        }
        if (other.hasTarget())
        {
            setTitle(other.getTarget());
        }
        if (other.hasCount())
        {
            setCount(other.getCount());
        }
        if (other.hasFlagged())
        {
            setEnabled(other.getFlagged());
        }
        if (other.hasVerified())
        {
            setVisible(other.getVerified());
        }
        if (other.hasPrimaryRule())
        {
            ScanRule o = other.getPrimaryRule();
            boolean hasField = (bitField & 0x40) == 0x40;
            if (hasField && header != ScanRule.getDefaultInstance())
                header = ScanRule.newBuilder(header).mergeFrom(o).buildPartial();
            else
                header = o;
            bitField |= 0x40;
        }
        if (other.hasSecondaryRule())
        {
            ScanRule o = other.getSecondaryRule();
            boolean hasField = (bitField & 0x80) == 0x80;
            if (hasField && footer != ScanRule.getDefaultInstance())
                footer = ScanRule.newBuilder(footer).mergeFrom(o).buildPartial();
            else
                footer = o;
            bitField |= 0x80;
        }
        return this;
    }

    public final ConfigBuilder setCount(int value)
    {
        bitField |= 0x8;
        count = value;
        return this;
    }

    public final ConfigBuilder setEnabled(boolean value)
    {
        bitField |= 0x10;
        enabled = value;
        return this;
    }

    public final ConfigBuilder setFooter(ScanRuleBuilder value)
    {
        footer = value.build();
        bitField |= 0x80;
        return this;
    }

    public final ConfigBuilder setHeader(ScanRuleBuilder value)
    {
        header = value.build();
        bitField |= 0x40;
        return this;
    }

    public final ConfigBuilder setIdentity(RegionBuilder value)
    {
        identity = value.build();
        bitField |= 0x1;
        return this;
    }

    public final ConfigBuilder setName(String value)
    {
        // Null is rejected before the bit is set, so a failed call leaves bitField unchanged.
        if (value == null)
            throw new NullPointerException();
        bitField |= 0x2;
        name = value;
        return this;
    }

    public final ConfigBuilder setTitle(String value)
    {
        if (value == null)
            throw new NullPointerException();
        bitField |= 0x4;
        title = value;
        return this;
    }

    public final ConfigBuilder setVisible(boolean value)
    {
        bitField |= 0x20;
        visible = value;
        return this;
    }

    public final ScanResult build()
    {
        ScanResult result = buildPartial();
        // Unlike buildPartial, a result that fails isValid is never returned; an s is thrown
        // instead.
        if (!result.isValid())
            throw new s();
        return result;
    }

    @Override
    public final com.a.b.b_2 a(com.a.b.f in, com.a.b.i extensionRegistry) throws IOException
    {
        // Both parse entry points, this a and the b below, go to mergeFields.
        return mergeFields(in, extensionRegistry);
    }

    @Override
    public final com.a.b.k b()
    {
        // Resets every field to its default and clears its bit; since no other bits are ever set,
        // bitField ends at 0.
        super.b();
        identity = Region.getDefaultInstance();
        bitField &= ~0x1;
        name = "";
        bitField &= ~0x2;
        title = "";
        bitField &= ~0x4;
        count = 0;
        bitField &= ~0x8;
        enabled = false;
        bitField &= ~0x10;
        visible = false;
        bitField &= ~0x20;
        header = ScanRule.getDefaultInstance();
        bitField &= ~0x40;
        footer = ScanRule.getDefaultInstance();
        bitField &= ~0x80;
        return this;
    }

    @Override
    public final r b(com.a.b.f in, com.a.b.i extensionRegistry) throws IOException
    {
        return mergeFields(in, extensionRegistry);
    }

    @Override
    public final com.a.b.k c()
    {
        // Clones by building a partial message and copying it through mergeFromMessage into a
        // fresh builder.
        return new ConfigBuilder().mergeFromMessage(buildPartial());
    }

    public final Region getIdentity()
    {
        return identity;
    }

    public final String getName()
    {
        // The first call after parsing casts the stored value to com.a.b.c, takes c() and caches
        // that String, so later calls return it directly.
        if (!(name instanceof String))
        {
            String result = ((com.a.b.c) name).c();
            name = result;
            return result;
        }
        return (String) name;
    }

    public final String getTitle()
    {
        if (!(title instanceof String))
        {
            String result = ((com.a.b.c) title).c();
            title = result;
            return result;
        }
        return (String) title;
    }

    public final int getCount()
    {
        return count;
    }

    public final boolean hasEnabled()
    {
        // The has-methods read the presence bit, while isEnabled and isVisible return the value,
        // which is false when unset.
        return (bitField & 0x10) == 0x10;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final boolean hasVisible()
    {
        return (bitField & 0x20) == 0x20;
    }

    public final boolean isVisible()
    {
        return visible;
    }

    public final ScanRule getHeader()
    {
        return header;
    }

    public final ScanRule getFooter()
    {
        return footer;
    }

    // Copies the fields into a new message without checking that it is initialized.
    final ScanResult buildPartial()
    {
        int flags = 0;
        int from_bitField = bitField;
        ScanResult result = new ScanResult('\0');
        // Every field is copied whether or not it was set, and bitField only decides flags. For
        // example, bitField 0x41 gives flags 0x41, and the unset fields carry their defaults.
        if ((from_bitField & 0x1) == 0x1)
            flags |= 0x1;
        result.region = identity;
        if ((from_bitField & 0x2) == 0x2)
            flags |= 0x2;
        result.source = name;
        if ((from_bitField & 0x4) == 0x4)
            flags |= 0x4;
        result.target = title;
        if ((from_bitField & 0x8) == 0x8)
            flags |= 0x8;
        result.count = count;
        if ((from_bitField & 0x10) == 0x10)
            flags |= 0x10;
        result.flagged = enabled;
        if ((from_bitField & 0x20) == 0x20)
            flags |= 0x20;
        result.verified = visible;
        if ((from_bitField & 0x40) == 0x40)
            flags |= 0x40;
        result.primaryRule = header;
        if ((from_bitField & 0x80) == 0x80)
            flags |= 0x80;
        result.secondaryRule = footer;
        result.flags = flags;
        return result;
    }

    static ScanResult buildParsed(ConfigBuilder builder) throws com.a.b.n
    {
        ScanResult result = builder.buildPartial();
        // Same check as build, but what is thrown is the result of s.a(), declared as com.a.b.n.
        if (!result.isValid())
            throw new s().a();
        return result;
    }

    static ConfigBuilder create()
    {
        return new ConfigBuilder();
    }
}
