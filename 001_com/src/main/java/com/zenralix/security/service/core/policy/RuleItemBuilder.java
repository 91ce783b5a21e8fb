/*
 * Accumulates the fields of a RuleItem from setters or parseFields, and buildRuleItem copies them
 * into a new RuleItem. Here presenceBits uses 0x1 name, 0x4 enabled, 0x8 flags and 0x10 level,
 * while 0x2 records that pattern_ is this builder's own mutable o rather than a shared list.
 * ensurePatternMutable copies the list before the first add. buildRuleItem wraps it in t and
 * clears 0x2, so the item and builder share one list until the builder's next add makes a fresh
 * copy.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.o;
import com.a.b.p;
import com.a.b.r;
import com.a.b.t;
import java.io.IOException;

public final class RuleItemBuilder extends k
{
  private Object name_;
  /**
   * May be o.a or a list shared with a built item while bit 0x2 is clear; it is modified only
   * while 0x2 is set.
   */
  private p pattern_;
  private boolean flags_;
  private int presenceBits;
  private int level_;
  private boolean enabled_;

  RuleItemBuilder()
  {
    this.name_ = "";
    this.pattern_ = o.a;
  }

  /**
   * Tags are field*8 + wire type: 10 name, 18 pattern, 24 enabled, 32 flags, 40 level. Each tag 18
   * appends to the list, while the other fields keep the last value read.
   */
  private RuleItemBuilder parseFields(f input)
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
      case 18:
        // Patterns set no presence bit of their own; bit 0x2 set by ensurePatternMutable only
        // marks ownership of the list.
        ensurePatternMutable();
        this.pattern_.a(input.e());
        break;
      case 24:
        this.presenceBits = (0x4 | this.presenceBits);
        this.enabled_ = input.d();
        break;
      case 32:
        this.presenceBits = (0x8 | this.presenceBits);
        this.flags_ = input.d();
        break;
      case 40:
        this.presenceBits = (0x10 | this.presenceBits);
        this.level_ = input.c();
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

  /**
   * Level uses bit 0x10 here, not 0x8 as in RuleItem.
   */
  public final RuleItemBuilder setLevel(int level)
  {
    this.presenceBits = (0x10 | this.presenceBits);
    this.level_ = level;
    return this;
  }

  public final RuleItemBuilder setName(String name)
  {
    if (name == null)
      throw new NullPointerException();
    this.presenceBits |= 1;
    this.name_ = name;
    return this;
  }

  public final RuleItemBuilder setEnabled(boolean enabled)
  {
    this.presenceBits |= 4;
    this.enabled_ = enabled;
    return this;
  }

  /**
   * Rejects null before touching the list, so a failed call leaves pattern_ unchanged.
   */
  public final RuleItemBuilder addPattern(String pattern)
  {
    if (pattern == null)
      throw new NullPointerException();
    ensurePatternMutable();
    this.pattern_.add(pattern);
    return this;
  }

  public final RuleItemBuilder setFlags(boolean flags)
  {
    this.presenceBits |= 8;
    this.flags_ = flags;
    return this;
  }

  @Override
  public final k b()
  {
    super.b();
    this.name_ = "";
    this.presenceBits &= -2;
    this.pattern_ = o.a;
    // Clearing 0x2 marks the restored o.a as shared, so the next add copies it.
    this.presenceBits &= -3;
    this.enabled_ = false;
    this.presenceBits &= -5;
    this.flags_ = false;
    this.presenceBits &= -9;
    this.level_ = 0;
    this.presenceBits &= -17;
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
    RuleItemBuilder copy = new RuleItemBuilder();
    RuleItem item = buildRuleItem();
    if (item != RuleItem.getDefaultInstance())
    {
      if (item.getName())
        copy.setName(item.getNameString());
      // Adopting item.pattern_ directly and clearing 0x2 leaves the copy sharing the list with the
      // built item until the copy's first addPattern copies it.
      if (!item.pattern_.isEmpty())
      {
        if (copy.pattern_.isEmpty())
        {
          copy.pattern_ = item.pattern_;
          copy.presenceBits = (copy.presenceBits & 0xFFFFFFFD);
        }
        else
        {
          copy.ensurePatternMutable();
          copy.pattern_.addAll(item.pattern_);
        }
      }
      if (item.enabled())
        copy.setEnabled(item.getEnabled());
      if (item.flag())
        copy.setFlags(item.getFlags());
      if (item.getLevel())
        copy.setLevel(item.getLevelInt());
    }
    return copy;
  }

  /**
   * Builder bits 0x4, 0x8 and 0x10 become item bits 0x2, 0x4 and 0x8. Example: builder bits 0x1D
   * (name, enabled, flags, level) give item bits 0x0F.
   */
  public final RuleItem buildRuleItem()
  {
    RuleItem item = new RuleItem('\0');
    int bits = this.presenceBits;
    int present = 0;
    if ((bits & 0x1) == 1)
      present = 1;
    item.name_ = this.name_;
    if ((this.presenceBits & 0x2) == 2)
    {
      // Wrapping the list with t and clearing 0x2 lets the item keep this list while any later add
      // on the builder goes to a new copy.
      this.pattern_ = new t(this.pattern_);
      this.presenceBits &= -3;
    }
    item.pattern_ = this.pattern_;
    if ((bits & 0x4) == 4)
      present |= 0x2;
    item.enabled_ = this.enabled_;
    if ((bits & 0x8) == 8)
      present |= 0x4;
    item.flags_ = this.flags_;
    if ((bits & 0x10) == 16)
      present |= 0x8;
    item.level_ = this.level_;
    item.presenceBits = present;
    return item;
  }

  /**
   * Copies pattern_ into a new o only while bit 0x2 is clear, then sets the bit, so consecutive
   * adds share one copy.
   */
  private void ensurePatternMutable()
  {
    if ((this.presenceBits & 0x2) != 2)
    {
      this.pattern_ = new o(this.pattern_);
      this.presenceBits |= 2;
    }
  }
}
