/*
 * Holds twelve optional text fields, each paired with a presence bit in bits, and writes them out
 * through a(paramg) with field numbers 1 to 12. Each field holds either a String or a com.a.b.c,
 * and the getter pairs swap it between the two forms on demand. Instances come from
 * AppInfoBuilder.build(), which sets the fields and bits once. After that, c() caches its total,
 * and a() calls c() before writing. The shared defaultInstance has every field set to "" and no
 * bits set.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class AppInfo extends com.a.b.j {
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. c() stores its total here on the first call and never resets it.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Holds one presence bit per field in declaration order, 0x1 for name through 0x800 for
   * receiver. When a field's bit is clear, a() and c() skip it and its hasX method returns false.
   */
  int bits;
  // Each field holds either a String or its encoded com.a.b.c form; conversion is lazy and cached.
  Object name;
  Object versionName;
  Object label;
  Object path;
  Object signature;
  Object installer;
  Object uid;
  Object sha256;
  Object permission;
  Object activity;
  Object service;
  Object receiver;
  /**
   * Created with the byte constructor and filled in by the static block below. The builder's
   * mergeFrom compares against it by identity.
   */
  private static final AppInfo defaultInstance = new AppInfo((byte) 0);

  /**
   * Package-visible route to the private no-argument constructor, so AppInfoBuilder.build() can
   * create instances. The char value is ignored.
   */
  AppInfo(char paramChar) {
    this();
  }

  public static AppInfoBuilder newBuilder() {
    return AppInfoBuilder.create();
  }

  /**
   * Returns name as com.a.b.c, converting a String through com.a.b.c.a and storing the result so
   * later calls skip the conversion. The other eleven byte getters work the same way, and a() and
   * c() read fields only through them.
   */
  private com.a.b.c getNameBytes() {
    Object localObject = this.name;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.name = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getVersionNameBytes() {
    Object localObject = this.versionName;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.versionName = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getLabelBytes() {
    Object localObject = this.label;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.label = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getPathBytes() {
    Object localObject = this.path;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.path = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getSignatureBytes() {
    Object localObject = this.signature;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.signature = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getInstallerBytes() {
    Object localObject = this.installer;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.installer = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getUidBytes() {
    Object localObject = this.uid;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.uid = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getSha256Bytes() {
    Object localObject = this.sha256;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.sha256 = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getPermissionBytes() {
    Object localObject = this.permission;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.permission = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getActivityBytes() {
    Object localObject = this.activity;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.activity = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getServiceBytes() {
    Object localObject = this.service;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.service = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  private com.a.b.c getReceiverBytes() {
    Object localObject = this.receiver;
    if ((localObject instanceof String)) {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.receiver = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }

  /**
   * Copies only the fields whose presence bits are set in paramAppInfo. Passing the default
   * instance gives an empty builder.
   */
  public static AppInfoBuilder toBuilder(AppInfo paramAppInfo) {
    return newBuilder().mergeFrom(paramAppInfo);
  }

  public static AppInfo getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Tests bit 0x1 only. The field can still hold "" while the bit is clear, as it does in the
   * default instance.
   */
  public final boolean hasName() {
    return (0x1 & this.bits) == 1;
  }

  /**
   * A String is returned as is. Otherwise the com.a.b.c value is decoded with c(), and the decoded
   * String replaces the stored value only when com.a.b.l.a accepts it, so a rejected value is
   * decoded again on every call. A value of any other type fails the cast with ClassCastException.
   */
  public final String getName() {
    Object localObject = this.name;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.name = str;
    return str;
  }

  public final boolean hasVersionName() {
    return (0x2 & this.bits) == 2;
  }

  public final String getVersionName() {
    Object localObject = this.versionName;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.versionName = str;
    return str;
  }

  public final boolean hasLabel() {
    return (0x4 & this.bits) == 4;
  }

  public final String getLabel() {
    Object localObject = this.label;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.label = str;
    return str;
  }

  public final boolean hasPath() {
    return (0x8 & this.bits) == 8;
  }

  public final String getPath() {
    Object localObject = this.path;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.path = str;
    return str;
  }

  public final boolean hasSignature() {
    return (0x10 & this.bits) == 16;
  }

  public final String getSignature() {
    Object localObject = this.signature;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.signature = str;
    return str;
  }

  public final boolean hasInstaller() {
    return (0x20 & this.bits) == 32;
  }

  public final String getInstaller() {
    Object localObject = this.installer;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.installer = str;
    return str;
  }

  public final boolean hasUid() {
    return (0x40 & this.bits) == 64;
  }

  public final String getUid() {
    Object localObject = this.uid;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.uid = str;
    return str;
  }

  public final boolean hasSha256() {
    return (0x80 & this.bits) == 128;
  }

  public final String getSha256() {
    Object localObject = this.sha256;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.sha256 = str;
    return str;
  }

  public final boolean hasPermission() {
    return (0x100 & this.bits) == 256;
  }

  public final String getPermission() {
    Object localObject = this.permission;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.permission = str;
    return str;
  }

  public final boolean hasActivity() {
    return (0x200 & this.bits) == 512;
  }

  public final String getActivity() {
    Object localObject = this.activity;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.activity = str;
    return str;
  }

  public final boolean hasService() {
    return (0x400 & this.bits) == 1024;
  }

  public final String getService() {
    Object localObject = this.service;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.service = str;
    return str;
  }

  public final boolean hasReceiver() {
    return (0x800 & this.bits) == 2048;
  }

  public final String getReceiver() {
    Object localObject = this.receiver;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes))
      this.receiver = str;
    return str;
  }

  /**
   * Writes each field whose bit is set to paramg.a with its field number, in ascending order from
   * name as 1 to receiver as 12. Absent fields produce no call at all.
   */
  @Override
  public final void a(com.a.b.g paramg)
    throws IOException {
    // Runs c() first. This fills memoizedSerializedSize and, through the byte getters, leaves
    // every present field in com.a.b.c form before the writes below.
    c();
    if ((0x1 & this.bits) == 1)
      paramg.a(1, getNameBytes());
    if ((0x2 & this.bits) == 2)
      paramg.a(2, getVersionNameBytes());
    if ((0x4 & this.bits) == 4)
      paramg.a(3, getLabelBytes());
    if ((0x8 & this.bits) == 8)
      paramg.a(4, getPathBytes());
    if ((0x10 & this.bits) == 16)
      paramg.a(5, getSignatureBytes());
    if ((0x20 & this.bits) == 32)
      paramg.a(6, getInstallerBytes());
    if ((0x40 & this.bits) == 64)
      paramg.a(7, getUidBytes());
    if ((0x80 & this.bits) == 128)
      paramg.a(8, getSha256Bytes());
    if ((0x100 & this.bits) == 256)
      paramg.a(9, getPermissionBytes());
    if ((0x200 & this.bits) == 512)
      paramg.a(10, getActivityBytes());
    if ((0x400 & this.bits) == 1024)
      paramg.a(11, getServiceBytes());
    if ((0x800 & this.bits) == 2048)
      paramg.a(12, getReceiverBytes());
  }

  /**
   * Sums com.a.b.g.b over the present fields, using the same field numbers as a(), and caches the
   * sum. For example, with only bits 0x1 and 0x8 set, the total is com.a.b.g.b(1, name bytes) plus
   * com.a.b.g.b(4, path bytes). The cached value is returned on every later call, so no field may
   * be reassigned to a different value once c() has run.
   */
  @Override
  public final int c() {
    int i = this.memoizedSerializedSize;
    // Any value other than -1 is a cached result. A total of 0, as for an instance with no bits
    // set, is cached too.
    if (i != -1)
      return i;
    i = 0;
    if ((0x1 & this.bits) == 1)
      i += com.a.b.g.b(1, getNameBytes());
    if ((0x2 & this.bits) == 2)
      i += com.a.b.g.b(2, getVersionNameBytes());
    if ((0x4 & this.bits) == 4)
      i += com.a.b.g.b(3, getLabelBytes());
    if ((0x8 & this.bits) == 8)
      i += com.a.b.g.b(4, getPathBytes());
    if ((0x10 & this.bits) == 16)
      i += com.a.b.g.b(5, getSignatureBytes());
    if ((0x20 & this.bits) == 32)
      i += com.a.b.g.b(6, getInstallerBytes());
    if ((0x40 & this.bits) == 64)
      i += com.a.b.g.b(7, getUidBytes());
    if ((0x80 & this.bits) == 128)
      i += com.a.b.g.b(8, getSha256Bytes());
    if ((0x100 & this.bits) == 256)
      i += com.a.b.g.b(9, getPermissionBytes());
    if ((0x200 & this.bits) == 512)
      i += com.a.b.g.b(10, getActivityBytes());
    if ((0x400 & this.bits) == 1024)
      i += com.a.b.g.b(11, getServiceBytes());
    if ((0x800 & this.bits) == 2048)
      i += com.a.b.g.b(12, getReceiverBytes());
    this.memoizedSerializedSize = i;
    return i;
  }

  /**
   * Passes (byte) 0 to the superclass, whereas the byte constructor below relies on the
   * superclass's no-argument constructor.
   */
  private AppInfo() {
    super((byte) 0);
  }

  /**
   * Used only for defaultInstance. Its fields stay null until the static block assigns them.
   */
  private AppInfo(byte paramByte) {
  }

  /**
   * Gives the default instance "" in every field while bits stays 0. As a result its getters
   * return "" and every hasX returns false.
   */
  static
  {
    defaultInstance.name = "";
    defaultInstance.versionName = "";
    defaultInstance.label = "";
    defaultInstance.path = "";
    defaultInstance.signature = "";
    defaultInstance.installer = "";
    defaultInstance.uid = "";
    defaultInstance.sha256 = "";
    defaultInstance.permission = "";
    defaultInstance.activity = "";
    defaultInstance.service = "";
    defaultInstance.receiver = "";
  }
}
