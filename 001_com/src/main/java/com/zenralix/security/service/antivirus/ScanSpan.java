/*
 * Holds two optional ints, start and length, with presence bits in bits. c sums a size for the set
 * fields, and a passes only those fields to output.a. ScanSpanBuilder.build fills the fields
 * directly, and size and completeness are cached the first time they are asked for.
 */
package com.zenralix.security.service.antivirus;

public final class ScanSpan extends com.a.b.j {

  /**
   * Built with the byte constructor and left with bits 0, so it reports neither field as set and
   * is not initialized.
   */
  private static final ScanSpan DEFAULT_INSTANCE;
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;
  private ScanSpan() {
    super((byte) 0);
  }

  private ScanSpan(byte marker) {}

  ScanSpan(char marker) {
    this();
  }

  public static ScanSpanBuilder newBuilderFrom(ScanSpan prototype) {
    return ScanSpanBuilder.create().mergeFrom(prototype);
  }

  public static ScanSpan getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ScanSpanBuilder newBuilder() {
    return ScanSpanBuilder.create();
  }

  int bits;
  int start;
  int length;
  static {
    DEFAULT_INSTANCE = new ScanSpan((byte) 0);
    DEFAULT_INSTANCE.start = 0;
    DEFAULT_INSTANCE.length = 0;
  }

  @Override
  public final void a(com.a.b.g output) throws java.io.IOException {
    // c runs first so the size cache is filled before fields are written.
    c();
    if ((bits & 1) == 1) {
      output.a(1, start);
    }
    if ((bits & 2) == 2) {
      output.a(2, length);
    }
  }

  @Override
  public final int c() {
    final int size = memoizedSize;
    if (size != -1) return size;
    int data_size = 0;
    if ((bits & 1) == 1) {
      data_size += com.a.b.g.c(1, start);
    }
    if ((bits & 2) == 2) {
      data_size += com.a.b.g.c(2, length);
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

  public final boolean hasLength() {
    return ((bits & 2) == 2);
  }

  public final int getLength() {
    return length;
  }

  public final boolean isInitialized() {
    // Cached as -1 unknown, 0 false, 1 true; it holds only when both start and length are set.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    if (!hasStart()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLength()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
}
