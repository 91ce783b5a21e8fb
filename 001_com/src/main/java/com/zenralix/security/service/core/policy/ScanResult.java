/*
 * Message holding a timestamp and a total, with presence bits 0x1 and 0x2, plus two ScanItem
 * lists, items and history. The lists have no presence bits and are simply empty when unset. c()
 * sums and caches the encoded size, and a(g) writes fields 1 to 4 in number order. isInitialized
 * requires both scalars and every nested item to be initialized. ScanResultBuilder creates, parses
 * and copies instances.
 */
package com.zenralix.security.service.core.policy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ScanResult
  extends com.a.b.j
{
  private static final ScanResult DEFAULT_INSTANCE = new ScanResult((byte)0);
  int bits;
  /**
   * Assigned from the builder's list. buildPartial wraps that list as unmodifiable when it was the
   * builder's own ArrayList; on the default instance it is an empty list.
   */
  List<ScanItem> history;
  List<ScanItem> items;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  long timestamp;
  long total;
  
  static
  {
    DEFAULT_INSTANCE.timestamp = 0L;
    DEFAULT_INSTANCE.items = Collections.emptyList();
    DEFAULT_INSTANCE.total = 0L;
    DEFAULT_INSTANCE.history = Collections.emptyList();
  }
  
  private ScanResult()
  {
    super((byte)0);
  }
  
  private ScanResult(byte paramByte) {}
  
  ScanResult(char paramChar)
  {
    this();
  }
  
  public static ScanResult parseFrom(InputStream paramInputStream)
    throws IOException
  {
    // A fresh builder reads the stream through a(), then buildParsed rejects the result if
    // isInitialized fails.
    return ScanResultBuilder.buildParsed((ScanResultBuilder)ScanResultBuilder.create().a(paramInputStream));
  }
  
  public static ScanResultBuilder toBuilder(ScanResult paramScanResult)
  {
    // The new builder shares this message's lists instead of copying them, until the builder next
    // adds to one.
    return ScanResultBuilder.create().mergeFrom(paramScanResult);
  }
  
  public static ScanResult getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static ScanResultBuilder newBuilder()
  {
    return ScanResultBuilder.create();
  }
  
  @Override
  public final int c()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    if ((0x1 & this.bits) == 1) {
      j = 0 + com.a.b.g.b(1, this.timestamp);
    }
    // Each list element adds its own field-2 entry, so an empty list adds nothing to the size.
    for (int k = 0; k < this.items.size(); k++) {
      j += com.a.b.g.b(2, (com.a.b.q)this.items.get(k));
    }
    if ((0x2 & this.bits) == 2) {
      j += com.a.b.g.b(3, this.total);
    }
    for (int m = 0; m < this.history.size(); m++) {
      j += com.a.b.g.b(4, (com.a.b.q)this.history.get(m));
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  @Override
  public final void a(com.a.b.g paramg)
    throws IOException
  {
    c();
    if ((0x1 & this.bits) == 1) {
      paramg.a(1, this.timestamp);
    }
    // Items are written between timestamp and total, and history goes last, keeping field numbers
    // 1 to 4 in order. The loop returns only after the history list is written.
    for (int i = 0;; i++)
    {
      if (i >= this.items.size())
      {
        if ((0x2 & this.bits) == 2) {
          paramg.a(3, this.total);
        }
        for (int j = 0;; j++)
        {
          if (j >= this.history.size()) {
            return;
          }
          paramg.a(4, (com.a.b.q)this.history.get(j));
        }
      }
      paramg.a(2, (com.a.b.q)this.items.get(i));
    }
  }
  
  public final ScanItem getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  public final int getItemCount()
  {
    return this.items.size();
  }
  
  public final ScanItem getHistory(int paramInt)
  {
    return this.history.get(paramInt);
  }
  
  public final int getHistoryCount()
  {
    return this.history.size();
  }
  
  public final boolean hasTimestamp()
  {
    return (0x1 & this.bits) == 1;
  }
  
  public final long getTimestamp()
  {
    return this.timestamp;
  }
  
  public final boolean hasTotal()
  {
    return (0x2 & this.bits) == 2;
  }
  
  public final long getTotal()
  {
    return this.total;
  }
  
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    // Empty lists pass. Each present entry is checked through its own cached isInitialized.
    if (!hasTimestamp())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTotal())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getItemCount(); i++)
    {
      if (!getItem(i).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int j = 0; j < getHistoryCount(); j++)
    {
      if (!getHistory(j).isInitialized())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
}
