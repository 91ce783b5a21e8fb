/*
 * Gathers key, label and count, along with a bitField of the ones set, from parsing in readFrom()
 * or from mergeToken(), and copies them into a new Token in buildPartial(). Both read entry points
 * call readFrom() and do not use the registry. b() restores the defaults, and c() makes a new
 * builder with the same present values.
 */
package com.zenralix.protocol;

import java.io.IOException;

import com.a.b.b_2;
import com.a.b.c;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;

public final class TokenBuilder extends k
{
  private int bitField;
  private c key = c.a;
  private Object label = "";
  private int count;

  TokenBuilder() {}
  
  private TokenBuilder readFrom(f input)
    throws IOException
  {
    while (true)
    {
      // Each case sets its bit before reading, and a repeated tag overwrites the earlier value.
      int tag = input.a();
      switch (tag)
      {
      case 0:
        // end of input
        return this;
      case 10:
        this.bitField = (0x1 | this.bitField);
        this.key = input.e();
        break;
      case 18:
        this.bitField = (0x2 | this.bitField);
        this.label = input.e();
        break;
      case 24:
        this.bitField = (0x4 | this.bitField);
        this.count = input.c();
        break;
      default:
        // unknown field: stop when it cannot be skipped
        if (!input.b(tag)) {
          return this;
        }
        break;
      }
    }
  }

  @Override
  public b_2 a(f input, i registry)
    throws IOException
  {
    return readFrom(input);
  }
  
  public TokenBuilder mergeToken(Token token)
  {
    // Copies only the source's present fields. A present null key throws before anything changes.
    // getLabel() decodes a c label, so this builder stores a String.
    if (token == Token.getDefaultInstance()) {
      return this;
    }
    if (token.hasKey()) {
      c value = token.getKey();
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField |= 0x1;
      this.key = value;
    }
    if (token.hasLabel()) {
      String value = token.getLabel();
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField |= 0x2;
      this.label = value;
    }
    if (token.hasCount()) {
      int value = token.getCount();
      this.bitField |= 0x4;
      this.count = value;
    }
    return this;
  }

  @Override
  public k b()
  {
    super.b();
    this.key = c.a;
    this.bitField &= 0xFFFFFFFE;
    this.label = "";
    this.bitField &= 0xFFFFFFFD;
    this.count = 0;
    this.bitField &= 0xFFFFFFFB;
    return this;
  }

  @Override
  public r b(f input, i registry)
    throws IOException
  {
    return readFrom(input);
  }

  @Override
  public k c()
  {
	  return new TokenBuilder().mergeToken(buildPartial());
  }

  public Token buildPartial()
  {
    // Values are copied regardless of bits, and flags mirrors the low three bits of bitField.
    // Example: bitField 0x6 marks label and count present but not key.
    Token token = new Token('\000');
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1) {
      j = 1;
    }
    token.key = this.key;
    if ((i & 0x2) == 2) {
      j |= 2;
    }
    token.label = this.label;
    if ((i & 0x4) == 4) {
      j |= 4;
    }
    token.count = this.count;
    token.flags = j;
    return token;
  }
}
