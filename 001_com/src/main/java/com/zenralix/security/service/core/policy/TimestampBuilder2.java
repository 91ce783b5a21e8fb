/*
 * Collects a seconds value, either from input through parseFields or from another Timestamp2
 * through mergeFrom, and buildTimestamp copies it with its presence bit into a new Timestamp2.
 */
package com.zenralix.security.service.core.policy;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import java.io.IOException;

public final class TimestampBuilder2 extends k
{
  private int presenceBits;
  private long seconds_;

  TimestampBuilder2()
  {
  }

  private TimestampBuilder2 parseFields(f input)
    throws IOException
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        return this;
      // Tag 8 is field 1 with wire type 0 (1*8+0); a later tag 8 replaces the earlier value.
      case 8:
        this.presenceBits = (0x1 | this.presenceBits);
        this.seconds_ = input.b();
        break;
      default:
        if (!input.b(tag))
          return this;
        break;
      }
    }
  }

  @Override
  public final b_2 a(f input, i registry)
    throws IOException
  {
    return parseFields(input);
  }

  @Override
  public final k b()
  {
    super.b();
    this.seconds_ = 0L;
    this.presenceBits &= -2;
    return this;
  }

  @Override
  public final r b(f input, i registry)
    throws IOException
  {
    return parseFields(input);
  }

  @Override
  public final k c()
  {
    TimestampBuilder2 copy = new TimestampBuilder2();
    // Copies through buildTimestamp and mergeFrom, so an unset seconds value leaves the copy
    // empty.
    return copy.mergeFrom(buildTimestamp());
  }

  public final TimestampBuilder2 mergeFrom(Timestamp2 timestamp)
  {
    // Skips the default instance and any timestamp without its seconds bit, so an unset source
    // does not overwrite a set value; a set source always replaces it, even with 0.
    if (timestamp == Timestamp2.getDefaultInstance() || !timestamp.getSeconds())
      return this;
    long seconds = timestamp.getSecondsLong();
    this.presenceBits = (0x1 | this.presenceBits);
    this.seconds_ = seconds;
    return this;
  }

  /**
   * Does no validity check: the result may lack the seconds bit, and the value is copied even when
   * unset.
   */
  public final Timestamp2 buildTimestamp()
  {
    Timestamp2 timestamp = new Timestamp2('\0');
    int present = 0;
    if ((this.presenceBits & 0x1) == 1)
      present = 1;
    timestamp.seconds_ = this.seconds_;
    timestamp.presenceBits = present;
    return timestamp;
  }
}
