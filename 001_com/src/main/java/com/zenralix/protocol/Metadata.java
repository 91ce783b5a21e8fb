/*
 * Carries seven values: two ints, version and priority, and five text fields, name, title,
 * summary, region and author. Bits 0x1 through 0x40 of flags mark which are present. Each text
 * field holds either a String or a c and is converted on demand. The getXBytes() helpers turn a
 * String into a c for a() and c(), while the public getters turn a c back into a String, and both
 * write the converted form back into the field. MetadataBuilder fills fields and flags through the
 * char constructor, and the static block makes a default with empty strings, zero ints and flags
 * 0.
 */
package com.zenralix.protocol;

import java.io.IOException;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;

public final class Metadata  extends j 
{
  private static final Metadata DEFAULT_INSTANCE;

  private byte initState = -1;
  private int serializedSize = -1;
  
  int flags;
  int version;
  /**
   * Each of these five fields holds a String or a c. The getters and getXBytes() replace one form
   * with the other in place, so the runtime type can change over the object's life.
   */
  Object name;
  Object title;
  Object summary;
  Object region;
  Object author;
  int priority;

  private Metadata()
  {
    super((byte) 0);
  }

  // Used only for the default instance.
  private Metadata(byte ignored)
  {
  }

  // Used by MetadataBuilder.
  Metadata(char marker)
  {
    this();
  }
  
  public static MetadataBuilder newBuilderFrom(Metadata prototype)
  {
    return new MetadataBuilder().mergeMetadata(prototype);
  }

  public static Metadata getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static MetadataBuilder newBuilder()
  {
    return new MetadataBuilder();
  }
  
  /**
   * A String is converted to a c once and stored back, so later calls to a() and c() reuse it. A
   * value already in c form is returned unchanged. The other four getXBytes() helpers follow the
   * same pattern.
   */
  private c getNameBytes()
  {
    c bytes = null;
    Object obj = this.name;
    if ((obj instanceof String))
    {
    	bytes = c.a((String)obj);
    	this.name = bytes;
    }
    else
    {
    	bytes = (c)obj;
    }
    return bytes;
  }
  
  private c getTitleBytes()
  {
    c bytes = null;
    Object obj = this.title;
    if ((obj instanceof String))
    {
    	bytes = c.a((String)obj);
    	this.title = bytes;
    }
    else
    {
    	bytes = (c)obj;
    }
    return bytes;
  }
  
  private c getSummaryBytes()
  {
    c bytes = null;
    Object obj = this.summary;
    if ((obj instanceof String))
    {
    	bytes = c.a((String)obj);
    	this.summary = bytes;
    }
    else
    {
    	bytes = (c)obj;
    }
    return bytes;
  }
  
  private c getRegionBytes()
  {
    c bytes = null;
    Object obj = this.region;
    if ((obj instanceof String))
    {
    	bytes = c.a((String)obj);
    	this.region = bytes;
    }
    else
    {
    	bytes = (c)obj;
    }
    return bytes;
  }
  
  private c getAuthorBytes()
  {
    c bytes = null;
    Object obj = this.author;
    if ((obj instanceof String))
    {
    	bytes = c.a((String)obj);
    	this.author = bytes;
    }
    else
    {
    	bytes = (c)obj;
    }
    return bytes;
  }
  
  @Override
  public void a(g output)
    throws IOException
  {
    c();
    // Fields are passed to output in number order from 1 to 7, and only when their bit is set. The
    // later masks are 0x10 = 16, 0x20 = 32 and 0x40 = 64.
    if ((0x1 & this.flags) == 1)
    {
    	output.a(1, this.version);
    }
    if ((0x2 & this.flags) == 2)
    {
    	output.a(2, getNameBytes());
    }
    if ((0x4 & this.flags) == 4)
    {
    	output.a(3, getTitleBytes());
    }
    if ((0x8 & this.flags) == 8)
    {
    	output.a(4, getSummaryBytes());
    }
    if ((0x10 & this.flags) == 16)
    {
    	output.a(5, getRegionBytes());
    }
    if ((0x20 & this.flags) == 32)
    {
    	output.a(6, getAuthorBytes());
    }
    if ((0x40 & this.flags) == 64)
    {
    	output.a(7, this.priority);
    }
  }

  @Override
  public int c()
  {
    // -1 marks an uncomputed value. Otherwise the method sums g.c for version and priority and g.b
    // for the five text fields, using the same bits as a(), then caches the total.
    int i = this.serializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    if ((0x1 & this.flags) == 1 )
    {
      i += g.c(1, this.version);
    }
    if ((0x2 & this.flags) == 2)
    {
      i += g.b(2, getNameBytes());
    }
    if ((0x4 & this.flags) == 4)
    {
      i += g.b(3, getTitleBytes());
    }
    if ((0x8 & this.flags) == 8)
    {
      i += g.b(4, getSummaryBytes());
    }
    if ((0x10 & this.flags) == 16)
    {
      i += g.b(5, getRegionBytes());
    }
    if ((0x20 & this.flags) == 32)
    {
      i += g.b(6, getAuthorBytes());
    }
    if ((0x40 & this.flags) == 64)
    {
      i += g.c(7, this.priority);
    }
    this.serializedSize = i;
    return i;
  }

  public boolean hasVersion()
  {
    return (0x1 & this.flags) == 1;
  }

  public int getVersion()
  {
    return this.version;
  }

  public boolean hasName()
  {
    return (0x2 & this.flags) == 2;
  }

  public String getName()
  {
    // A String is returned directly. A c is decoded with its c() method, and the String replaces
    // the field only when l.a accepts the value; otherwise each call decodes it again.
    Object value = this.name;
    if ((value instanceof String)) {
      return (String)value;
    }
    value = (c)value;
    String str = ((c)value).c();
    if (l.a((c)value)) {
      this.name = str;
    }
    return str;
  }

  public boolean hasTitle()
  {
    return (0x4 & this.flags) == 4;
  }

  public String getTitle()
  {
    Object value = this.title;
    if ((value instanceof String)) {
      return (String)value;
    }
    value = (c)value;
    String str = ((c)value).c();
    if (l.a((c)value)) {
      this.title = str;
    }
    return str;
  }

  public boolean hasSummary()
  {
    return (0x8 & this.flags) == 8;
  }

  public String getSummary()
  {
    Object value = this.summary;
    if ((value instanceof String)) {
      return (String)value;
    }
    value = (c)value;
    String str = ((c)value).c();
    if (l.a((c)value)) {
      this.summary = str;
    }
    return str;
  }

  public boolean hasRegion()
  {
    return (0x10 & this.flags) == 16;
  }

  public String getRegion()
  {
    Object value = this.region;
    if ((value instanceof String)) {
      return (String)value;
    }
    value = (c)value;
    String str = ((c)value).c();
    if (l.a((c)value)) {
      this.region = str;
    }
    return str;
  }

  public boolean hasAuthor()
  {
    return (0x20 & this.flags) == 32;
  }

  public String getAuthor()
  {
    Object value = this.author;
    if ((value instanceof String)) {
      return (String)value;
    }
    value = (c)value;
    String str = ((c)value).c();
    if (l.a((c)value)) {
      this.author = str;
    }
    return str;
  }

  public boolean hasPriority()
  {
    return (0x40 & this.flags) == 64;
  }

  public int getPriority()
  {
    return this.priority;
  }
  
  public boolean isInitialized()
  {
    // All seven bits must be set, so flags must contain 0x7F, and the first missing bit ends the
    // check. The verdict is cached in initState (-1 unchecked, 0 false, 1 true) and is not
    // re-evaluated later.
    byte b = this.initState;
    if (b != -1)
    {
      if (b == 1) {
        return true;
      }
      return false;
    }
    if (!hasVersion())
    {
      this.initState = 0;
      return false;
    }
    if (!hasName())
    {
      this.initState = 0;
      return false;
    }
    if (!hasTitle())
    {
      this.initState = 0;
      return false;
    }
    if (!hasSummary())
    {
      this.initState = 0;
      return false;
    }
    if (!hasRegion())
    {
      this.initState = 0;
      return false;
    }
    if (!hasAuthor())
    {
      this.initState = 0;
      return false;
    }
    if (!hasPriority())
    {
      this.initState = 0;
      return false;
    }
    this.initState = 1;
    return true;
  }

  static
  {
    // The default has flags 0, so every has-check on it returns false even though its getters
    // return empty strings and zeros.
    Metadata defaultMetadata = new Metadata((byte)0);
    DEFAULT_INSTANCE = defaultMetadata;
    defaultMetadata.version = 0;
    defaultMetadata.name = "";
    defaultMetadata.title = "";
    defaultMetadata.summary = "";
    defaultMetadata.region = "";
    defaultMetadata.author = "";
    defaultMetadata.priority = 0;
  }
}
