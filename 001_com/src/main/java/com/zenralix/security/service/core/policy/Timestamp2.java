/*
 * Holds one long seconds value with presence bit 0x1. a(g) writes it as field 1, and c() computes
 * its size; both the size and the isValid() result are cached after the first call. isValid() is
 * true only when the seconds bit is set, and the default instance has seconds 0 and no bit.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.g;
import com.a.b.j;
import java.io.IOException;

public final class Timestamp2 extends j
{
  private static final Timestamp2 defaultInstance;
  // Cached result of c(); -1 means not yet computed.
  private int cachedSize = -1;
  int presenceBits;
  long seconds_;
  // Cached result of isValid(); -1 means not yet computed.
  private byte memoizedIsInitialized = -1;

  static
  {
    Timestamp2 timestamp = new Timestamp2((byte)0);
    defaultInstance = timestamp;
    timestamp.seconds_ = 0L;
  }

  private Timestamp2()
  {
    super((byte)0);
  }

  private Timestamp2(byte noInit)
  {
  }

  Timestamp2(char fromBuilder)
  {
    this();
  }

  public static TimestampBuilder2 newBuilderFrom(Timestamp2 timestamp)
  {
    return new TimestampBuilder2().mergeFrom(timestamp);
  }

  public static Timestamp2 getDefaultInstance()
  {
    return defaultInstance;
  }

  public static TimestampBuilder2 newBuilder()
  {
    return new TimestampBuilder2();
  }

  @Override
  public final void a(g output)
    throws IOException
  {
    c();
    // Only the bit is tested, so a seconds value of 0 is still written when its bit is set.
    if ((0x1 & this.presenceBits) == 1)
      output.a(1, this.seconds_);
  }

  @Override
  public final int c()
  {
    int size = this.cachedSize;
    if (size != -1)
      return size;
    size = 0;
    if ((0x1 & this.presenceBits) == 1)
      size = 0 + g.b(1, this.seconds_);
    this.cachedSize = size;
    return size;
  }

  /**
   * Returns the presence bit; getSecondsLong returns the value, which is 0 when unset.
   */
  public final boolean getSeconds()
  {
    return (0x1 & this.presenceBits) == 1;
  }

  public final long getSecondsLong()
  {
    return this.seconds_;
  }

  public final boolean isValid()
  {
    byte state = this.memoizedIsInitialized;
    if (state != -1)
      return state == 1;
    if (!getSeconds())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
}
