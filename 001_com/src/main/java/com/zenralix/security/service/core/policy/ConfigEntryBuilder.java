/*
 * Accumulates name, version and enabled values for a ConfigEntry, setting the matching presence
 * bit (0x1, 0x2, 0x4) whenever a value is set by a setter or read by parseFields.
 * buildPartialEntry copies values and bits into a new ConfigEntry without checks, buildEntry
 * throws s when that result fails isValid, and b() resets everything to defaults.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;

public final class ConfigEntryBuilder extends k
{
  private boolean enabled_;
  private int presenceBits;
  private Object name_;
  private int version_;

  ConfigEntryBuilder()
  {
    this.name_ = "";
  }

  /**
   * Reads tags until a 0 tag ends the input. Case labels are the field number times eight plus a
   * wire type: 10 = 1*8+2 is the name, 16 = 2*8+0 the version and 24 = 3*8+0 the enabled flag.
   * Other tags go to input.b and parsing stops when it returns false; a repeated tag overwrites
   * the earlier value.
   */
  private ConfigEntryBuilder parseFields(f input)
    throws IOException
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      case 10:
        this.presenceBits = (0x1 | this.presenceBits);
        this.name_ = input.e();
        break;
      case 16:
        this.presenceBits = (0x2 | this.presenceBits);
        this.version_ = input.c();
        break;
      case 24:
        this.presenceBits = (0x4 | this.presenceBits);
        this.enabled_ = input.d();
        break;
      default:
        if (!input.b(tag))
          return this;
        break;
      }
    }
  }

  @Override
  public final b_2 a(f input, i registry)
    throws IOException
  {
    return parseFields(input);
  }

  public final ConfigEntryBuilder setVersion(int version)
  {
    this.presenceBits = (0x2 | this.presenceBits);
    this.version_ = version;
    return this;
  }

  public final ConfigEntryBuilder setName(String name)
  {
    if (name == null)
      throw new NullPointerException();
    this.presenceBits = (0x1 | this.presenceBits);
    this.name_ = name;
    return this;
  }

  public final ConfigEntryBuilder setEnabled(boolean enabled)
  {
    this.presenceBits = (0x4 | this.presenceBits);
    this.enabled_ = enabled;
    return this;
  }

  @Override
  public final k b()
  {
    super.b();
    this.name_ = "";
    // -2, -3 and -5 are the masks ~0x1, ~0x2 and ~0x4, so each step clears only the bit of the
    // field just reset.
    this.presenceBits &= -2;
    this.version_ = 0;
    this.presenceBits &= -3;
    this.enabled_ = false;
    this.presenceBits &= -5;
    return this;
  }

  @Override
  public final r b(f input, i registry)
    throws IOException
  {
    return parseFields(input);
  }

  /**
   * Builds a new builder holding the same set fields. It uses a partial build, so it works even
   * when isValid would fail, and only set fields are copied through the setters, which also set
   * their bits.
   */
  @Override
  public final k c()
  {
    ConfigEntryBuilder copy = new ConfigEntryBuilder();
    ConfigEntry entry = buildPartialEntry();
    if (entry != ConfigEntry.getDefaultInstance())
    {
      if (entry.getName())
        copy.setName(entry.getNameString());
      if (entry.getVersion())
        copy.setVersion(entry.getVersionInt());
      if (entry.enabled())
        copy.setEnabled(entry.getEnabled());
    }
    return copy;
  }

  /**
   * Throws s when any of the three fields is unset, for example when only setName was called.
   */
  public final ConfigEntry buildEntry()
  {
    ConfigEntry entry = buildPartialEntry();
    if (!entry.isValid())
      throw new s();
    return entry;
  }

  /**
   * Values are copied even when their bit is clear, so an unset field carries the builder's
   * default; the entry uses the same bit layout as the builder.
   */
  public final ConfigEntry buildPartialEntry()
  {
    ConfigEntry entry = new ConfigEntry('\0');
    int bits = this.presenceBits;
    int present = 0;
    if ((bits & 0x1) == 1)
      present = 1;
    entry.name_ = this.name_;
    if ((bits & 0x2) == 2)
      present |= 0x2;
    entry.version_ = this.version_;
    if ((bits & 0x4) == 4)
      present |= 0x4;
    entry.enabled_ = this.enabled_;
    entry.presenceBits = present;
    return entry;
  }
}
