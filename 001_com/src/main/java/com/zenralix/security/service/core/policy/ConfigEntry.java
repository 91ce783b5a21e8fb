/*
 * Holds a name text field, an int version and a boolean enabled flag, marked by presence bits 0x1,
 * 0x2 and 0x4. name_ switches lazily between its String and c forms, c() sums and caches the
 * serialized size, and a(g) writes fields 1 to 3 for the set bits. isValid() memoizes whether all
 * three are set.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class ConfigEntry extends j
{
  /**
   * Shared empty instance with name "", version 0, enabled false and no presence bits.
   */
  private static final ConfigEntry defaultInstance;
  // Cached result of c(); -1 means not yet computed.
  private int cachedSize = -1;
  boolean enabled_;
  int presenceBits;
  Object name_;
  int version_;
  // Cached result of isValid(); -1 means not yet computed.
  private byte memoizedIsInitialized = -1;

  static
  {
    ConfigEntry entry = new ConfigEntry((byte)0);
    defaultInstance = entry;
    entry.name_ = "";
    entry.version_ = 0;
    entry.enabled_ = false;
  }

  private ConfigEntry()
  {
    super((byte)0);
  }

  private ConfigEntry(byte noInit)
  {
  }

  ConfigEntry(char fromBuilder)
  {
    this();
  }

  public static ConfigEntry getDefaultInstance()
  {
    return defaultInstance;
  }

  public static ConfigEntryBuilder newBuilder()
  {
    return new ConfigEntryBuilder();
  }

  private c getNameBytes()
  {
    Object value = this.name_;
    if ((value instanceof String))
    {
      c bytes = c.a((String)value);
      this.name_ = bytes;
      return bytes;
    }
    return (c)value;
  }

  @Override
  public final void a(g output)
    throws IOException
  {
    c();
    if ((0x1 & this.presenceBits) == 1)
      output.a(1, getNameBytes());
    // Only the bit is tested, so a version of 0 set through the builder is still written as field
    // 2.
    if ((0x2 & this.presenceBits) == 2)
      output.a(2, this.version_);
    if ((0x4 & this.presenceBits) == 4)
      output.a(3, this.enabled_);
  }

  @Override
  public final int c()
  {
    int size = this.cachedSize;
    if (size != -1)
      return size;
    size = 0;
    if ((0x1 & this.presenceBits) == 1)
      size = 0 + g.b(1, getNameBytes());
    if ((0x2 & this.presenceBits) == 2)
      size += g.c(2, this.version_);
    // The boolean adds g.b(3) without reading its value, so its size is the same whether enabled_
    // is true or false.
    if ((0x4 & this.presenceBits) == 4)
      size += g.b(3);
    this.cachedSize = size;
    return size;
  }

  /**
   * Reports only whether bit 0x4 is set; getEnabled returns the stored value, which is false when
   * the bit is clear.
   */
  public final boolean enabled()
  {
    return (0x4 & this.presenceBits) == 4;
  }

  public final boolean getEnabled()
  {
    return this.enabled_;
  }

  public final boolean getName()
  {
    return (0x1 & this.presenceBits) == 1;
  }

  public final String getNameString()
  {
    Object value = this.name_;
    if ((value instanceof String))
      return (String)value;
    c bytes = (c)value;
    String text = bytes.c();
    if (l.a(bytes))
      this.name_ = text;
    return text;
  }

  public final boolean getVersion()
  {
    return (0x2 & this.presenceBits) == 2;
  }

  public final int getVersionInt()
  {
    return this.version_;
  }

  /**
   * Requires all three bits, so an entry whose enabled_ is false but whose bit is set still
   * passes.
   */
  public final boolean isValid()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1)
      return state == 1;
    if (!getName())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getVersion())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!enabled())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
}
