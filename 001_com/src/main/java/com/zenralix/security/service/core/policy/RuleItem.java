/*
 * Holds a name, a list of pattern strings in a p, two booleans and an int level. Presence bits are
 * 0x1 name, 0x2 enabled, 0x4 flags and 0x8 level; the pattern list has no bit and is written one
 * element at a time. c() sums and caches the size, a(g) writes fields in number order after
 * calling c(), and isValid() memoizes whether the four fields that have bits are all set.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import com.a.b.o;
import com.a.b.p;
import java.io.IOException;

public final class RuleItem extends j
{
  private static final RuleItem defaultInstance;
  // Cached result of c(); -1 means not yet computed.
  private int cachedSize = -1;
  int level_;
  /**
   * The layout differs from RuleItemBuilder, whose bits sit one place higher to leave room for its
   * pattern bit; buildRuleItem maps 0x4 to 0x2, 0x8 to 0x4 and 0x10 to 0x8.
   */
  int presenceBits;
  boolean flags_;
  Object name_;
  /**
   * The default instance holds o.a; each element is written as field 2.
   */
  p pattern_;
  boolean enabled_;
  // Cached result of isValid(); -1 means not yet computed.
  private byte memoizedIsInitialized = -1;

  static
  {
    RuleItem item = new RuleItem((byte)0);
    defaultInstance = item;
    item.name_ = "";
    item.pattern_ = o.a;
    item.enabled_ = false;
    item.flags_ = false;
    item.level_ = 0;
  }

  private RuleItem()
  {
    super((byte)0);
  }

  private RuleItem(byte noInit)
  {
  }

  RuleItem(char fromBuilder)
  {
    this();
  }

  public static RuleItem getDefaultInstance()
  {
    return defaultInstance;
  }

  public static RuleItemBuilder newBuilder()
  {
    return new RuleItemBuilder();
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
    // Field 2 is written once per pattern element, between the name and the remaining fields, so
    // field numbers stay in ascending order; an empty pattern_ writes nothing for field 2.
    int index = 0;
    while (true)
    {
      if (index >= this.pattern_.size())
      {
        if ((0x2 & this.presenceBits) == 2)
          output.a(3, this.enabled_);
        if ((0x4 & this.presenceBits) == 4)
          output.a(4, this.flags_);
        if ((0x8 & this.presenceBits) == 8)
          output.a(5, this.level_);
        return;
      }
      output.a(2, this.pattern_.a(index));
      index++;
    }
  }

  @Override
  public final int c()
  {
    int size = this.cachedSize;
    if (size != -1)
      return size;
    int total;
    if ((0x1 & this.presenceBits) == 1)
      total = 0 + g.b(1, getNameBytes());
    else
      total = 0;
    // Each element costs g.a of its value plus one tag byte; for example, three patterns with g.a
    // values 5, 6 and 7 add 18 + 3 = 21.
    int patternSize = 0;
    for (int index = 0; index < this.pattern_.size(); index++)
      patternSize += g.a(this.pattern_.a(index));
    total = total + patternSize + 1 * this.pattern_.size();
    // Booleans add g.b of their field number only, whatever their value.
    if ((0x2 & this.presenceBits) == 2)
      total += g.b(3);
    if ((0x4 & this.presenceBits) == 4)
      total += g.b(4);
    if ((0x8 & this.presenceBits) == 8)
      total += g.c(5, this.level_);
    this.cachedSize = total;
    return total;
  }

  public final boolean enabled()
  {
    return (0x2 & this.presenceBits) == 2;
  }

  public final boolean getEnabled()
  {
    return this.enabled_;
  }

  /**
   * Reports bit 0x4; getFlags returns the stored value.
   */
  public final boolean flag()
  {
    return (0x4 & this.presenceBits) == 4;
  }

  public final boolean getFlags()
  {
    return this.flags_;
  }

  public final boolean getLevel()
  {
    return (0x8 & this.presenceBits) == 8;
  }

  public final int getLevelInt()
  {
    return this.level_;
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

  /**
   * Requires the name, enabled, flags and level bits. The pattern list plays no part, so an item
   * with no patterns can be valid.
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
    if (!enabled())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!flag())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getLevel())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
}
