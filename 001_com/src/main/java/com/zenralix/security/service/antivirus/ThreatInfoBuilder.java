/*
 * Gathers the virus name, file path, severity and package name for a ThreatInfo, with bits 1, 2, 4
 * and 8 marking each as set. Values arrive through the setters or mergeFromStream. build copies
 * them and their bits into a new ThreatInfo without resetting the builder, so the same builder can
 * be built again.
 */
package com.zenralix.security.service.antivirus;

import com.a.b.r;

public final class ThreatInfoBuilder extends com.a.b.k {

  private int bits;
  ThreatInfoBuilder() {
    // Text fields start as a String rather than null, so build never stores null in an unset
    // field.
    virusName = "";
    filePath = "";
    packageName = "";
  }

  // Reads tagged fields until the end of input or a tag that cannot be skipped.
  private ThreatInfoBuilder mergeFromStream(com.a.b.f input) throws java.io.IOException {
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

        // Values from input.e are stored as returned, so a text field may hold a com.a.b.c instead
        // of a String; getFilePath and the ThreatInfo getters convert it when read.
        case 10: {
          bits |= 1;
          virusName = input.e();
          break;
        }

        case 18: {
          bits |= 2;
          filePath = input.e();
          break;
        }

        case 24: {
          bits |= 4;
          severity = input.c();
          break;
        }

        case 34: {
          bits |= 8;
          packageName = input.e();
          break;
        }
      }
    }
  }

  static ThreatInfoBuilder create() {
    return new ThreatInfoBuilder();
  }

  private Object virusName;
  private Object filePath;
  private int severity;
  private Object packageName;
  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input);
  }

  public ThreatInfoBuilder setSeverity(int value) {
    bits |= 4;
    severity = value;
    return this;
  }

  public ThreatInfoBuilder setVirusName(String value) {
    // Null text is rejected with NullPointerException before the presence bit changes, so a failed
    // call leaves the builder as it was.
    if (value == null) { throw new NullPointerException(); }
    bits |= 1;
    virusName = value;
    return this;
  }

  @Override
  public final com.a.b.k b() {
    super.b();
    virusName = "";
    bits = (bits & ~1);
    filePath = "";
    bits = (bits & ~2);
    severity = 0;
    bits = (bits & ~4);
    packageName = "";
    bits = (bits & ~8);
    return this;
  }

  @Override
  public final r b(com.a.b.f input, com.a.b.i extensionRegistry) throws java.io.IOException {
    return mergeFromStream(input);
  }

  public ThreatInfoBuilder setFilePath(String value) {
    if (value == null) { throw new NullPointerException(); }
    bits |= 2;
    filePath = value;
    return this;
  }

  @Override
  public final com.a.b.k c() {
    // Copies by building, then passing each set field through the setters, so the copy holds text
    // as String and keeps the same presence bits.
    ThreatInfoBuilder builder = new ThreatInfoBuilder();
    ThreatInfo other = build();
    if (other != ThreatInfo.getDefaultInstance()) {
      if (other.hasVirusName()) {
        builder.setVirusName(other.getVirusName());
      }
      if (other.hasFilePath()) {
        builder.setFilePath(other.getFilePath());
      }
      if (other.hasSeverity()) {
        builder.setSeverity(other.getSeverity());
      }
      if (other.hasPackageName()) {
        builder.setPackageName(other.getPackageName());
      }
    }
    return builder;
  }

  public ThreatInfoBuilder setPackageName(String value) {
    if (value == null) { throw new NullPointerException(); }
    bits |= 8;
    packageName = value;
    return this;
  }

  public ThreatInfo build() {
    // The result shares the builder's field objects, and text in com.a.b.c form is passed on
    // unconverted.
    ThreatInfo result = new ThreatInfo('\0');
    int from_bitField = bits;
    int to_bitField = 0;
    if ((from_bitField & 1) == 1) {
      to_bitField |= 1;
    }
    result.virusName = virusName;
    if ((from_bitField & 2) == 2) {
      to_bitField |= 2;
    }
    result.filePath = filePath;
    if ((from_bitField & 4) == 4) {
      to_bitField |= 4;
    }
    result.severity = severity;
    if ((from_bitField & 8) == 8) {
      to_bitField |= 8;
    }
    result.packageName = packageName;
    result.bits = to_bitField;
    return result;
  }

  public String getFilePath() {
    Object ref = filePath;
    // Unlike the ThreatInfo getters, this always stores the converted String back, so later reads
    // and builds see a String.
    if (!(ref instanceof String)) {
      com.a.b.c bs = (com.a.b.c) ref;
      String s = bs.c();
      filePath = s;
      return s;
    } else {
      return (String) ref;
    }
  }
}
