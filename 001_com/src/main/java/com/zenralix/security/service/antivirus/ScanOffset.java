/*
 * Holds two optional ints, start and end, each with a presence bit in bits. c sums a size for the
 * set fields, and a passes only the set fields to output.a. ScanOffsetBuilder.build fills the
 * package-private fields directly, and both size and completeness are cached the first time they
 * are asked for.
 */
package com.zenralix.security.service.antivirus;

public final class ScanOffset extends com.a.b.j {

  /**
   * Made with the byte constructor and left with bits 0, so hasStart and hasEnd are false and
   * isInitialized returns false for it.
   */
  private static final ScanOffset DEFAULT_INSTANCE;
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;
  private ScanOffset() {
    super((byte) 0);
  }

  private ScanOffset(byte marker) {}

  ScanOffset(char marker) {
    this();
  }

  public static ScanOffsetBuilder newBuilderFrom(ScanOffset prototype) {
    return ScanOffsetBuilder.create().mergeFrom(prototype);
  }

  public static ScanOffset getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ScanOffsetBuilder newBuilder() {
    return ScanOffsetBuilder.create();
  }

  int bits;
  int start;
  int end;
  static {
    DEFAULT_INSTANCE = new ScanOffset((byte) 0);
    DEFAULT_INSTANCE.start = 0;
    DEFAULT_INSTANCE.end = 0;
  }

  @Override
  public final void a(com.a.b.g output) throws java.io.IOException {
    // Calls c first so memoizedSize is filled before any field is written.
    c();
    if ((bits & 1) == 1) {
      output.a(1, start);
    }
    if ((bits & 2) == 2) {
      output.a(2, end);
    }
  }

  @Override
  public final int c() {
    // -1 means not yet computed; only fields whose presence bit is set add to the sum, so an
    // instance with bits 0 has size 0.
    final int size = memoizedSize;
    if (size != -1) return size;
    int data_size = 0;
    if ((bits & 1) == 1) {
      data_size += com.a.b.g.c(1, start);
    }
    if ((bits & 2) == 2) {
      data_size += com.a.b.g.c(2, end);
    }
    memoizedSize = data_size;
    return data_size;
  }

  public final boolean hasStart() {
    return ((bits & 1) == 1);
  }

  public final int getStart() {
    return start;
  }

  public final boolean hasEnd() {
    return ((bits & 2) == 2);
  }

  public final int getEnd() {
    return end;
  }

  public final boolean isInitialized() {
    // Cached as -1 unknown, 0 false, 1 true; true only when both start and end were set.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    if (!hasStart()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasEnd()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
}
