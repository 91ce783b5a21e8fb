/*
 * Holds one notice record of six fields and writes to a g stream only the fields whose bit is set
 * in presenceBits. Other code in the package fills the package-private fields and bits before a(g)
 * or c() is called. The four text fields start as String, are swapped in place to their encoded c
 * form by sizing and writing, and go back to String through the getters when l.a accepts the
 * bytes. The encoded size and the initialized check are each computed once and then cached.
 */
package com.zenralix.security.service.protocol;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;
import java.io.IOException;

public final class Notice
  extends j
{
  /**
   * Every value is empty or zero and presenceBits is 0, so each has method returns false and
   * isInitialized returns false for this instance.
   */
  private static final Notice DEFAULT_INSTANCE;
  int code;
  long time;
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until c() first runs and is never reset, so the fields must not change once c() has
   * been called or the cached size no longer matches what a(g) writes.
   */
  private int memoizedSerializedSize = -1;
  // The string fields hold either a String or its encoded bytes.
  Object title;
  Object message;
  Object url;
  Object source;
  /**
   * Bit 0x1 marks code, 0x2 time, 0x4 title, 0x8 message, 0x10 url and 0x20 source; a field whose
   * bit is clear is neither written nor counted, whatever its value.
   */
  int presenceBits;
  
  private Notice()
  {
    super((byte)0);
  }
  
  // Only used to create the default instance.
  private Notice(byte unused)
  {
  }
  
  Notice(char unused)
  {
    this();
  }
  
  static
  {
    Notice defaultNotice = new Notice((byte)0);
    DEFAULT_INSTANCE = defaultNotice;
    defaultNotice.code = 0;
    defaultNotice.time = 0L;
    defaultNotice.title = "";
    defaultNotice.message = "";
    defaultNotice.url = "";
    defaultNotice.source = "";
  }
  
  public static RecordBuilder2 newBuilderFrom(Notice notice)
  {
    // Returns a new RecordBuilder2 after passing notice to its mergeFrom.
    return new RecordBuilder2().mergeFrom(notice);
  }
  
  public static Notice getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static RecordBuilder2 newBuilder()
  {
    return new RecordBuilder2();
  }
  
  /**
   * Encodes a String title once with c.a and stores the bytes back in the field, so later sizing
   * and writing reuse them; the three getters below do the same for message, url and source.
   */
  private c getTitleBytes()
  {
    Object value = this.title;
    if ((value instanceof String))
    {
      value = c.a((String)value);
      this.title = value;
      return (c)value;
    }
    return (c)value;
  }
  
  private c getMessageBytes()
  {
    Object value = this.message;
    if ((value instanceof String))
    {
      value = c.a((String)value);
      this.message = value;
      return (c)value;
    }
    return (c)value;
  }
  
  private c getUrlBytes()
  {
    Object value = this.url;
    if ((value instanceof String))
    {
      value = c.a((String)value);
      this.url = value;
      return (c)value;
    }
    return (c)value;
  }
  
  private c getSourceBytes()
  {
    Object value = this.source;
    if ((value instanceof String))
    {
      value = c.a((String)value);
      this.source = value;
      return (c)value;
    }
    return (c)value;
  }
  
  /**
   * Calls c() first so the size is cached before any output; the byte getters it runs also leave
   * every present text field in c form for the writes below.
   */
  @Override
  public final void a(g output)
    throws IOException
  {
    c();
    if ((this.presenceBits & 0x1) == 1) {
      output.a(1, this.code);
    }
    if ((this.presenceBits & 0x2) == 2) {
      output.a(2, this.time);
    }
    if ((this.presenceBits & 0x4) == 4) {
      output.a(3, getTitleBytes());
    }
    if ((this.presenceBits & 0x8) == 8) {
      output.a(4, getMessageBytes());
    }
    if ((this.presenceBits & 0x10) == 16) {
      output.a(5, getUrlBytes());
    }
    if ((this.presenceBits & 0x20) == 32) {
      output.a(6, getSourceBytes());
    }
  }
  
  @Override
  public final int c()
  {
    int i = this.memoizedSerializedSize;
    int j = i;
    if (i != -1) {
      return j;
    }
    // Worked case: with presenceBits 0x5 only code and title count, giving g.c(1, code) plus
    // g.b(3, title bytes); with presenceBits 0 the result is 0, and that 0 is cached like any
    // other size.
    i = 0;
    if ((this.presenceBits & 0x1) == 1) {
      i = 0 + g.c(1, this.code);
    }
    j = i;
    if ((this.presenceBits & 0x2) == 2) {
      j = i + g.b(2, this.time);
    }
    i = j;
    if ((this.presenceBits & 0x4) == 4) {
      i = j + g.b(3, getTitleBytes());
    }
    j = i;
    if ((this.presenceBits & 0x8) == 8) {
      j = i + g.b(4, getMessageBytes());
    }
    i = j;
    if ((this.presenceBits & 0x10) == 16) {
      i = j + g.b(5, getUrlBytes());
    }
    j = i;
    if ((this.presenceBits & 0x20) == 32) {
      j = i + g.b(6, getSourceBytes());
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  public final boolean hasCode()
  {
    return (this.presenceBits & 0x1) == 1;
  }
  
  public final int getCode()
  {
    return this.code;
  }
  
  public final boolean hasTime()
  {
    return (this.presenceBits & 0x2) == 2;
  }
  
  public final long getTime()
  {
    return this.time;
  }
  
  public final boolean hasTitle()
  {
    return (this.presenceBits & 0x4) == 4;
  }
  
  public final String getTitle()
  {
    // Returns a String at once; otherwise decodes the bytes with c() and keeps the String only
    // when l.a(bytes) is true, so bytes it rejects are decoded again on every call. The message,
    // url and source getters work the same way.
    Object value = this.title;
    if ((value instanceof String)) {
      return (String)value;
    }
    c bytes = (c)value;
    value = bytes.c();
    if (l.a(bytes)) {
      this.title = value;
    }
    return (String)value;
  }
  
  public final boolean hasMessage()
  {
    return (this.presenceBits & 0x8) == 8;
  }
  
  public final String getMessage()
  {
    Object value = this.message;
    if ((value instanceof String)) {
      return (String)value;
    }
    c bytes = (c)value;
    value = bytes.c();
    if (l.a(bytes)) {
      this.message = value;
    }
    return (String)value;
  }
  
  public final boolean hasUrl()
  {
    return (this.presenceBits & 0x10) == 16;
  }
  
  public final String getUrl()
  {
    Object value = this.url;
    if ((value instanceof String)) {
      return (String)value;
    }
    c bytes = (c)value;
    value = bytes.c();
    if (l.a(bytes)) {
      this.url = value;
    }
    return (String)value;
  }
  
  public final boolean hasSource()
  {
    return (this.presenceBits & 0x20) == 32;
  }
  
  public final String getSource()
  {
    Object value = this.source;
    if ((value instanceof String)) {
      return (String)value;
    }
    c bytes = (c)value;
    value = bytes.c();
    if (l.a(bytes)) {
      this.source = value;
    }
    return (String)value;
  }
  
  /**
   * The header's six fields hold no label (BackupService.newRequestHeader writes none), so a
   * backup is always titled from its time and version.
   */
  public final boolean hasLabel()
  {
    return false;
  }
  
  public final String getLabel()
  {
    return "";
  }
  
  public final boolean isInitialized()
  {
    int i = this.memoizedIsInitialized;
    if (i != -1) {
      return i == 1;
    }
    if (!hasCode())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTime())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTitle())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMessage())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasUrl())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Source (0x20) is not checked, so a notice missing only source still passes; the answer is
    // cached in memoizedIsInitialized, so setting a bit after the first call does not change it.
    this.memoizedIsInitialized = 1;
    return true;
  }
}
