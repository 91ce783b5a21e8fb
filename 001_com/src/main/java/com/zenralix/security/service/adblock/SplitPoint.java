/*
 * Message type that pairs a SplitPointType with a byte value, both of which isInitialized
 * requires. Bits 0x1 and 0x2 of bitField0 record which was set, and only set fields are written or
 * counted in the size.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;

public final class SplitPoint extends com.a.b.j {

  private static final SplitPoint DEFAULT_INSTANCE;

  SplitPointType type;

  com.a.b.c value;

  int bitField0;
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;

  private SplitPoint() {
    super((byte) 0);
  }

  private SplitPoint(byte noInit) {
  }

  SplitPoint(char unused) {
    this();
  }

  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
 
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
 
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
 
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(com.a.b.g output)
                      throws IOException {
    // Computes and caches the size before writing.
    c();
    if (((bitField0 & 0x1) == 0x1)) {
      // The type is written as its enum number, not its name.
      output.b(1, type.getNumber());
    }
    if (((bitField0 & 0x2) == 0x2)) {
      output.a(2, value);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSize;
    // The cached size is reused after the first computation.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x1) == 0x1)) {
      size += com.a.b.g
        .d(1, type.getNumber());
    }
    if (((bitField0 & 0x2) == 0x2)) {
      size += com.a.b.g
        .b(2, value);
    }
    memoizedSize = size;
    return size;
  }

  public final boolean hasType() {
    return ((bitField0 & 0x1) == 0x1);
  }

  /**
   * Returns the stored type even when hasType is false; instances from the builder then carry its
   * default, SP_PACKAGE_NAME.
   */
  public final SplitPointType getType() {
    return type;
  }

  public final boolean hasValue() {
    return ((bitField0 & 0x2) == 0x2);
  }

  public final com.a.b.c getValue() {
    return value;
  }

  public static SplitPoint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new SplitPoint((byte) 0);
    // No bits are set here, so hasType and hasValue are both false despite these values.
    DEFAULT_INSTANCE.type = SplitPointType.SP_PACKAGE_NAME;
    DEFAULT_INSTANCE.value = com.a.b.c.a;
  }

  public static SplitPointBuilder newBuilder() {
    return new SplitPointBuilder();
  }

}
