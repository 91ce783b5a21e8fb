/*
 * Holds two lists, items of ScanReport and extras of ServiceConfig, and writes them through a() as
 * field 1 and field 2 in list order. It caches both the total from c() and the result of
 * isInitialized. The default instance has two empty lists.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ScanResult extends com.a.b.j {
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  List items;
  List extras;
  private static final ScanResult defaultInstance = new ScanResult((byte) 0);

  ScanResult(char paramChar) {
    this();
  }

  public static ScanResult getDefaultInstance() {
    return defaultInstance;
  }

  public static ScanResultBuilder newBuilder() {
    return ScanResultBuilder.create();
  }

  public final int getItemsCount() {
    return this.items.size();
  }

  public final int getExtrasCount() {
    return this.extras.size();
  }

  public final ScanResultBuilder toBuilder() {
    return ScanResultBuilder.create().mergeFrom(this);
  }

  @Override
  public final void a(com.a.b.g paramg)
    throws IOException {
    c();
    int i = 0;
    while (i < this.items.size()) {
      paramg.a(1, (com.a.b.q)this.items.get(i));
      i++;
    }
    int j = 0;
    while (j < this.extras.size()) {
      paramg.a(2, (com.a.b.q)this.extras.get(j));
      j++;
    }
  }

  /**
   * Sums com.a.b.g.b over every element with its field number and caches the sum in
   * memoizedSerializedSize. Two empty lists give 0.
   */
  @Override
  public final int c() {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    i = 0;
    int j = 0;
    while (j < this.items.size()) {
      i += com.a.b.g.b(1, (com.a.b.q)this.items.get(j));
      j++;
    }
    int k = 0;
    while (k < this.extras.size()) {
      i += com.a.b.g.b(2, (com.a.b.q)this.extras.get(k));
      k++;
    }
    this.memoizedSerializedSize = i;
    return i;
  }

  /**
   * Uses a three-state cache: -1 means not checked, 0 means false, 1 means true. The check fails
   * at the first ScanReport whose isComplete() is false or the first ServiceConfig whose
   * isInitialized() is false. Two empty lists pass.
   */
  public final boolean isInitialized() {
    byte b1 = this.memoizedIsInitialized;
    if (b1 != -1) {
      if (b1 == 1) {
        return true;
      }
      return false;
    }
    int i = 0;
    while (i < getItemsCount()) {
      if (!((ScanReport)this.items.get(i)).isComplete()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      i++;
    }
    int j = 0;
    while (j < getExtrasCount()) {
      if (!((ServiceConfig)this.extras.get(j)).isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      j++;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  private ScanResult() {
    super((byte) 0);
  }

  private ScanResult(byte paramByte) {
  }

  static
  {
    defaultInstance.items = Collections.emptyList();
    defaultInstance.extras = Collections.emptyList();
  }
}
