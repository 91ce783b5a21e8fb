/*
 * Accumulates two Record values and one Metadata value for an Envelope, and bitField records which
 * of them have been set. buildPartial() or build() then copies them into a new Envelope. Both
 * overridden read entry points call readFrom(), which merges a repeated nested field into the
 * value already held. b() restores the defaults, and c() produces a second builder holding the
 * same present values.
 */
package com.zenralix.protocol;

import java.io.IOException;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;

public final class EnvelopeBuilder extends k
{
  /**
   * Bit 0x1 marks first, 0x2 second and 0x4 meta. A field whose bit is unset still holds the
   * default instance, not null.
   */
  private int bitField;
  private Record first = Record.getDefaultInstance();
  private Record second = Record.getDefaultInstance();
  private Metadata meta = Metadata.getDefaultInstance();

  EnvelopeBuilder() {}
  
  private EnvelopeBuilder readFrom(f input, i registry)
    throws IOException
  {
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0: 
        // end of input
        return this;
      case 10: 
          RecordBuilder firstBuilder = Record.newBuilder();
          boolean mergeFirst;
          if ((0x1 & this.bitField) == 1) {
            mergeFirst = true;
          } else {
            mergeFirst = false;
          }
          // When first is already set, the nested builder is seeded with it, so a repeated tag 10
          // merges into the earlier value instead of replacing it.
          if (mergeFirst) {
            firstBuilder.mergeFrom(this.first);
          }
          input.a(firstBuilder, registry);
          // buildPartial() is used because required parts may still be missing at this point;
          // setFirst also sets bit 0x1.
          setFirst(firstBuilder.buildPartial());
          break;
      // Follows the same merge rule as tag 10, applied to second and bit 0x2.
      case 18: 
        RecordBuilder secondBuilder = Record.newBuilder();
        boolean mergeSecond;
        if ((0x2 & this.bitField) == 2) {
          mergeSecond = true;
        } else {
          mergeSecond = false;
        }
        if (mergeSecond) {
          secondBuilder.mergeFrom(this.second);
        }
        input.a(secondBuilder, registry);
        setSecond(secondBuilder.buildPartial());
        break;
      // Follows the same merge rule for meta, seeded through mergeMetadata and marked with bit
      // 0x4.
      case 26: 
        MetadataBuilder metaBuilder = Metadata.newBuilder();
        boolean mergeMeta;
        if ((0x4 & this.bitField) == 4) {
          mergeMeta = true;
        } else {
          mergeMeta = false;
        }
        if (mergeMeta) {
          metaBuilder.mergeMetadata(this.meta);
        }
        input.a(metaBuilder, registry);
        setMeta(metaBuilder.buildPartial());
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
    // The registry is passed on to the nested reads, and the method returns this builder.
    return readFrom(input, registry);
  }
  
  public EnvelopeBuilder setFirst(Record record)
  {
    // Null is rejected before any state changes, so a failed call leaves the value and its bit as
    // they were.
    if (record == null) {
      throw new NullPointerException();
    }
    this.first = record;
    this.bitField = (0x1 | this.bitField);
    return this;
  }
  
  public EnvelopeBuilder setMeta(Metadata metadata)
  {
    if (metadata == null) {
      throw new NullPointerException();
    }
    this.meta = metadata;
    this.bitField = (0x4 | this.bitField);
    return this;
  }
  
  @Override
  public k b()
  {
    super.b();
    this.first = Record.getDefaultInstance();
    // Each mask clears one bit: 0xFFFFFFFE clears 0x1, 0xFFFFFFFD clears 0x2 and 0xFFFFFFFB clears
    // 0x4. After the reset, every has-check on a later build returns false.
    this.bitField &= 0xFFFFFFFE;
    this.second = Record.getDefaultInstance();
    this.bitField &= 0xFFFFFFFD;
    this.meta = Metadata.getDefaultInstance();
    this.bitField &= 0xFFFFFFFB;
    return this;
  }

  @Override
  public r b(f input, i registry)
    throws IOException
  {
    return readFrom(input, registry);
  }
  
  public EnvelopeBuilder setSecond(Record record)
  {
    if (record == null) {
      throw new NullPointerException();
    }
    this.second = record;
    this.bitField |= 0x2;
    return this;
  }
  
  @Override
  public k c()
  {
    // Copies this builder's present fields into a fresh builder by way of a partial Envelope.
    // Fields without their bit keep the defaults of the new builder.
    EnvelopeBuilder builder = new EnvelopeBuilder();
    Envelope envelope = buildPartial();
    if (envelope != Envelope.getDefaultInstance())
    {
      if (envelope.hasFirst()) {
    	  Record firstRecord = envelope.getFirst();
    	  if (((0x1 & builder.bitField) != 1) || (builder.first == Record.getDefaultInstance()))
    	  {
    		  builder.first = firstRecord;
    	  }
    	  else
    	  {
    		  builder.first = Record.newBuilder(builder.first).mergeFrom(firstRecord).buildPartial();
    	  }
        builder.bitField |= 0x1;
      }
      if (envelope.hasSecond()) {
          Record secondRecord = envelope.getSecond();
          if (((0x2 & builder.bitField) != 2) || (builder.second == Record.getDefaultInstance()))
          {
        	  builder.second = secondRecord;
          }
          else
          {
        	  builder.second = Record.newBuilder(builder.second).mergeFrom(secondRecord).buildPartial();
          }
          builder.bitField |= 0x2;
      }
      if (envelope.hasMeta()) {
    	  
          Metadata metadata = envelope.getMeta();
          if (((0x4 & builder.bitField) != 4) || (builder.meta == Metadata.getDefaultInstance()))
          {
        	  builder.meta = metadata;
          }
          else
          {
        	  builder.meta = Metadata.newBuilderFrom(builder.meta).mergeMetadata(metadata).buildPartial();
          }
          builder.bitField |= 0x4;
      }
    }
    return builder;
  }
  
  public Envelope build()
  {
    Envelope envelope = buildPartial();
    // isInitialized() requires first and meta to be set and initialized, so a missing or
    // incomplete part makes build() throw a new s.
    if (!envelope.isInitialized()) {
      throw new s();
    }
    return envelope;
  }
  
  private Envelope buildPartial()
  {
    // All three values are copied whether or not their bit is set; only flags decides which count
    // as present.
    Envelope envelope = new Envelope('\000');
    // i starts at 1 and is cleared when bit 0x1 is unset. Example: bitField 0x5 keeps i at 1,
    // skips 0x2 and then ORs in 0x4, giving flags 0x5.
    int i = 1;
    int j = this.bitField;
    if ((j & 0x1) != 1) {
      i = 0;
    }
    envelope.first = this.first;
    if ((j & 0x2) == 2) {
      i |= 0x2;
    }
    envelope.second = this.second;
    if ((j & 0x4) == 4) {
      i |= 0x4;
    }
    envelope.meta = this.meta;
    envelope.flags = i;
    return envelope;
  }
}
