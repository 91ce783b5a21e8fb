/*
 * Mutable builder for IntPair that records in bitField which of first and second were set. Values
 * arrive through setFirst and setSecond, through mergeFrom of another IntPair, or through
 * mergeFrom of an input stream. buildPartial copies the state into a new IntPair, and build also
 * requires both fields.
 */
package com.zenralix.security.service.protocol;

import java.io.IOException;

public final class IntPairBuilder extends com.a.b.k {
  private int bitField;
  private int first;
  private int second;

  IntPairBuilder() {
  }

  /**
   * Reads tags until tag 0: tag 8 sets first and tag 16 sets second, each read with input.c(). Any
   * other tag goes to input.b, and a false result stops reading, keeping what was merged so far.
   */
  private IntPairBuilder mergeFrom(com.a.b.f input) throws IOException {
    for (; ; ) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 8:
          bitField |= 0x00000001;
          first = input.c();
          break;
        case 16:
          bitField |= 0x00000002;
          second = input.c();
          break;
        default:
          if (!input.b(tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensions) throws IOException {
    return mergeFrom(input);
  }

  public final IntPairBuilder setFirst(int value) {
    bitField |= 0x00000001;
    first = value;
    return this;
  }

  /**
   * Copies only the fields present in other, so unset fields of other leave this builder's values
   * alone; the default instance is skipped outright.
   */
  public final IntPairBuilder mergeFrom(IntPair other) {
    if (other == IntPair.getDefaultInstance()) {
      return this;
    }
    if (other.hasFirst()) {
      setFirst(other.getFirst());
    }
    if (other.hasSecond()) {
      setSecond(other.getSecond());
    }
    return this;
  }

  // Clears both fields and their presence bits.
  @Override
  public final com.a.b.k b() {
    super.b();
    first = 0;
    bitField = (bitField & ~0x00000001);
    second = 0;
    bitField = (bitField & ~0x00000002);
    return this;
  }

  @Override
  public final com.a.b.r b(com.a.b.f input, com.a.b.i extensions) throws IOException {
    return mergeFrom(input);
  }

  public final IntPairBuilder setSecond(int value) {
    bitField |= 0x00000002;
    second = value;
    return this;
  }

  // Returns a copy of this builder.
  @Override
  public final com.a.b.k c() {
    // The copy is made through buildPartial and mergeFrom, so it carries only the set fields and
    // their bits.
    return new IntPairBuilder().mergeFrom(buildPartial());
  }

  /**
   * Throws com.a.b.s unless both fields were set. For example, setFirst(3) alone builds partially
   * with first 3, second 0 and hasSecond false, but build throws.
   */
  public final IntPair build() {
    IntPair result = buildPartial();
    if (!result.isInitialized()) {
      throw new com.a.b.s();
    }
    return result;
  }

  public final IntPair buildPartial() {
    IntPair result = new IntPair('\0');
    int fromBitField = bitField;
    int toBitField = 0;
    if ((fromBitField & 0x00000001) == 0x00000001) {
      toBitField |= 0x00000001;
    }
    // Values are copied even when unset; only hasBits records which ones count.
    result.first = first;
    if ((fromBitField & 0x00000002) == 0x00000002) {
      toBitField |= 0x00000002;
    }
    result.second = second;

    result.hasBits = toBitField;
    return result;
  }
}
