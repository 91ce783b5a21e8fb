/*
 * Collects the twelve text fields of AppInfo along with their presence bits, and turns them into
 * an AppInfo with build(). The fields are filled either by reading tagged input from com.a.b.f in
 * the private mergeFrom or by copying from an existing AppInfo. b() puts everything back to ""
 * with no bits set, and c() makes a separate copy by building and then merging into a new builder.
 * Values are stored as received and are converted only when AppInfo's getters read them.
 */
package com.zenralix.security.service.messages;

import java.io.IOException;

public final class AppInfoBuilder extends com.a.b.k {
  private int bits;
  /**
   * Fields start as "" and stay that way until set. build() copies them into the AppInfo even when
   * their bits are clear.
   */
  private Object name = "";
  private Object versionName = "";
  private Object label = "";
  private Object path = "";
  private Object signature = "";
  private Object installer = "";
  private Object uid = "";
  private Object sha256 = "";
  private Object permission = "";
  private Object activity = "";
  private Object service = "";
  private Object receiver = "";

  AppInfoBuilder() {
  }

  // Reads tagged fields until end of input (tag 0) or a tag that cannot be skipped.
  private AppInfoBuilder mergeFrom(com.a.b.f paramf)
    throws IOException {
    while (true) {
      int i = paramf.a();
      switch (i) {
      case 0:
        break;
      case 10:
        this.bits |= 1;
        this.name = paramf.e();
        continue;
      case 18:
        this.bits |= 2;
        this.versionName = paramf.e();
        continue;
      case 26:
        this.bits |= 4;
        this.label = paramf.e();
        continue;
      case 34:
        this.bits |= 8;
        this.path = paramf.e();
        continue;
      case 42:
        this.bits |= 16;
        this.signature = paramf.e();
        continue;
      case 50:
        this.bits |= 32;
        this.installer = paramf.e();
        continue;
      case 58:
        this.bits |= 64;
        this.uid = paramf.e();
        continue;
      case 66:
        this.bits |= 128;
        this.sha256 = paramf.e();
        continue;
      case 74:
        this.bits |= 256;
        this.permission = paramf.e();
        continue;
      case 82:
        this.bits |= 512;
        this.activity = paramf.e();
        continue;
      case 90:
        this.bits |= 1024;
        this.service = paramf.e();
        continue;
      case 98:
        this.bits |= 2048;
        this.receiver = paramf.e();
        continue;
      // An unrecognised tag is passed to paramf.b. If that returns true the loop keeps reading; if
      // it returns false, parsing stops and the fields read so far are kept.
      default:
        if (!paramf.b(i)) {
          break;
        }
        continue;
      }
      return this;
    }
  }

  static AppInfoBuilder create() {
    return new AppInfoBuilder();
  }

  /**
   * parami is ignored. Both this method and the two-argument b below delegate to the private
   * mergeFrom.
   */
  @Override
  public final com.a.b.b_2 a(com.a.b.f paramf, com.a.b.i parami)
    throws IOException {
    return mergeFrom(paramf);
  }

  /**
   * Calls the superclass reset, then sets each field back to "" and clears its bit. Each mask is
   * the complement of one bit, for example -2 is ~0x1 and -2049 is ~0x800, so only that bit is
   * cleared.
   */
  @Override
  public final com.a.b.k b()
  {
    super.b();
    this.name = "";
    this.bits &= -2;
    this.versionName = "";
    this.bits &= -3;
    this.label = "";
    this.bits &= -5;
    this.path = "";
    this.bits &= -9;
    this.signature = "";
    this.bits &= -17;
    this.installer = "";
    this.bits &= -33;
    this.uid = "";
    this.bits &= -65;
    this.sha256 = "";
    this.bits &= -129;
    this.permission = "";
    this.bits &= -257;
    this.activity = "";
    this.bits &= -513;
    this.service = "";
    this.bits &= -1025;
    this.receiver = "";
    this.bits &= -2049;
    return this;
  }

  @Override
  public final com.a.b.r b(com.a.b.f paramf, com.a.b.i parami)
    throws IOException {
    return mergeFrom(paramf);
  }

  /**
   * The copy goes through build(), so it carries only the fields whose bits are set, read back as
   * Strings by mergeFrom.
   */
  @Override
  public final com.a.b.k c() {
    return create().mergeFrom(build());
  }

  /**
   * Copies the presence bits one at a time, but copies every value whether its bit is set or not.
   * For example, with bits 0x5 the result reports hasName and hasLabel and nothing else. The
   * AppInfo keeps its own references, so later merges or b() on this builder reassign fields here
   * and leave instances already built unchanged.
   */
  public final AppInfo build()
  {
    AppInfo localAppInfo = new AppInfo('\0');
    int i = 0;
    int j = this.bits;
    if ((j & 0x1) == 1)
      i |= 1;
    localAppInfo.name = this.name;
    if ((j & 0x2) == 2)
      i |= 2;
    localAppInfo.versionName = this.versionName;
    if ((j & 0x4) == 4)
      i |= 4;
    localAppInfo.label = this.label;
    if ((j & 0x8) == 8)
      i |= 8;
    localAppInfo.path = this.path;
    if ((j & 0x10) == 16)
      i |= 16;
    localAppInfo.signature = this.signature;
    if ((j & 0x20) == 32)
      i |= 32;
    localAppInfo.installer = this.installer;
    if ((j & 0x40) == 64)
      i |= 64;
    localAppInfo.uid = this.uid;
    if ((j & 0x80) == 128)
      i |= 128;
    localAppInfo.sha256 = this.sha256;
    if ((j & 0x100) == 256)
      i |= 256;
    localAppInfo.permission = this.permission;
    if ((j & 0x200) == 512)
      i |= 512;
    localAppInfo.activity = this.activity;
    if ((j & 0x400) == 1024)
      i |= 1024;
    localAppInfo.service = this.service;
    if ((j & 0x800) == 2048)
      i |= 2048;
    localAppInfo.receiver = this.receiver;
    localAppInfo.bits = i;
    return localAppInfo;
  }

  /**
   * Returns at once for the shared default instance. For each field present in paramAppInfo, reads
   * it through its getter, which may cache a decoded String in paramAppInfo, then sets the bit and
   * value here. Fields absent in the source leave this builder's values as they were. A null from
   * a getter throws NullPointerException after the earlier fields have already been merged.
   */
  public final AppInfoBuilder mergeFrom(AppInfo paramAppInfo)
  {
    if (paramAppInfo == AppInfo.getDefaultInstance()) {
      return this;
    }
    if (paramAppInfo.hasName()) {
      String str = paramAppInfo.getName();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 1;
      this.name = str;
    }
    if (paramAppInfo.hasVersionName()) {
      String str = paramAppInfo.getVersionName();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 2;
      this.versionName = str;
    }
    if (paramAppInfo.hasLabel()) {
      String str = paramAppInfo.getLabel();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 4;
      this.label = str;
    }
    if (paramAppInfo.hasPath()) {
      String str = paramAppInfo.getPath();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 8;
      this.path = str;
    }
    if (paramAppInfo.hasSignature()) {
      String str = paramAppInfo.getSignature();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 16;
      this.signature = str;
    }
    if (paramAppInfo.hasInstaller()) {
      String str = paramAppInfo.getInstaller();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 32;
      this.installer = str;
    }
    if (paramAppInfo.hasUid()) {
      String str = paramAppInfo.getUid();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 64;
      this.uid = str;
    }
    if (paramAppInfo.hasSha256()) {
      String str = paramAppInfo.getSha256();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 128;
      this.sha256 = str;
    }
    if (paramAppInfo.hasPermission()) {
      String str = paramAppInfo.getPermission();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 256;
      this.permission = str;
    }
    if (paramAppInfo.hasActivity()) {
      String str = paramAppInfo.getActivity();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 512;
      this.activity = str;
    }
    if (paramAppInfo.hasService()) {
      String str = paramAppInfo.getService();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 1024;
      this.service = str;
    }
    if (paramAppInfo.hasReceiver()) {
      String str = paramAppInfo.getReceiver();
      if (str == null) {
        throw new NullPointerException();
      }
      this.bits |= 2048;
      this.receiver = str;
    }
    return this;
  }
}
