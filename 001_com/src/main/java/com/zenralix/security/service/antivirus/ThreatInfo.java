/*
 * Holds one threat record: three text fields and an int severity, each with a presence bit in
 * bits, plus a cached size and a writer for the set fields. Each text field is an Object holding
 * either a String or a com.a.b.c. The private Bytes getters turn a String into com.a.b.c and keep
 * it, and the public getters may turn it back into a String, so a field's form depends on which
 * side read it last. ThreatInfoBuilder.build fills the fields directly.
 */
package com.zenralix.security.service.antivirus;

public final class ThreatInfo extends com.a.b.j {

  /**
   * Built with the byte constructor and bits 0, so every has method is false for it;
   * ThreatInfoBuilder.c compares against it by identity.
   */
  private static final ThreatInfo DEFAULT_INSTANCE;
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;
  private ThreatInfo() {
    super((byte) 0);
  }

  private ThreatInfo(byte marker) {}

  ThreatInfo(char marker) {
    this();
  }

  public static ThreatInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ThreatInfoBuilder newBuilder() {
    return ThreatInfoBuilder.create();
  }

  int bits;
  Object virusName;
  Object filePath;
  int severity;
  Object packageName;
  static {
    DEFAULT_INSTANCE = new ThreatInfo((byte) 0);
    DEFAULT_INSTANCE.virusName = "";
    DEFAULT_INSTANCE.filePath = "";
    DEFAULT_INSTANCE.severity = 0;
    DEFAULT_INSTANCE.packageName = "";
  }

  private com.a.b.c getVirusNameBytes() {
    // Replaces the String with its com.a.b.c form, so later calls from a and c reuse it instead of
    // converting again.
    Object ref = virusName;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      virusName = b;
      return b;
    } else {
      return (com.a.b.c) ref;
    }
  }

  private com.a.b.c getFilePathBytes() {
    Object ref = filePath;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      filePath = b;
      return b;
    } else {
      return (com.a.b.c) ref;
    }
  }

  private com.a.b.c getPackageNameBytes() {
    Object ref = packageName;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      packageName = b;
      return b;
    } else {
      return (com.a.b.c) ref;
    }
  }

  @Override
  public final void a(com.a.b.g output) throws java.io.IOException {
    // Fields go out in the order virus name, file path, severity, package name, under numbers 1 to
    // 4, and only when set.
    c();
    if ((bits & 1) == 1) {
      output.a(1, getVirusNameBytes());
    }
    if ((bits & 2) == 2) {
      output.a(2, getFilePathBytes());
    }
    if ((bits & 4) == 4) {
      output.a(3, severity);
    }
    if ((bits & 8) == 8) {
      output.a(4, getPackageNameBytes());
    }
  }

  @Override
  public final int c() {
    // Cached in memoizedSize after the first call; -1 means not yet computed.
    final int size = memoizedSize;
    if (size != -1) return size;
    int data_size = 0;
    if ((bits & 1) == 1) {
      data_size += com.a.b.g.b(1, getVirusNameBytes());
    }
    if ((bits & 2) == 2) {
      data_size += com.a.b.g.b(2, getFilePathBytes());
    }
    if ((bits & 4) == 4) {
      data_size += com.a.b.g.c(3, severity);
    }
    if ((bits & 8) == 8) {
      data_size += com.a.b.g.b(4, getPackageNameBytes());
    }
    memoizedSize = data_size;
    return data_size;
  }

  public final boolean hasVirusName() {
    return ((bits & 1) == 1);
  }

  public final String getVirusName() {
    Object ref = virusName;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // The String is stored back only when com.a.b.l.a(bs) returns true; otherwise the field
      // keeps its com.a.b.c form and each call converts again.
      com.a.b.c bs = (com.a.b.c) ref;
      String s = bs.c();
      if (com.a.b.l.a(bs)) {
        virusName = s;
      }
      return s;
    }
  }

  public final boolean hasFilePath() {
    return ((bits & 2) == 2);
  }

  public final String getFilePath() {
    Object ref = filePath;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.a.b.c bs = (com.a.b.c) ref;
      String s = bs.c();
      if (com.a.b.l.a(bs)) {
        filePath = s;
      }
      return s;
    }
  }

  public final boolean hasSeverity() {
    return ((bits & 4) == 4);
  }

  public final int getSeverity() {
    return severity;
  }

  public final boolean hasPackageName() {
    return ((bits & 8) == 8);
  }

  public final String getPackageName() {
    Object ref = packageName;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.a.b.c bs = (com.a.b.c) ref;
      String s = bs.c();
      if (com.a.b.l.a(bs)) {
        packageName = s;
      }
      return s;
    }
  }
}
