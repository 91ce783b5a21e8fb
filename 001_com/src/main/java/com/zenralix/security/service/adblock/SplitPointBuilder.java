/*
 * Collects a type and a value for a SplitPoint, mainly by reading tagged fields from an input
 * stream, and snapshots them with buildPartial. Bits 0x1 and 0x2 of bitField0 mark type and value
 * as set and carry over unchanged into the message.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;

public final class SplitPointBuilder extends com.a.b.k {

  private int bitField0;

  private SplitPointType type = SplitPointType.SP_PACKAGE_NAME;

  private com.a.b.c value = com.a.b.c.a;

  SplitPointBuilder() {}

  @Override
  public final com.a.b.k c() {
    // Copies this builder by building a partial message and copying only its set fields into a
    // fresh builder.
    SplitPointBuilder result = new SplitPointBuilder();
    SplitPoint other = buildPartial();
    if (other != SplitPoint.getDefaultInstance()) {
      if(other.hasType()) {
        SplitPointType otherType = other.getType();
        if (otherType == null) {
          throw new NullPointerException();
        }
        result.bitField0 = (result.bitField0 | 0x00000001);
        result.type = otherType;
      }
      if(other.hasValue()) {
        com.a.b.c otherValue = other.getValue();
        if (otherValue == null) {
          throw new NullPointerException();
        }
        result.bitField0 = (result.bitField0 | 0x00000002);
        result.value = otherValue;
      }
    }
    return result;
  }

  @Override
  public final com.a.b.k b() {
    super.b();
    type = SplitPointType.SP_PACKAGE_NAME;
    bitField0 = (bitField0 & ~0x00000001);
    value = com.a.b.c.a;
    bitField0 = (bitField0 & ~0x00000002);
    return this;
  }

  public final SplitPoint buildPartial() {
    SplitPoint result = new SplitPoint('\0');
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    // Bits map one to one, so a builder bitField0 of 0x3 yields a message with 0x3.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x1;
    }
    result.type = this.type;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x2;
    }
    result.value = this.value;
    result.bitField0 = to_bitField0_;
    return result;
  }

  private SplitPointBuilder mergeFrom(com.a.b.f input)
      throws IOException {
    int tag;
    while (true) {
      tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!input.b(tag)) {
            return this;
          }
          break;
        }
        case 8: {
          int rawValue = input.f();
          // An unknown number, such as 2, gives null from forNumber; the type then stays unset
          // with its bit clear, and the number is dropped.
          SplitPointType value = SplitPointType.forNumber(rawValue);
          if (value != null) {
            bitField0 = (bitField0 | 0x00000001);
            this.type = value;
          }
          break;
        }
        case 18: {
          bitField0 = (bitField0 | 0x00000002);
          // Any later tag 18 replaces the earlier value.
          value = input.e();
          break;
        }
      }
    }
  }

  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
      throws IOException {
    // extensionRegistry is not needed, since neither field is a nested message.
    return mergeFrom(input);
  }

  @Override
  public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
      throws IOException {
    return mergeFrom(input);
  }

}
