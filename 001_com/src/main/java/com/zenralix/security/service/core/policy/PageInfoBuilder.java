/*
 * Mutable builder for Quota messages. Offset, count and enabled are each stored with a presence
 * bit, set either by the setters or by mergeFrom reading from paramf. buildPartial copies values
 * and bits into a new Quota, with offset becoming amount and enabled becoming active. build and
 * buildParsed run an isInitialized check on that result, and mergeFrom(Quota) copies back only the
 * fields the message marks present.
 */
package com.zenralix.security.service.core.policy;

import java.io.IOException;

public final class PageInfoBuilder
  extends com.a.b.k
{
  /**
   * Presence bits: 0x1 offset, 0x2 count, 0x4 enabled. A setter sets its bit and b() clears it.
   */
  private int bits;
  private int count;
  private boolean enabled;
  private long offset;
  
  PageInfoBuilder() {}
  
  private PageInfoBuilder mergeFrom(com.a.b.f paramf)
    throws IOException
  {
    // Loops on paramf.a(): 8, 16 and 24 each fill one field and set its bit, and 0 ends the loop.
    // Any other value goes to paramf.b; a true result continues the loop, while false falls
    // through to case 0 and returns.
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
        // Reading a field marks it present even when the value equals the default, so hasOffset is
        // true after reading 0.
        this.bits = (0x1 | this.bits);
        this.offset = paramf.b();
        break;
      case 16: 
        this.bits = (0x2 | this.bits);
        this.count = paramf.c();
        break;
      case 24: 
        this.bits = (0x4 | this.bits);
        this.enabled = paramf.d();
      }
    }
  }
  
  // Builds the parsed message and reports missing required fields as a parse error.
  static Quota buildParsed(PageInfoBuilder paramPageInfoBuilder)
    throws com.a.b.n
  {
    Quota localQuota = paramPageInfoBuilder.buildPartial();
    if (!localQuota.isInitialized()) {
      throw new com.a.b.s().a();
    }
    return localQuota;
  }
  
  static PageInfoBuilder create()
  {
    return new PageInfoBuilder();
  }
  
  @Override
  public final com.a.b.b_2 a(com.a.b.f paramf, com.a.b.i parami)
    throws IOException
  {
    return mergeFrom(paramf);
  }
  
  final Quota buildPartial()
  {
    // i starts as the 0x1 bit and is cleared if offset is absent; 0x2 and 0x4 are then ORed in,
    // keeping the same layout. Values are copied whether or not they are present. Example: bits
    // 0x5 gives bitField 5, and count is copied as 0.
    int i = 1;
    Quota localQuota = new Quota('\0');
    int j = this.bits;
    if ((j & 0x1) != i) {
      i = 0;
    }
    localQuota.amount = this.offset;
    if ((j & 0x2) == 2) {
      i |= 2;
    }
    localQuota.count = this.count;
    if ((j & 0x4) == 4) {
      i |= 4;
    }
    localQuota.active = this.enabled;
    localQuota.bitField = i;
    return localQuota;
  }
  
  @Override
  public final com.a.b.k b()
  {
    // Each field returns to its default and loses its bit, so all three has methods read false
    // afterwards.
    super.b();
    this.offset = 0L;
    this.bits = (0xFFFFFFFE & this.bits);
    this.count = 0;
    this.bits = (0xFFFFFFFD & this.bits);
    this.enabled = false;
    this.bits = (0xFFFFFFFB & this.bits);
    return this;
  }
  
  @Override
  public final com.a.b.r b(com.a.b.f paramf, com.a.b.i parami)
    throws IOException
  {
    return mergeFrom(paramf);
  }
  
  public final PageInfoBuilder setEnabled(boolean paramBoolean)
  {
    this.bits = (0x4 | this.bits);
    this.enabled = paramBoolean;
    return this;
  }
  
  public final PageInfoBuilder setCount(int paramInt)
  {
    this.bits = (0x2 | this.bits);
    this.count = paramInt;
    return this;
  }
  
  public final PageInfoBuilder setOffset(long paramLong)
  {
    this.bits = (0x1 | this.bits);
    this.offset = paramLong;
    return this;
  }
  
  public final PageInfoBuilder mergeFrom(Quota paramQuota)
  {
    // The shared default instance is skipped. Otherwise only fields the message marks present
    // overwrite this builder, and absent ones keep their current values.
    if (paramQuota != Quota.getDefaultInstance())
    {
      if (paramQuota.hasAmount()) {
        setOffset(paramQuota.getAmount());
      }
      if (paramQuota.hasCount()) {
        setCount(paramQuota.getCount());
      }
      if (paramQuota.hasActive()) {
        setEnabled(paramQuota.getActive());
        return this;
      }
    }
    return this;
  }
  
  @Override
  public final com.a.b.k c()
  {
    // Copies by building a Quota from the current state and merging it into a fresh builder. All
    // fields are primitives, so later changes to either builder do not reach the other.
    return new PageInfoBuilder().mergeFrom(buildPartial());
  }
  
  public final Quota build()
  {
    Quota localQuota = buildPartial();
    // Unlike buildParsed, a failed check here throws the new com.a.b.s itself, not the result of
    // its a().
    if (!localQuota.isInitialized()) {
      throw new com.a.b.s();
    }
    return localQuota;
  }
  
  public final boolean hasCount()
  {
    return (0x2 & this.bits) == 2;
  }
  
  public final long getOffset()
  {
    return this.offset;
  }
  
  public final boolean hasOffset()
  {
    return (0x1 & this.bits) == 1;
  }
  
  public final boolean hasEnabled()
  {
    return (0x4 & this.bits) == 4;
  }
  
  public final int getCount()
  {
    return this.count;
  }
  
  public final boolean getEnabled()
  {
    return this.enabled;
  }
}
