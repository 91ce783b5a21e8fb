/*
 * Collects lists of RuleItem and ConfigEntry values and produces a Manifest holding both. Here
 * bits 0x1 and 0x2 of presenceBits do not mark set fields; they record that rules_ or entries_ is
 * a private ArrayList the builder may modify. Lists start as the shared empty list and are copied
 * into a new ArrayList before the first add. buildSnapshot wraps them as unmodifiable and clears
 * the bits, so a later add makes a new copy instead of changing a list a Manifest already holds.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigSnapshotBuilder extends k
{
  /**
   * May be changed only while bit 0x1 is set; otherwise it may be the empty list or shared with a
   * Manifest.
   */
  private List rules_;
  private int presenceBits;
  private List entries_;

  ConfigSnapshotBuilder()
  {
    this.rules_ = Collections.emptyList();
    this.entries_ = Collections.emptyList();
  }

  private ConfigSnapshotBuilder mergeFromStream(f input, i registry)
    throws IOException
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // Tag 10 (field 1, length-delimited) carries one rule, read into a fresh builder through
      // input.a. It is built with buildRuleItem, which does not check isValid, so incomplete rules
      // are kept.
      case 10:
      {
        RuleItemBuilder ruleBuilder = RuleItem.newBuilder();
        input.a(ruleBuilder, registry);
        RuleItem rule = ruleBuilder.buildRuleItem();
        if (rule == null)
          throw new NullPointerException();
        ensureRulesMutable();
        this.rules_.add(rule);
        break;
      }
      // Tag 18 is field 2 (2*8+2). Entries are built with buildPartialEntry, so entries with unset
      // fields are also accepted here.
      case 18:
      {
        ConfigEntryBuilder entryBuilder = ConfigEntry.newBuilder();
        input.a(entryBuilder, registry);
        ConfigEntry entry = entryBuilder.buildPartialEntry();
        if (entry == null)
          throw new NullPointerException();
        ensureEntriesMutable();
        this.entries_.add(entry);
        break;
      }
      default:
        if (!input.b(tag))
          return this;
        break;
      }
    }
  }

  /**
   * Copies only when bit 0x1 is clear and then sets it, so several adds in a row share one copy.
   */
  private void ensureRulesMutable()
  {
    if ((this.presenceBits & 0x1) != 1)
    {
      this.rules_ = new ArrayList(this.rules_);
      this.presenceBits |= 1;
    }
  }

  private void ensureEntriesMutable()
  {
    if ((this.presenceBits & 0x2) != 2)
    {
      this.entries_ = new ArrayList(this.entries_);
      this.presenceBits |= 2;
    }
  }

  @Override
  public final b_2 a(f input, i registry)
    throws IOException
  {
    return mergeFromStream(input, registry);
  }

  /**
   * buildEntry throws s when the entry has an unset field, so this path rejects incomplete entries
   * that parsing would accept.
   */
  public final ConfigSnapshotBuilder addEntry(ConfigEntryBuilder entryBuilder)
  {
    ensureEntriesMutable();
    this.entries_.add(entryBuilder.buildEntry());
    return this;
  }

  /**
   * Throws s for a rule that fails isValid. The list is made mutable first, so even a rejected
   * rule leaves rules_ as a private copy.
   */
  public final ConfigSnapshotBuilder addRule(RuleItemBuilder ruleBuilder)
  {
    ensureRulesMutable();
    List rules = this.rules_;
    RuleItem rule = ruleBuilder.buildRuleItem();
    if (!rule.isValid())
      throw new s();
    rules.add(rule);
    return this;
  }

  @Override
  public final k b()
  {
    super.b();
    this.rules_ = Collections.emptyList();
    this.presenceBits &= -2;
    this.entries_ = Collections.emptyList();
    this.presenceBits &= -3;
    return this;
  }

  @Override
  public final r b(f input, i registry)
    throws IOException
  {
    return mergeFromStream(input, registry);
  }

  /**
   * The copy starts out sharing this builder's now unmodifiable lists and copies them only on its
   * first add.
   */
  @Override
  public final k c()
  {
    ConfigSnapshotBuilder copy = new ConfigSnapshotBuilder();
    return copy.mergeFrom(buildSnapshot());
  }

  /**
   * Wrapping each list and clearing its bit hands the list to the Manifest. Any later add on this
   * builder goes through ensure...Mutable and copies first, so the Manifest's list is not changed
   * by the builder.
   */
  public final Manifest buildSnapshot()
  {
    Manifest manifest = new Manifest('\0');
    if ((this.presenceBits & 0x1) == 1)
    {
      this.rules_ = Collections.unmodifiableList(this.rules_);
      this.presenceBits &= -2;
    }
    manifest.rules = this.rules_;
    if ((this.presenceBits & 0x2) == 2)
    {
      this.entries_ = Collections.unmodifiableList(this.entries_);
      this.presenceBits &= -3;
    }
    manifest.entries = this.entries_;
    return manifest;
  }

  /**
   * An empty builder list adopts the manifest's list directly and clears its bit, so the list
   * stays shared until the next add. A nonempty one gets the manifest's elements appended to its
   * own mutable copy; for example, 2 rules merged with a manifest of 3 give 5.
   */
  public final ConfigSnapshotBuilder mergeFrom(Manifest manifest)
  {
    if (manifest != Manifest.getDefaultInstance())
    {
      if (!manifest.rules.isEmpty())
      {
        if (this.rules_.isEmpty())
        {
          this.rules_ = manifest.rules;
          this.presenceBits &= -2;
        }
        else
        {
          ensureRulesMutable();
          this.rules_.addAll(manifest.rules);
        }
      }
      if (!manifest.entries.isEmpty())
      {
        if (this.entries_.isEmpty())
        {
          this.entries_ = manifest.entries;
          this.presenceBits &= -3;
          return this;
        }
        ensureEntriesMutable();
        this.entries_.addAll(manifest.entries);
        return this;
      }
    }
    return this;
  }
}
