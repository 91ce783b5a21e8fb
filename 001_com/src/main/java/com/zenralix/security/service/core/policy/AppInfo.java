/*
 * Holds five text fields of an application record (package name, label, version, signature and
 * installer), each with one bit in presenceBits (0x1, 0x2, 0x4, 0x8, 0x10 in that order) marking
 * whether it was set. Each text field is stored as Object so it can hold either a String or a c
 * value. The byte getters replace a String with the result of c.a, and the String getters may
 * store the decoded text back, so each field changes form lazily on demand. c() and isValid() each
 * compute their result once and cache it in a field that starts at -1, and a(g) writes fields 1 to
 * 5 in order, only for set bits.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class AppInfo extends j
{
  /**
   * Shared empty instance: the static block sets its five text fields to empty strings and leaves
   * presenceBits at 0, so it reports no field as set.
   */
  private static final AppInfo defaultInstance;
  // Cached result of c(); -1 means not yet computed.
  private int cachedSize = -1;
  /**
   * Bit 0x1 marks packageName_, 0x2 label_, 0x4 version_, 0x8 signature_ and 0x10 installer_; for
   * example 0x13 means package name, label and installer are set.
   */
  int presenceBits;
  /**
   * Holds either a String or a c, and the getters below switch it between the two forms; the other
   * four text fields work the same way.
   */
  Object installer_;
  Object label_;
  Object packageName_;
  Object signature_;
  Object version_;
  // Cached result of isValid(); -1 means not yet computed.
  private byte memoizedIsInitialized = -1;

  static
  {
    AppInfo info = new AppInfo((byte)0);
    defaultInstance = info;
    info.packageName_ = "";
    info.label_ = "";
    info.version_ = "";
    info.signature_ = "";
    info.installer_ = "";
  }

  private AppInfo()
  {
    super((byte)0);
  }

  private AppInfo(byte noInit)
  {
  }

  /**
   * The char argument only selects this overload for builder code in the package; it delegates to
   * the private no-argument constructor.
   */
  AppInfo(char fromBuilder)
  {
    this();
  }

  public static LabelsBuilder newBuilderFrom(AppInfo appInfo)
  {
    return new LabelsBuilder().mergeFrom(appInfo);
  }

  public static AppInfo getDefaultInstance()
  {
    return defaultInstance;
  }

  public static LabelsBuilder newBuilder()
  {
    return new LabelsBuilder();
  }

  /**
   * Converts a String value once through c.a and stores the result back in packageName_, so
   * repeated size and write passes reuse the same c; the other four byte getters follow the same
   * pattern.
   */
  private c getPackageNameBytes()
  {
    Object value = this.packageName_;
    if ((value instanceof String))
    {
      c bytes = c.a((String)value);
      this.packageName_ = bytes;
      return bytes;
    }
    return (c)value;
  }

  private c getLabelBytes()
  {
    Object value = this.label_;
    if ((value instanceof String))
    {
      c bytes = c.a((String)value);
      this.label_ = bytes;
      return bytes;
    }
    return (c)value;
  }

  private c getVersionBytes()
  {
    Object value = this.version_;
    if ((value instanceof String))
    {
      c bytes = c.a((String)value);
      this.version_ = bytes;
      return bytes;
    }
    return (c)value;
  }

  private c getSignatureBytes()
  {
    Object value = this.signature_;
    if ((value instanceof String))
    {
      c bytes = c.a((String)value);
      this.signature_ = bytes;
      return bytes;
    }
    return (c)value;
  }

  private c getInstallerBytes()
  {
    Object value = this.installer_;
    if ((value instanceof String))
    {
      c bytes = c.a((String)value);
      this.installer_ = bytes;
      return bytes;
    }
    return (c)value;
  }

  @Override
  public final void a(g output)
    throws IOException
  {
    // Calling c() first fills cachedSize; on a first call it also converts each set field to its c
    // form, which the writes below then reuse.
    c();
    if ((0x1 & this.presenceBits) == 1)
      output.a(1, getPackageNameBytes());
    if ((0x2 & this.presenceBits) == 2)
      output.a(2, getLabelBytes());
    if ((0x4 & this.presenceBits) == 4)
      output.a(3, getVersionBytes());
    if ((0x8 & this.presenceBits) == 8)
      output.a(4, getSignatureBytes());
    // Bit 0x10 is compared with 16, its decimal value; field number 5 carries the installer.
    if ((0x10 & this.presenceBits) == 16)
      output.a(5, getInstallerBytes());
  }

  @Override
  public final int c()
  {
    int size = this.cachedSize;
    if (size != -1)
      return size;
    size = 0;
    // Each set field adds g.b for its field number and bytes, and unset fields add nothing, so an
    // instance with presenceBits 0 caches a size of 0.
    if ((0x1 & this.presenceBits) == 1)
      size = 0 + g.b(1, getPackageNameBytes());
    if ((0x2 & this.presenceBits) == 2)
      size += g.b(2, getLabelBytes());
    if ((0x4 & this.presenceBits) == 4)
      size += g.b(3, getVersionBytes());
    if ((0x8 & this.presenceBits) == 8)
      size += g.b(4, getSignatureBytes());
    if ((0x10 & this.presenceBits) == 16)
      size += g.b(5, getInstallerBytes());
    // Nothing in this class resets cachedSize, so the first computed size is returned on every
    // later call.
    this.cachedSize = size;
    return size;
  }

  /**
   * Returns whether the installer presence bit is set, not the installer text, which comes from
   * getInstallerString.
   */
  public final boolean getInstaller()
  {
    return (0x10 & this.presenceBits) == 16;
  }

  /**
   * A stored String is returned directly; a c value is decoded with c() and the String is kept
   * only when l.a(bytes) is true, otherwise the bytes stay stored and each call decodes again.
   */
  public final String getInstallerString()
  {
    Object value = this.installer_;
    if ((value instanceof String))
      return (String)value;
    c bytes = (c)value;
    String text = bytes.c();
    if (l.a(bytes))
      this.installer_ = text;
    return text;
  }

  public final boolean getLabel()
  {
    return (0x2 & this.presenceBits) == 2;
  }

  public final String getLabelString()
  {
    Object value = this.label_;
    if ((value instanceof String))
      return (String)value;
    c bytes = (c)value;
    String text = bytes.c();
    if (l.a(bytes))
      this.label_ = text;
    return text;
  }

  public final boolean getPackageName()
  {
    return (0x1 & this.presenceBits) == 1;
  }

  public final String getPackageNameString()
  {
    Object value = this.packageName_;
    if ((value instanceof String))
      return (String)value;
    c bytes = (c)value;
    String text = bytes.c();
    if (l.a(bytes))
      this.packageName_ = text;
    return text;
  }

  public final boolean getSignature()
  {
    return (0x8 & this.presenceBits) == 8;
  }

  public final String getSignatureString()
  {
    Object value = this.signature_;
    if ((value instanceof String))
      return (String)value;
    c bytes = (c)value;
    String text = bytes.c();
    if (l.a(bytes))
      this.signature_ = text;
    return text;
  }

  public final boolean getVersion()
  {
    return (0x4 & this.presenceBits) == 4;
  }

  public final String getVersionString()
  {
    Object value = this.version_;
    if ((value instanceof String))
      return (String)value;
    c bytes = (c)value;
    String text = bytes.c();
    if (l.a(bytes))
      this.version_ = text;
    return text;
  }

  /**
   * Valid only when all five presence bits are set: checks stop at the first missing field and
   * memoize 0, and success memoizes 1. Example: presenceBits 0x1F gives true, while 0x0F gives
   * false because the installer bit is missing.
   */
  public final boolean isValid()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1)
      return state == 1;
    if (!getPackageName())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getLabel())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getVersion())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getSignature())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getInstaller())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
}
