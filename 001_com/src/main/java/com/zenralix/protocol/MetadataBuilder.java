/*
 * Collects the seven Metadata values, along with a bitField of the ones set, from setters, from
 * mergeMetadata() or from parsing in readFrom(), then copies them into a new Metadata. readFrom()
 * serves both overridden read entry points and does not use the registry. buildPartial() performs
 * no check, while build() also requires every field through isInitialized(). c() yields a separate
 * builder with the same present values, and b() returns everything to the defaults.
 */
package com.zenralix.protocol;

import java.io.IOException;

import com.a.b.b_2;
import com.a.b.f;
import com.a.b.i;
import com.a.b.k;
import com.a.b.r;
import com.a.b.s;

public final class MetadataBuilder extends k
{
  /**
   * Uses the same bit layout as Metadata.flags: 0x1 version, 0x2 name, 0x4 title, 0x8 summary,
   * 0x10 region, 0x20 author, 0x40 priority.
   */
  private int bitField;
  private int version;
  /**
   * Text fields start as empty strings. They then hold either a String from a setter or merge, or
   * the result of input.e() from parsing.
   */
  private Object name = "";
  private Object title = "";
  private Object summary = "";
  private Object region = "";
  private Object author = "";
  private int priority;

  MetadataBuilder() {}
  
  private MetadataBuilder readFrom(f input)
    throws IOException
  {
    while (true)
    {
      // Each recognised tag sets its bit before reading. A repeated tag overwrites the earlier
      // value rather than merging with it.
      int tag = input.a();
      switch (tag)
      {
      case 0:
        // end of input
        return this;
      case 8:
        this.bitField = (0x1 | this.bitField);
        this.version = input.c();
        break;
      case 18:
        this.bitField = (0x2 | this.bitField);
        this.name = input.e();
        break;
      case 26:
        this.bitField = (0x4 | this.bitField);
        this.title = input.e();
        break;
      case 34:
        this.bitField = (0x8 | this.bitField);
        this.summary = input.e();
        break;
      case 42:
        this.bitField = (0x10 | this.bitField);
        this.region = input.e();
        break;
      case 50:
        this.bitField = (0x20 | this.bitField);
        this.author = input.e();
        break;
      case 56:
        this.bitField = (0x40 | this.bitField);
        this.priority = input.c();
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
   
  public MetadataBuilder setVersion(int value)
  {
    this.bitField |= 0x1;
    this.version = value;
    return this;
  }
  
  public MetadataBuilder mergeMetadata(Metadata metadata)
  {
    // Only present fields are copied, and they overwrite what this builder holds; fields absent
    // from the source keep their current value. The identity check skips the default instance,
    // whose flags are 0 anyway. Text goes through the getters, so this builder ends up storing
    // Strings.
    if (metadata == Metadata.getDefaultInstance()) {
      return this;
    }
    if (metadata.hasVersion()) {
      setVersion(metadata.getVersion());
    }
    if (metadata.hasName()) {
      setName(metadata.getName());
    }
    if (metadata.hasTitle()) {
      setTitle(metadata.getTitle());
    }
    if (metadata.hasSummary()) {
      setSummary(metadata.getSummary());
    }
    if (metadata.hasRegion()) {
      setRegion(metadata.getRegion());
    }
    if (metadata.hasAuthor()) {
      setAuthor(metadata.getAuthor());
    }
    if (metadata.hasPriority()) {
      setPriority(metadata.getPriority());
    }
    return this;
  }
  
  public MetadataBuilder setName(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x2;
    this.name = value;
    return this;
  }
  
  @Override
  public k b()
  {
    super.b();
    this.version = 0;
    // Each mask clears exactly one bit, from 0xFFFFFFFE for 0x1 up to 0xFFFFFFBF for 0x40, so
    // bitField is 0 after all seven.
    this.bitField &= 0xFFFFFFFE;
    this.name = "";
    this.bitField &= 0xFFFFFFFD;
    this.title = "";
    this.bitField &= 0xFFFFFFFB;
    this.summary = "";
    this.bitField &= 0xFFFFFFF7;
    this.region = "";
    this.bitField &= 0xFFFFFFEF;
    this.author = "";
    this.bitField &= 0xFFFFFFDF;
    this.priority = 0;
    this.bitField &= 0xFFFFFFBF;
    return this;
  }

  @Override
  public r b(f input, i registry)
    throws IOException
  {
    return readFrom(input);
  }
  
  public MetadataBuilder setPriority(int value)
  {
    this.bitField |= 0x40;
    this.priority = value;
    return this;
  }
  
  @Override
  public k c()
  {
    // The new builder starts empty, so merging a partial snapshot gives it exactly the fields this
    // builder has set.
    return new MetadataBuilder().mergeMetadata(buildPartial());
  }

  public MetadataBuilder setSummary(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x8;
    this.summary = value;
    return this;
  }

  public Metadata build()
  {
    Metadata metadata = buildPartial();
    // Throws a new s unless all seven bits are set.
    if (!metadata.isInitialized()) {
      throw new s();
    }
    return metadata;
  }

  public MetadataBuilder setRegion(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x10;
    this.region = value;
    return this;
  }

  public MetadataBuilder setTitle(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x4;
    this.title = value;
    return this;
  }

  public MetadataBuilder setAuthor(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x20;
    this.author = value;
    return this;
  }

  public Metadata buildPartial()
  {
    // Every value is copied whether or not it is set, and flags mirrors the low seven bits of
    // bitField. Example: bitField 0x05 gives j = 1 and then 1 | 4 = 5, so only version and title
    // report present. The new Metadata refers to the same value objects this builder holds.
    Metadata metadata = new Metadata('\000');
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1) {
      j = 1;
    }
    metadata.version = this.version;
    if ((i & 0x2) == 2) {
      j |= 2;
    }
    metadata.name = this.name;
    if ((i & 0x4) == 4) {
      j |= 4;
    }
    metadata.title = this.title;
    if ((i & 0x8) == 8) {
      j |= 8;
    }
    metadata.summary = this.summary;
    if ((i & 0x10) == 16) {
      j |= 16;
    }
    metadata.region = this.region;
    if ((i & 0x20) == 32) {
      j |= 32;
    }
    metadata.author = this.author;
    if ((i & 0x40) == 64) {
      j |= 64;
    }
    metadata.priority = this.priority;
    metadata.flags = j;
    return metadata;
  }
}
