/*
 * Gathers ScanReport items and ServiceConfig extras, from tagged com.a.b.f input or from an
 * existing ScanResult, and builds a ScanResult that shares the builder's lists. The bits mark
 * which list is a private ArrayList that this builder may change. Every add or remove goes through
 * ensureItemsMutable or ensureExtrasMutable, which first copy a shared or empty list. buildPartial
 * wraps the lists as unmodifiable and clears the bits, so the next change copies again.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScanResultBuilder extends com.a.b.k<ScanResultBuilder> {
  private int bits;
  private List items = Collections.emptyList();
  private List extras = Collections.emptyList();

  ScanResultBuilder() {
  }

  // Reads tagged fields until end of input (tag 0) or a tag that cannot be skipped.
  private ScanResultBuilder parsePartialFrom(com.a.b.f paramf, com.a.b.i parami) throws IOException {
    while (true) {
      int i = paramf.a();
      switch (i) {
      case 0:
        break;
      case 10:
        {
          ScanReportBuilder localScanReportBuilder = ScanReport.newBuilder();
          paramf.a(localScanReportBuilder, parami);
          addItem(localScanReportBuilder.buildPartial());
          continue;
        }
      case 18:
        {
          ServiceConfigBuilder localServiceConfigBuilder = ServiceConfig.newBuilder();
          paramf.a(localServiceConfigBuilder, parami);
          addExtra(localServiceConfigBuilder.buildPartial());
          continue;
        }
      default:
        if (!paramf.b(i)) {
          break;
        }
        continue;
      }
      return this;
    }
  }

  static ScanResultBuilder create() {
    return new ScanResultBuilder();
  }

  @Override
  public final com.a.b.b_2 a(com.a.b.f paramf, com.a.b.i parami) throws IOException {
    return parsePartialFrom(paramf, parami);
  }

  @Override
  public final com.a.b.k b() {
    super.b();
    this.items = Collections.emptyList();
    this.bits &= -2;
    this.extras = Collections.emptyList();
    this.bits &= -3;
    return this;
  }

  @Override
  public final com.a.b.r b(com.a.b.f paramf, com.a.b.i parami) throws IOException {
    return parsePartialFrom(paramf, parami);
  }

  /**
   * buildPartial freezes this builder's lists. The new builder, whose lists are empty, then adopts
   * the same unmodifiable lists, so whichever builder changes next makes its own copy.
   */
  @Override
  public final com.a.b.k c() {
    return create().mergeFrom(buildPartial());
  }

  private ScanResult buildPartial() {
    ScanResult localScanResult = new ScanResult('\000');
    int i = this.bits;
    if ((0x1 & this.bits) == 1) {
      this.items = Collections.unmodifiableList(this.items);
      this.bits &= -2;
    }
    localScanResult.items = this.items;
    if ((0x2 & this.bits) == 2) {
      this.extras = Collections.unmodifiableList(this.extras);
      this.bits &= -3;
    }
    localScanResult.extras = this.extras;
    return localScanResult;
  }

  /**
   * buildPartial runs before the check. So even when com.a.b.s is thrown, the lists are already
   * frozen and the next add copies them.
   */
  public final ScanResult build() {
    ScanResult localScanResult = buildPartial();
    if (!localScanResult.isInitialized())
      throw new com.a.b.s();
    return localScanResult;
  }

  public final ScanResultBuilder mergeFrom(ScanResult paramScanResult)
  {
    if (paramScanResult == ScanResult.getDefaultInstance()) {
      return this;
    }
    // An empty builder list adopts the source list without copying and clears the bit, so the
    // first later add copies it. Otherwise the source items are appended to a private copy.
    if (!paramScanResult.items.isEmpty()) {
      if (this.items.isEmpty()) {
        this.items = paramScanResult.items;
        this.bits &= -2;
      } else {
        ensureItemsMutable();
        this.items.addAll(paramScanResult.items);
      }
    }
    if (!paramScanResult.extras.isEmpty()) {
      if (this.extras.isEmpty()) {
        this.extras = paramScanResult.extras;
        this.bits &= -3;
      } else {
        ensureExtrasMutable();
        this.extras.addAll(paramScanResult.extras);
      }
    }
    return this;
  }

  public final ScanResultBuilder addItem(ScanReport paramScanReport)
  {
    if (paramScanReport == null)
      throw new NullPointerException();
    ensureItemsMutable();
    this.items.add(paramScanReport);
    return this;
  }

  public final ScanResultBuilder addExtra(ServiceConfig paramServiceConfig)
  {
    if (paramServiceConfig == null)
      throw new NullPointerException();
    ensureExtrasMutable();
    this.extras.add(paramServiceConfig);
    return this;
  }

  public final int getItemsCount() {
    return this.items.size();
  }

  public final ScanResultBuilder clearItems() {
    this.items = Collections.emptyList();
    this.bits &= -2;
    return this;
  }

  // Removes the first item.
  public final ScanResultBuilder removeItem() {
    ensureItemsMutable();
    this.items.remove(0);
    return this;
  }

  public final int getExtrasCount() {
    return this.extras.size();
  }

  public final ScanResultBuilder clearExtras() {
    this.extras = Collections.emptyList();
    this.bits &= -3;
    return this;
  }

  // Removes the first extra.
  public final ScanResultBuilder removeExtra() {
    ensureExtrasMutable();
    this.extras.remove(0);
    return this;
  }

  /**
   * A clear bit means items may be shared with a built ScanResult or may be the empty list. In
   * that case it is copied into a new ArrayList before any change is made.
   */
  private void ensureItemsMutable() {
    if ((this.bits & 0x1) != 1) {
      this.items = new ArrayList(this.items);
      this.bits |= 1;
    }
  }

  private void ensureExtrasMutable() {
    if ((this.bits & 0x2) != 2) {
      this.extras = new ArrayList(this.extras);
      this.bits |= 2;
    }
  }
}
