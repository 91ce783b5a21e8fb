/*
 * Builder for ScanResult, with a bit layout that differs from the message. Bits 0x1 and 0x4 mark
 * timestamp and total present, while 0x2 and 0x8 mean items or history is an ArrayList this
 * builder owns. Lists start as the shared empty list and are copied into an ArrayList on the first
 * add. buildPartial hands them to the message wrapped as unmodifiable and clears the ownership
 * bit, so the next add copies again and a built message never sees later edits. Stream parsing and
 * merging another message fill the same fields.
 */
package com.zenralix.security.service.core.policy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanResultBuilder
  extends com.a.b.k
{
  private int bits;
  private List<ScanItem> history = Collections.emptyList();
  private List<ScanItem> items = Collections.emptyList();
  private long timestamp;
  private long total;
  
  ScanResultBuilder() {}
  
  // Builds the parsed message and reports missing required fields as a parse error.
  static ScanResult buildParsed(ScanResultBuilder paramScanResultBuilder)
    throws com.a.b.n
  {
    ScanResult localScanResult = paramScanResultBuilder.buildPartial();
    if (!localScanResult.isInitialized()) {
      throw new com.a.b.s().a();
    }
    return localScanResult;
  }
  
  static ScanResultBuilder create()
  {
    return new ScanResultBuilder();
  }
  
  /**
   * Copies only while bit 0x8 is clear. The first add after construction, a clear, buildPartial or
   * sharing a message's list therefore swaps in an owned ArrayList, and later adds reuse it.
   */
  private void ensureHistoryIsMutable()
  {
    if ((0x8 & this.bits) != 8)
    {
      this.history = new ArrayList<>(this.history);
      this.bits = (0x8 | this.bits);
    }
  }
  
  private void ensureItemsIsMutable()
  {
    if ((0x2 & this.bits) != 2)
    {
      this.items = new ArrayList<>(this.items);
      this.bits = (0x2 | this.bits);
    }
  }
  
  /**
   * Loops on paramf.a(). Values 8 and 24 read timestamp and total and set their bits; 18 and 34
   * read a nested ScanItem through a new HipsRuleBuilder and append it to items or history; 0 ends
   * the loop. Any other value goes to paramf.b, and a false result falls through to case 0 and
   * returns.
   */
  private ScanResultBuilder mergeFrom(com.a.b.f paramf, com.a.b.i parami)
    throws IOException
  {
    for (;;)
    {
      int i = paramf.a();
      switch (i)
      {
      default: 
        if (paramf.b(i)) {
          break;
        }
      case 0: 
        return this;
      case 8: 
        this.bits = (0x1 | this.bits);
        this.timestamp = paramf.b();
        break;
      case 18: 
        HipsRuleBuilder localBuilder = ScanItem.newBuilder();
        paramf.a(localBuilder, parami);
        // buildPartial skips the item's own check. buildParsed still rejects incomplete items
        // through ScanResult.isInitialized.
        addItem(localBuilder.buildPartial());
        break;
      case 24: 
        this.bits = (0x4 | this.bits);
        this.total = paramf.b();
        break;
      case 34: 
        HipsRuleBuilder localBuilder2 = ScanItem.newBuilder();
        paramf.a(localBuilder2, parami);
        ScanItem localScanItem = localBuilder2.buildPartial();
        if (localScanItem == null) {
          throw new NullPointerException();
        }
        ensureHistoryIsMutable();
        this.history.add(localScanItem);
      }
    }
  }
  
  final ScanResult buildPartial()
  {
    // j keeps the bits read on entry. Builder bit 0x1 maps to message bit 0x1, and builder bit 0x4
    // maps to message bit 0x2. Example: bits 0xD (timestamp, total, owned history) give the
    // message bits 3, and the builder keeps 0x5 once the history bit is cleared.
    int i = 1;
    ScanResult localScanResult = new ScanResult('\0');
    int j = this.bits;
    if ((j & 0x1) != i) {
      i = 0;
    }
    localScanResult.timestamp = this.timestamp;
    if ((0x2 & this.bits) == 2)
    {
      // After wrapping and clearing the bit, the message and this builder share one list that
      // neither can add to, and the builder's next add makes a fresh copy.
      this.items = Collections.unmodifiableList(this.items);
      this.bits = (0xFFFFFFFD & this.bits);
    }
    localScanResult.items = this.items;
    if ((j & 0x4) == 4) {
      i |= 2;
    }
    localScanResult.total = this.total;
    if ((0x8 & this.bits) == 8)
    {
      this.history = Collections.unmodifiableList(this.history);
      this.bits = (0xFFFFFFF7 & this.bits);
    }
    localScanResult.history = this.history;
    localScanResult.bits = i;
    return localScanResult;
  }
  
  @Override
  public final com.a.b.b_2 a(com.a.b.f paramf, com.a.b.i parami)
    throws IOException
  {
    return mergeFrom(paramf, parami);
  }
  
  @Override
  public final com.a.b.k b()
  {
    // Resets both scalars, puts both lists back to the shared empty list and clears all four bits.
    super.b();
    this.timestamp = 0L;
    this.bits = (0xFFFFFFFE & this.bits);
    this.items = Collections.emptyList();
    this.bits = (0xFFFFFFFD & this.bits);
    this.total = 0L;
    this.bits = (0xFFFFFFFB & this.bits);
    this.history = Collections.emptyList();
    this.bits = (0xFFFFFFF7 & this.bits);
    return this;
  }
  
  @Override
  public final com.a.b.r b(com.a.b.f paramf, com.a.b.i parami)
    throws IOException
  {
    return mergeFrom(paramf, parami);
  }
  
  @Override
  public final com.a.b.k c()
  {
    // buildPartial also wraps this builder's owned lists. Both builders then share them, and each
    // copies before its next add.
    return new ScanResultBuilder().mergeFrom(buildPartial());
  }
  
  public final ScanResult build()
  {
    ScanResult localScanResult = buildPartial();
    if (!localScanResult.isInitialized()) {
      throw new com.a.b.s();
    }
    return localScanResult;
  }
  
  /**
   * Null is rejected before the list is touched.
   */
  public final ScanResultBuilder addItem(ScanItem paramScanItem)
  {
    if (paramScanItem == null) {
      throw new NullPointerException();
    }
    ensureItemsIsMutable();
    this.items.add(paramScanItem);
    return this;
  }
  
  /**
   * Returns to the shared empty list. The cleared bit makes the next add create a new ArrayList
   * instead of adding to the immutable empty list.
   */
  public final ScanResultBuilder clearItems()
  {
    this.items = Collections.emptyList();
    this.bits = (0xFFFFFFFD & this.bits);
    return this;
  }
  
  public final ScanResultBuilder addAllHistory(Iterable<? extends ScanItem> paramIterable)
  {
    ensureHistoryIsMutable();
    // The list is made owned first, so com.a.b.k.a receives this builder's own ArrayList.
    com.a.b.k.a(paramIterable, this.history);
    return this;
  }
  
  public final ScanResultBuilder clearHistory()
  {
    this.history = Collections.emptyList();
    this.bits = (0xFFFFFFF7 & this.bits);
    return this;
  }
  
  public final ScanResultBuilder setTotal(long paramLong)
  {
    this.bits = (0x4 | this.bits);
    this.total = paramLong;
    return this;
  }
  
  public final ScanResultBuilder setTimestamp(long paramLong)
  {
    this.bits = (0x1 | this.bits);
    this.timestamp = paramLong;
    return this;
  }
  
  public final ScanResultBuilder mergeFrom(ScanResult paramScanResult)
  {
    // Merging the default instance changes nothing. Scalars are copied only when the message marks
    // them present.
    if (paramScanResult != ScanResult.getDefaultInstance())
    {
      if (paramScanResult.hasTimestamp()) {
        setTimestamp(paramScanResult.getTimestamp());
      }
      // If this builder has no items, the message's list is shared rather than copied and the
      // ownership bit is cleared, so a later add copies it first. Otherwise the entries are
      // appended to an owned list. History follows the same rule.
      if (!paramScanResult.items.isEmpty())
      {
        if (this.items.isEmpty())
        {
          this.items = paramScanResult.items;
          this.bits = (0xFFFFFFFD & this.bits);
        }
        else
        {
          ensureItemsIsMutable();
          this.items.addAll(paramScanResult.items);
        }
      }
      if (paramScanResult.hasTotal()) {
        setTotal(paramScanResult.getTotal());
      }
      if (!paramScanResult.history.isEmpty())
      {
        if (this.history.isEmpty())
        {
          this.history = paramScanResult.history;
          this.bits = (0xFFFFFFF7 & this.bits);
          return this;
        }
        ensureHistoryIsMutable();
        this.history.addAll(paramScanResult.history);
        return this;
      }
    }
    return this;
  }
}
