/*
 * Gathers start and length for a ScanSpan through the setters, mergeFrom or mergeFromStream, and
 * build makes a new ScanSpan from the values and presence bits.
 */
package com.zenralix.security.service.antivirus;

import com.a.b.r;

public final class ScanSpanBuilder extends com.a.b.k {

  ScanSpanBuilder() {}

  /**
   * Bit 1 marks start as set, bit 2 marks length.
   */
  private int bits;
  // Reads tagged fields until the end of input or a tag that cannot be skipped.
  private ScanSpanBuilder mergeFromStream(com.a.b.f input) throws java.io.IOException {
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

        // A repeated tag overwrites the earlier value; tags other than 0, 8 and 16 go to input.b.
        case 8: {
          bits |= 1;
          start = input.c();
          break;
        }

        case 16: {
          bits |= 2;
          length = input.c();
          break;
        }
      }
    }
  }

  static ScanSpanBuilder create() {
    return new ScanSpanBuilder();
  }

  private int start;
  private int length;
  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input);
  }

  public ScanSpanBuilder setStart(int value) {
    bits |= 1;
    start = value;
    return this;
  }

  public ScanSpanBuilder mergeFrom(ScanSpan other) {
    // Returns unchanged for the shared default instance; otherwise only fields the other span has
    // set are copied.
    if (other == ScanSpan.getDefaultInstance()) return this;
    if (other.hasStart()) {
      setStart(other.getStart());
    }
    if (other.hasLength()) {
      setLength(other.getLength());
    }
    return this;
  }

  @Override
  public final com.a.b.k b() {
    super.b();
    start = 0;
    bits = (bits & ~1);
    length = 0;
    bits = (bits & ~2);
    return this;
  }

  @Override
  public final r b(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input);
  }

  public ScanSpanBuilder setLength(int value) {
    bits |= 2;
    length = value;
    return this;
  }

  @Override
  public final com.a.b.k c() {
    // Copies through build and mergeFrom, so unset fields stay unset in the copy.
    ScanSpanBuilder builder = new ScanSpanBuilder().mergeFrom(build());
    return builder;
  }

  public ScanSpan build() {
    // Both values are always copied, but only set fields get a bit; for example setLength(4) alone
    // gives start 0, length 4, bits 2, which isInitialized rejects.
    ScanSpan result = new ScanSpan('\0');
    int from_bitField = bits;
    int to_bitField = 0;
    if ((from_bitField & 1) == 1) {
      to_bitField |= 1;
    }
    result.start = start;
    if ((from_bitField & 2) == 2) {
      to_bitField |= 2;
    }
    result.length = length;
    result.bits = to_bitField;
    return result;
  }
}
