/*
 * Holds up to three nested values, two Record fields and one Metadata field, and bits 0x1, 0x2 and
 * 0x4 of flags mark which of them are present. EnvelopeBuilder fills the package-private fields
 * and flags through the char constructor. The static block builds a shared default that holds the
 * Record and Metadata defaults and leaves flags at 0. a() passes only the present fields to
 * output.a as numbers 1 to 3, and c() adds up g.b for the same fields and caches the sum.
 */
package com.zenralix.protocol;

import java.io.IOException;

import com.a.b.g;
import com.a.b.j;

public final class Envelope extends j
{
  private static final Envelope defaultInstance;
  private byte initState = -1;
   int flags;
   Record first;
   Record second;
   Metadata meta;
  /**
   * -1 means the sum has not been computed yet. c() stores its result here on the first call and
   * returns it from then on, so a later change to flags or fields is not reflected.
   */
  private int serializedSize = -1;

  private Envelope()
  {
    super((byte) 0);
  }

  // Used only for the default instance.
  private Envelope(byte ignored) {}

  // Used by EnvelopeBuilder.
  Envelope(char marker)
  {
    this();
  }

  public static Envelope getDefaultInstance()
  {
	  return defaultInstance;
  }
  
  public static EnvelopeBuilder newBuilder()
  {
	  return new EnvelopeBuilder();
  }
  
  @Override
  public void a(g output)
    throws IOException
  {
    // This call only fills the serializedSize cache; its return value is not used here.
    c();
    if ((0x1 & this.flags) == 1) {
      output.a(1, this.first);
    }
    if ((0x2 & this.flags) == 2) {
      output.a(2, this.second);
    }
    if ((0x4 & this.flags) == 4) {
      output.a(3, this.meta);
    }
  }
  
  @Override
  public int c()
  {
    int i = this.serializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    if ((0x1 & this.flags) == 1) {
      j = 0 + g.b(1, this.first);
    }
    if ((0x2 & this.flags) == 2) {
      j += g.b(2, this.second);
    }
    if ((0x4 & this.flags) == 4) {
      j += g.b(3, this.meta);
    }
    this.serializedSize = j;
    return j;
  }
  
  public boolean hasFirst()
  {
    return (0x1 & this.flags) == 1;
  }
  
  public Record getFirst()
  {
    return this.first;
  }
  
  public boolean hasSecond()
  {
    return (0x2 & this.flags) == 2;
  }
  
  public Record getSecond()
  {
    return this.second;
  }
  
  public boolean hasMeta()
  {
    return (0x4 & this.flags) == 4;
  }
  
  public Metadata getMeta()
  {
    return this.meta;
  }
  
  public boolean isInitialized()
  {
    // initState caches the verdict: -1 means unchecked, 0 false, 1 true. first and meta are
    // required, while second is optional but must itself be initialized when present. Example:
    // flags 0x3 fails at hasMeta(), and flags 0x5 passes if both of its parts are initialized.
    int i = this.initState;
    if (i != -1)
    {
      if (i == 1) {
        return true;
      }
      return false;
    }
    if (!hasFirst())
    {
      this.initState = 0;
      return false;
    }
    if (!hasMeta())
    {
      this.initState = 0;
      return false;
    }
    if (!this.first.isInitialized())
    {
      this.initState = 0;
      return false;
    }
    if ((hasSecond()) && (!this.second.isInitialized()))
    {
      this.initState = 0;
      return false;
    }
    if (!this.meta.isInitialized())
    {
      this.initState = 0;
      return false;
    }
    this.initState = 1;
    return true;
  }
  
  static
  {
    Envelope envelope = new Envelope((byte) 0);
    defaultInstance = envelope;
    envelope.first = Record.getDefaultInstance();
    envelope.second = Record.getDefaultInstance();
    envelope.meta = Metadata.getDefaultInstance();
  }
}
