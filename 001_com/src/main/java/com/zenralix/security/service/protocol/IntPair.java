/*
 * Message holding two int fields, first and second, with a presence bit for each in hasBits.
 * Instances come from IntPairBuilder or getDefaultInstance; a() writes the present fields and c()
 * computes and caches their encoded size. Both fields are required, so isInitialized is true only
 * when both presence bits are set.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class IntPair extends com.a.b.j {
  /**
   * Shared instance with both values 0 and no presence bits, so it is not initialized;
   * IntPairBuilder.mergeFrom recognises it by identity.
   */
  private static final IntPair defaultInstance;

  /**
   * Bit 0 marks first as present and bit 1 marks second; for example 3 means both, 1 only first.
   */
  int hasBits;
  int first;
  int second;
  /**
   * -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until c() first runs.
   */
  private int memoizedSize = -1;

  static {
    IntPair instance = new IntPair((byte) 0);
    defaultInstance = instance;
    instance.first = 0;
    instance.second = 0;
  }

  private IntPair() {
    super((byte) 0);
  }

  // Used only to create the default instance.
  private IntPair(byte marker) {
  }

  /**
   * Package-level constructor used by IntPairBuilder.buildPartial; the char parameter only selects
   * this overload.
   */
  IntPair(char marker) {
    this();
  }

  public static IntPairBuilder newBuilderFrom(IntPair proto) {
    return newBuilder().mergeFrom(proto);
  }

  public static IntPair getDefaultInstance() {
    return defaultInstance;
  }

  public static IntPairBuilder newBuilder() {
    return new IntPairBuilder();
  }

  // Writes the fields that are set to the output stream.
  @Override
  public final void a(com.a.b.g output) throws IOException {
    // Computing the size first leaves it cached in memoizedSize before any field is written.
    c();
    if ((hasBits & 0x00000001) == 1) {
      output.a(1, first);
    }
    if ((hasBits & 0x00000002) == 2) {
      output.a(2, second);
    }
  }

  // Computes the serialized size once and caches it.
  @Override
  public final int c() {
    int memoizedSize = this.memoizedSize;
    if (memoizedSize != -1) {
      return memoizedSize;
    }

    int size = 0;
    if ((hasBits & 0x00000001) == 1) {
      size += com.a.b.g.c(1, first);
    }
    if ((hasBits & 0x00000002) == 2) {
      size += com.a.b.g.c(2, second);
    }
    this.memoizedSize = size;
    return size;
  }

  public final boolean hasFirst() {
    return (hasBits & 0x00000001) == 1;
  }

  public final int getFirst() {
    return first;
  }

  public final boolean hasSecond() {
    return (hasBits & 0x00000002) == 2;
  }

  public final int getSecond() {
    return second;
  }

  /**
   * After the first call the answer is cached in memoizedIsInitialized.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      if (isInitialized == 1) {
        return true;
      }
      return false;
    }

    if (!hasFirst()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSecond()) {
      memoizedIsInitialized = 0;
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }
}
