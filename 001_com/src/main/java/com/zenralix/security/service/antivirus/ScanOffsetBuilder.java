/*
 * Gathers start and end for a ScanOffset through the setters, by copying another ScanOffset in
 * mergeFrom, or from input in mergeFromStream. build turns the values and presence bits into a new
 * ScanOffset.
 */
package com.zenralix.security.service.antivirus;

import com.a.b.r;

public final class ScanOffsetBuilder extends com.a.b.k {

  ScanOffsetBuilder() {}

  /**
   * Bit 1 marks start as set, bit 2 marks end.
   */
  private int bits;
  // Reads tagged fields until the end of input or a tag that cannot be skipped.
  private ScanOffsetBuilder mergeFromStream(com.a.b.f input) throws java.io.IOException {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;

        default: {
          if (!input.b(tag)) {
            return this;
          }
          break;
        }

        // A repeated tag overwrites the earlier value, and any tag without a case goes to input.b.
        case 8: {
          bits |= 1;
          start = input.c();
          break;
        }

        case 16: {
          bits |= 2;
          end = input.c();
          break;
        }
      }
    }
  }

  static ScanOffsetBuilder create() {
    return new ScanOffsetBuilder();
  }

  private int start;
  private int end;
  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input);
  }

  public ScanOffsetBuilder setStart(int value) {
    bits |= 1;
    start = value;
    return this;
  }

  public ScanOffsetBuilder mergeFrom(ScanOffset other) {
    // Returns at once for the shared default instance; otherwise only fields the other offset has
    // set are copied, so the rest keep this builder's values.
    if (other == ScanOffset.getDefaultInstance()) return this;
    if (other.hasStart()) {
      setStart(other.getStart());
    }
    if (other.hasEnd()) {
      setEnd(other.getEnd());
    }
    return this;
  }

  @Override
  public final com.a.b.k b() {
    super.b();
    start = 0;
    bits = (bits & ~1);
    end = 0;
    bits = (bits & ~2);
    return this;
  }

  @Override
  public final r b(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input);
  }

  public ScanOffsetBuilder setEnd(int value) {
    bits |= 2;
    end = value;
    return this;
  }

  @Override
  public final com.a.b.k c() {
    ScanOffsetBuilder builder = new ScanOffsetBuilder().mergeFrom(build());
    return builder;
  }

  public ScanOffset build() {
    // Values are copied even when unset, but only set fields get a bit; for example setStart(5)
    // alone gives start 5, end 0, bits 1, which isInitialized rejects.
    ScanOffset result = new ScanOffset('\0');
    int from_bitField = bits;
    int to_bitField = 0;
    if ((from_bitField & 1) == 1) {
      to_bitField |= 1;
    }
    result.start = start;
    if ((from_bitField & 2) == 2) {
      to_bitField |= 2;
    }
    result.end = end;
    result.bits = to_bitField;
    return result;
  }
}
