/*
 * Collects the fields of an SmsPatternConfig while parsing and hands them over in buildPartial.
 * mergeFrom reads tagged values until tag 0 or an unhandled tag that codedInput.b refuses, setting
 * bit 1 or 2 for the scalar fields and appending to the lists. For each list, a bit from 4 to 128
 * marks that the builder holds its own com.a.b.o to append to; buildPartial clears those bits
 * after giving the lists to the output, so later appends start on a new object.
 */
package com.zenralix.security.service.phone.fw.filter;

import com.a.b.r;
import com.a.b.t;

import java.io.IOException;

public final class SmsPatternConfigBuilder extends com.a.b.k {
  /**
   * Bits 1 and 2 mark version and configFileName as set; bits 4, 8, 16, 32, 64 and 128 mark the
   * six lists, in field order 3 to 8, as owned by this builder.
   */
  private int bitField0;
  private Object configFileName;
  private com.a.b.p blacklistContentPatterns;
  private com.a.b.p blacklistNumberPatterns;
  private com.a.b.p blacklistTokens;
  private int version;
  private com.a.b.p whitelistContentPatterns;
  private com.a.b.p whitelistNumberPatterns;
  private com.a.b.p whitelistTokens;

  SmsPatternConfigBuilder() {
    super();
    this.configFileName = "";
    this.whitelistNumberPatterns = com.a.b.o.a;
    this.blacklistNumberPatterns = com.a.b.o.a;
    this.whitelistTokens = com.a.b.o.a;
    this.blacklistTokens = com.a.b.o.a;
    this.whitelistContentPatterns = com.a.b.o.a;
    this.blacklistContentPatterns = com.a.b.o.a;
    return;
  }

  final SmsPatternConfig buildPartial() {
    SmsPatternConfig output = new SmsPatternConfig('\0');
    // Only bits 1 and 2 carry into the output; the list bits stay with the builder.
    int from_bits = this.bitField0;
    int to_bits = 0;
    if((from_bits & 1) == 1) {
      to_bits = 0 | 1;
    }

    // version and configFileName are copied whether or not their bits are set; the output's
    // hasVersion and hasConfigFileName follow to_bits.
    output.version = this.version;
    if((from_bits & 2) == 2) {
      to_bits |= 2;
    }

    output.configFileName = this.configFileName;
    if((from_bits & 4) == 4) {
      // Wrapping the owned list in a new t and clearing bit 4 means the next append first replaces
      // this field with a new com.a.b.o, so the builder no longer refers to the object handed to
      // the output.
      this.whitelistNumberPatterns = new t(this.whitelistNumberPatterns);
      this.bitField0 &= -5;
    }

    output.whitelistNumberPatterns = this.whitelistNumberPatterns;
    if((this.bitField0 & 8) == 8) {
      this.blacklistNumberPatterns = new t(this.blacklistNumberPatterns);
      this.bitField0 &= -9;
    }

    output.blacklistNumberPatterns = this.blacklistNumberPatterns;
    if((this.bitField0 & 16) == 16) {
      this.whitelistTokens = new t(this.whitelistTokens);
      this.bitField0 &= -17;
    }

    output.whitelistTokens = this.whitelistTokens;
    if((this.bitField0 & 32) == 32) {
      this.blacklistTokens = new t(this.blacklistTokens);
      this.bitField0 &= -33;
    }

    output.blacklistTokens = this.blacklistTokens;
    if((this.bitField0 & 64) == 64) {
      this.whitelistContentPatterns = new t(this.whitelistContentPatterns);
      this.bitField0 &= -65;
    }

    output.whitelistContentPatterns = this.whitelistContentPatterns;
    if((this.bitField0 & 128) == 128) {
      this.blacklistContentPatterns = new t(this.blacklistContentPatterns);
      this.bitField0 &= -129;
    }

    output.blacklistContentPatterns = this.blacklistContentPatterns;
    output.bitField0 = to_bits;
    return output;
  }

  /**
   * Runs before every append to this list: the first time, it replaces the field with a new
   * com.a.b.o built from the current list and sets bit 128, and later calls do nothing until
   * buildPartial or b() clears the bit.
   */
  private void ensureBlacklistContentPatternsIsMutable() {
    if((this.bitField0 & 128) != 128) {
      this.blacklistContentPatterns = new com.a.b.o(this.blacklistContentPatterns);
      this.bitField0 |= 128;
    }

    return;
  }

  private void ensureBlacklistNumberPatternsIsMutable() {
    if((this.bitField0 & 8) != 8) {
      this.blacklistNumberPatterns = new com.a.b.o(this.blacklistNumberPatterns);
      this.bitField0 |= 8;
    }

    return;
  }

  private void ensureBlacklistTokensIsMutable() {
    if((this.bitField0 & 32) != 32) {
      this.blacklistTokens = new com.a.b.o(this.blacklistTokens);
      this.bitField0 |= 32;
    }

    return;
  }

  private void ensureWhitelistContentPatternsIsMutable() {
    if((this.bitField0 & 64) != 64) {
      this.whitelistContentPatterns = new com.a.b.o(this.whitelistContentPatterns);
      this.bitField0 |= 64;
    }

    return;
  }

  private void ensureWhitelistNumberPatternsIsMutable() {
    if((this.bitField0 & 4) != 4) {
      this.whitelistNumberPatterns = new com.a.b.o(this.whitelistNumberPatterns);
      this.bitField0 |= 4;
    }

    return;
  }

  private void ensureWhitelistTokensIsMutable() {
    if((this.bitField0 & 16) != 16) {
      this.whitelistTokens = new com.a.b.o(this.whitelistTokens);
      this.bitField0 |= 16;
    }

    return;
  }

  /**
   * Both overloads ignore the second argument and parse with mergeFrom.
   */
  @Override
  public final com.a.b.b_2 a(com.a.b.f codedInput, com.a.b.i extensionRegistry) throws IOException {
    return this.mergeFrom(codedInput);
  }

  @Override
  public final r b(com.a.b.f codedInput, com.a.b.i extensionRegistry) throws IOException {
    return this.mergeFrom(codedInput);
  }

  @Override
  public final com.a.b.k b() {
    // After the superclass reset, each field goes back to its constructor value and its bit is
    // cleared; -2, -3, -5 and so on are the complements of 1, 2, 4, so each mask clears exactly
    // one bit.
    super.b();
    this.version = 0;
    this.bitField0 &= -2;
    this.configFileName = "";
    this.bitField0 &= -3;
    this.whitelistNumberPatterns = com.a.b.o.a;
    this.bitField0 &= -5;
    this.blacklistNumberPatterns = com.a.b.o.a;
    this.bitField0 &= -9;
    this.whitelistTokens = com.a.b.o.a;
    this.bitField0 &= -17;
    this.blacklistTokens = com.a.b.o.a;
    this.bitField0 &= -33;
    this.whitelistContentPatterns = com.a.b.o.a;
    this.bitField0 &= -65;
    this.blacklistContentPatterns = com.a.b.o.a;
    this.bitField0 &= -129;
    return this;
  }

  @Override
  public final com.a.b.k c() {
    // Returns a fresh builder filled from this one's current fields. Calling buildPartial here
    // clears this builder's list bits, so its next append to any list starts on a new com.a.b.o.
    SmsPatternConfigBuilder builder = new SmsPatternConfigBuilder();
    SmsPatternConfig buildPartial = this.buildPartial();
    if (buildPartial != SmsPatternConfig.getDefaultInstance()) {
      if(buildPartial.hasVersion()) {
        int from_version = buildPartial.getVersion();
        builder.bitField0 |= 1;
        builder.version = from_version;
      }

      if(buildPartial.hasConfigFileName()) {
        String from_configFileName = buildPartial.getConfigFileName();
        if(from_configFileName != null) {
          builder.bitField0 |= 2;
          builder.configFileName = from_configFileName;
        } else {
          throw new NullPointerException();
        }
      }

      if(!buildPartial.whitelistNumberPatterns.isEmpty()) {
        // When the new builder's list is empty it takes the source list by reference and clears
        // bit 4, so a later append first replaces it with a new com.a.b.o; otherwise it makes its
        // list owned and appends the source items.
        if(builder.whitelistNumberPatterns.isEmpty()) {
          builder.whitelistNumberPatterns = buildPartial.whitelistNumberPatterns;
          builder.bitField0 &= -5;
        } else {
          builder.ensureWhitelistNumberPatternsIsMutable();
          builder.whitelistNumberPatterns.addAll(buildPartial.whitelistNumberPatterns);
        }
      }

      if(!buildPartial.blacklistNumberPatterns.isEmpty()) {
        if(builder.blacklistNumberPatterns.isEmpty()) {
          builder.blacklistNumberPatterns = buildPartial.blacklistNumberPatterns;
          builder.bitField0 &= -9;
        } else {
          builder.ensureBlacklistNumberPatternsIsMutable();
          builder.blacklistNumberPatterns.addAll(buildPartial.blacklistNumberPatterns);
        }
      }

      if(!buildPartial.whitelistTokens.isEmpty()) {
        if(builder.whitelistTokens.isEmpty()) {
          builder.whitelistTokens = buildPartial.whitelistTokens;
          builder.bitField0 &= -17;
        } else {
          builder.ensureWhitelistTokensIsMutable();
          builder.whitelistTokens.addAll(buildPartial.whitelistTokens);
        }
      }

      if(!buildPartial.blacklistTokens.isEmpty()) {
        if(builder.blacklistTokens.isEmpty()) {
          builder.blacklistTokens = buildPartial.blacklistTokens;
          builder.bitField0 &= -33;
        } else {
          builder.ensureBlacklistTokensIsMutable();
          builder.blacklistTokens.addAll(buildPartial.blacklistTokens);
        }
      }

      if(!buildPartial.whitelistContentPatterns.isEmpty()) {
        if(builder.whitelistContentPatterns.isEmpty()) {
          builder.whitelistContentPatterns = buildPartial.whitelistContentPatterns;
          builder.bitField0 &= -65;
        } else {
          builder.ensureWhitelistContentPatternsIsMutable();
          builder.whitelistContentPatterns.addAll(buildPartial.whitelistContentPatterns);
        }
      }

      if(!buildPartial.blacklistContentPatterns.isEmpty()) {
        if(builder.blacklistContentPatterns.isEmpty()) {
          builder.blacklistContentPatterns = buildPartial.blacklistContentPatterns;
          builder.bitField0 &= -129;
        } else {
          builder.ensureBlacklistContentPatternsIsMutable();
          builder.blacklistContentPatterns.addAll(buildPartial.blacklistContentPatterns);
        }
      }
    }

    return builder;
  }

  private SmsPatternConfigBuilder mergeFrom(com.a.b.f codedInput) throws IOException {
    while(true) {
      // Each tag is the field number times 8 plus a low part: 8 is field 1 with low part 0, read
      // by codedInput.c(); 18 to 66 are fields 2 to 8 with low part 2, each read by
      // codedInput.e().
      int tag = codedInput.a();
      switch(tag) {
        // Tag 0 ends parsing and returns this builder.
        case 0: {
          return this;
        }
        case 8: {
          // A later field-1 or field-2 tag overwrites the earlier value.
          this.bitField0 |= 1;
          this.version = codedInput.c();
          continue;
        }
        case 18: {
          this.bitField0 |= 2;
          this.configFileName = codedInput.e();
          continue;
        }
        case 26: {
          // The ensure call comes first so the append never goes to the initial com.a.b.o.a or to
          // a list already given to an output by buildPartial.
          this.ensureWhitelistNumberPatternsIsMutable();
          this.whitelistNumberPatterns.a(codedInput.e());
          continue;
        }
        case 34: {
          this.ensureBlacklistNumberPatternsIsMutable();
          this.blacklistNumberPatterns.a(codedInput.e());
          continue;
        }
        case 42: {
          this.ensureWhitelistTokensIsMutable();
          this.whitelistTokens.a(codedInput.e());
          continue;
        }
        case 50: {
          this.ensureBlacklistTokensIsMutable();
          this.blacklistTokens.a(codedInput.e());
          continue;
        }
        case 58: {
          this.ensureWhitelistContentPatternsIsMutable();
          this.whitelistContentPatterns.a(codedInput.e());
          continue;
        }
        case 66: {
          this.ensureBlacklistContentPatternsIsMutable();
          this.blacklistContentPatterns.a(codedInput.e());
          continue;
        }
        default: {
          // Any other tag goes to codedInput.b; a false result stops parsing and returns what was
          // read so far, while true moves on to the next tag.
          if(!codedInput.b(tag)) {
            return this;
          }

          continue;
        }
      }
    }
  }
}
