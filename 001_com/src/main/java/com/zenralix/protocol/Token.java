/*
 * Holds a key of type c, a label stored as either a String or a c, and an int count, with bits
 * 0x1, 0x2 and 0x4 of flags marking which are present. TokenBuilder fills fields and flags through
 * the char constructor. The static block makes a default with flags 0, an empty label and count 0.
 * a() passes present fields to output as numbers 1 to 3 after c() has cached its sum, and
 * isInitialized() requires all three fields.
 */
package com.zenralix.protocol;

import java.io.IOException;

import com.a.b.c;
import com.a.b.g;
import com.a.b.j;
import com.a.b.l;

public final class Token extends j
{
  private static final Token defaultInstance;
  private byte initState = -1;
  int flags;
  c key;
  Object label;
  int count;
  private int serializedSize = -1;

  private Token()
  {
    super((byte) 0);
  }

  // Used only for the default instance.
  private Token(byte ignored) {}

  // Used by TokenBuilder.
  Token(char marker)
  {
    this();
  }

  public static TokenBuilder newBuilderFrom(Token prototype)
  {
    return new TokenBuilder().mergeToken(prototype);
  }

  public static Token getDefaultInstance()
  {
    return defaultInstance;
  }

  public static TokenBuilder newBuilder()
  {
    return new TokenBuilder();
  }
  
  /**
   * Swaps a String label for its c form once, so repeated calls to a() and c() reuse it.
   */
  private c getLabelBytes()
  {
	  c bytes = null;
	  Object obj = this.label;
	  if ((obj instanceof String))
	  {
		  bytes = c.a((String)obj);
		  this.label = bytes;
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
    if ((0x1 & this.flags) == 1) {
      output.a(1, this.key);
    }
    if ((0x2 & this.flags) == 2) {
      output.a(2, getLabelBytes());
    }
    if ((0x4 & this.flags) == 4) {
      output.a(3, this.count);
    }
  }
  
  @Override
  public int c()
  {
    // -1 marks an uncomputed sum. Otherwise the method adds g.b for key and label and g.c for
    // count, following the bits that a() checks, then stores the total.
    int i = this.serializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    if ((0x1 & this.flags) == 1) {
      j = 0 + g.b(1, this.key);
    }
    if ((0x2 & this.flags) == 2) {
      j += g.b(2, getLabelBytes());
    }
    if ((0x4 & this.flags) == 4) {
      j += g.c(3, this.count);
    }
    this.serializedSize = j;
    return j;
  }
  
  public boolean hasKey()
  {
    return (0x1 & this.flags) == 1;
  }
  
  public c getKey()
  {
    return this.key;
  }
  
  public boolean hasLabel()
  {
    return (0x2 & this.flags) == 2;
  }
  
  public String getLabel()
  {
    // A c label is decoded with its c() method; the String is stored back only when l.a accepts
    // the value.
    Object value = this.label;
    if ((value instanceof String)) {
      return (String)value;
    }
    value = (c)value;
    String str = ((c)value).c();
    if (l.a((c)value)) {
      this.label = str;
    }
    return str;
  }
  
  public boolean hasCount()
  {
    return (0x4 & this.flags) == 4;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public boolean isInitialized()
  {
    // All three bits must be set, meaning flags 0x7. The verdict is cached in initState and is not
    // re-evaluated after the fields change.
    int i = this.initState;
    if (i != -1)
    {
      if (i == 1) {
        return true;
      }
      return false;
    }
    if (!hasKey())
    {
      this.initState = 0;
      return false;
    }
    if (!hasLabel())
    {
      this.initState = 0;
      return false;
    }
    if (!hasCount())
    {
      this.initState = 0;
      return false;
    }
    this.initState = 1;
    return true;
  }
  static
  {
	  Token token = new Token((byte) 0);
	  defaultInstance = token;
	  token.key = c.a;
	  token.label = "";
	  token.count = 0;
  }
}
