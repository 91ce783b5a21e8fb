/*
 * Collects field values for a Record through the setters, by merging another Record, or by reading
 * tagged input from com.a.b.f, and produces the Record in buildPartial or build. Its bitField0
 * uses the same bits as Record for the first twelve fields. Bit 4096 marks that tags is a list
 * this builder may add to, and metadata, thumbnail and content sit one bit higher than in Record;
 * buildPartial shifts them down. String fields hold a String from a setter or a com.a.b.c from
 * input until they are read.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class RecordBuilder extends com.a.b.k {

  /**
   * Presence mask in builder layout: bits 1 to 2048 as in Record, 4096 for tags owned and addable,
   * 8192 metadata, 16384 thumbnail, 32768 content.
   */
  private int bitField0;
  private int priority;
  private long createdAt;
  private Object name;
  private Object title;
  private Object summary;
  private long size;
  private long modified;
  private Object owner;
  private Object path;
  private Object mimeType;
  private int version;
  private int flags;
  /**
   * Starts as com.a.b.o.a and is replaced through ensureTagsIsMutable before the first add.
   */
  private com.a.b.p tags;
  private com.a.b.c metadata;
  private com.a.b.c thumbnail;
  private com.a.b.c content;

  /**
   * Starts with the same field values as Record's default instance and bitField0 at 0, so nothing
   * counts as set.
   */
  RecordBuilder() {
    name = "";
    title = "";
    summary = "";
    owner = "";
    path = "";
    mimeType = "";
    tags = com.a.b.o.a;
    metadata = com.a.b.c.a;
    thumbnail = com.a.b.c.a;
    content = com.a.b.c.a;
  }

  static RecordBuilder create() {
    return new RecordBuilder();
  }

  @Override
  public final com.a.b.k b() {
    // Each field goes back to its starting value and its bit is cleared with the inverted mask;
    // for example -2 is ~1 and -4097 is ~4096. Clearing 4096 means the next tag add replaces the
    // list first.
    super.b();
    name = "";
    bitField0 &= -2;
    title = "";
    bitField0 &= -3;
    createdAt = 0L;
    bitField0 &= -5;
    summary = "";
    bitField0 &= -9;
    size = 0L;
    bitField0 &= -17;
    modified = 0L;
    bitField0 &= -33;
    owner = "";
    bitField0 &= -65;
    path = "";
    bitField0 &= -129;
    mimeType = "";
    bitField0 &= -257;
    priority = 0;
    bitField0 &= -513;
    version = 0;
    bitField0 &= -1025;
    flags = 0;
    bitField0 &= -2049;
    tags = com.a.b.o.a;
    bitField0 &= -4097;
    metadata = com.a.b.c.a;
    bitField0 &= -8193;
    thumbnail = com.a.b.c.a;
    bitField0 &= -16385;
    content = com.a.b.c.a;
    bitField0 &= -32769;
    return this;
  }

  @Override
  public final com.a.b.k c() {
    // Produces a second builder from a snapshot: buildPartial makes a Record and a new builder
    // merges it, so only fields with set bits and the tags carry over.
    return new RecordBuilder().mergeFrom(buildPartial());
  }

  public final Record build() {
    // Returns the same Record as buildPartial, but throws com.a.b.s when any field that
    // isInitialized requires is missing.
    Record result = buildPartial();
    if (!result.isInitialized()) {
      throw new com.a.b.s();
    }
    return result;
  }

  public final Record buildPartial() {
    Record result = new Record('\0');
    // Every value is copied to result whatever its bit; only the has bits are filtered into
    // to_bitField0.
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if ((from_bitField0 & 1) == 1) {
      to_bitField0 |= 1;
    }
    result.name = name;
    if ((from_bitField0 & 2) == 2) {
      to_bitField0 |= 2;
    }
    result.title = title;
    if ((from_bitField0 & 4) == 4) {
      to_bitField0 |= 4;
    }
    result.createdAt = createdAt;
    if ((from_bitField0 & 8) == 8) {
      to_bitField0 |= 8;
    }
    result.summary = summary;
    if ((from_bitField0 & 16) == 16) {
      to_bitField0 |= 16;
    }
    result.size = size;
    if ((from_bitField0 & 32) == 32) {
      to_bitField0 |= 32;
    }
    result.modified = modified;
    if ((from_bitField0 & 64) == 64) {
      to_bitField0 |= 64;
    }
    result.owner = owner;
    if ((from_bitField0 & 128) == 128) {
      to_bitField0 |= 128;
    }
    result.path = path;
    if ((from_bitField0 & 256) == 256) {
      to_bitField0 |= 256;
    }
    result.mimeType = mimeType;
    if ((from_bitField0 & 512) == 512) {
      to_bitField0 |= 512;
    }
    result.priority = priority;
    if ((from_bitField0 & 1024) == 1024) {
      to_bitField0 |= 1024;
    }
    result.version = version;
    if ((from_bitField0 & 2048) == 2048) {
      to_bitField0 |= 2048;
    }
    result.flags = flags;
    // When the builder holds its own list, the list is wrapped in com.a.b.t and the owned bit is
    // cleared. Any later add in this builder then first swaps in a new com.a.b.o through
    // ensureTagsIsMutable, instead of adding to the list the Record now holds.
    if ((bitField0 & 4096) == 4096) {
      tags = new com.a.b.t(tags);
      bitField0 = (bitField0 & -4097);
    }
    result.tags = tags;
    // Builder bits 8192, 16384 and 32768 map to Record bits 4096, 8192 and 16384. Example: builder
    // mask 8193 (name and metadata) gives Record mask 4097.
    if ((from_bitField0 & 8192) == 8192) {
      to_bitField0 |= 4096;
    }
    result.metadata = metadata;
    if ((from_bitField0 & 16384) == 16384) {
      to_bitField0 |= 8192;
    }
    result.thumbnail = thumbnail;
    if ((from_bitField0 & 32768) == 32768) {
      to_bitField0 |= 16384;
    }
    result.content = content;
    result.bitField0 = to_bitField0;
    return result;
}

  @Override
  public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry)
      throws IOException {
    // The extension registry is ignored; both overloads read through mergeFrom(input).
    return mergeFrom(input);
  }

  @Override
  public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry)
      throws IOException {
    return mergeFrom(input);
  }

  private RecordBuilder mergeFrom(com.a.b.f input)
      throws IOException {
    while (true) {
      // Each case value is the field number times eight, plus 2 for string and byte fields or plus
      // 0 for number fields. For example 170 is 21 * 8 + 2 for path, and 248 is 31 * 8 for
      // priority.
      int tag = input.a();
      switch (tag) {
        // A tag of 0 ends the input and returns the builder.
        case 0:
          return this;
        case 10:
          bitField0 |= 1;
          // Stores the com.a.b.c from input.e() as is; getters turn it into a String later. A
          // field seen twice keeps its last value.
          name = input.e();
          break;
        case 18:
          bitField0 |= 2;
          title = input.e();
          break;
        case 24:
          bitField0 |= 4;
          createdAt = input.b();
          break;
        case 90:
          bitField0 |= 8;
          summary = input.e();
          break;
        case 96:
          bitField0 |= 16;
          size = input.b();
          break;
        case 104:
          bitField0 |= 32;
          modified = input.b();
          break;
        case 114:
          bitField0 |= 64;
          owner = input.e();
          break;
        case 170:
          bitField0 |= 128;
          path = input.e();
          break;
        case 178:
          bitField0 |= 256;
          mimeType = input.e();
          break;
        case 248:
          bitField0 |= 512;
          priority = input.c();
          break;
        case 256:
          bitField0 |= 1024;
          version = input.c();
          break;
        case 264:
          bitField0 |= 2048;
          flags = input.c();
          break;
        case 274:
          // Each occurrence of field 34 adds one element, so repeats grow the list instead of
          // overwriting it.
          ensureTagsIsMutable();
          tags.a(input.e());
          break;
        case 330:
          bitField0 |= 8192;
          metadata = input.e();
          break;
        case 338:
          bitField0 |= 16384;
          thumbnail = input.e();
          break;
        case 346:
          bitField0 |= 32768;
          content = input.e();
          break;
        // Unknown tags are passed to input.b. A false result stops reading and returns what has
        // been merged so far.
        default:
          if (!input.b(tag)) {
            return this;
          }
          break;
        }
      }
  }

  public final RecordBuilder mergeFrom(Record other) {
    // The default instance has no bits set and no tags, so there is nothing to copy.
    if (other == Record.getDefaultInstance()) return this;
    // Set fields of other overwrite this builder's values, and unset ones leave them alone.
    // Getters on other decode any com.a.b.c value before the setter stores it.
    if (other.hasName()) {
      setName(other.getName());
    }
    if (other.hasTitle()) {
      setTitle(other.getTitle());
    }
    if (other.hasCreatedAt()) {
      setCreatedAt(other.getCreatedAt());
    }
    if (other.hasSummary()) {
      setSummary(other.getSummary());
    }
    if (other.hasSize()) {
      setSize(other.getSize());
    }
    if (other.hasModified()) {
      setModified(other.getModified());
    }
    if (other.hasOwner()) {
      setOwner(other.getOwner());
    }
    if (other.hasPath()) {
      setPath(other.getPath());
    }
    if (other.hasMimeType()) {
      setMimeType(other.getMimeType());
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    if (other.hasVersion()) {
      // Assigns the field and its bit directly, as the setters do.
      int otherVersion = other.getVersion();
      bitField0 |= 1024;
      version = otherVersion;
    }
    if (other.hasFlags()) {
      int otherFlags = other.getFlags();
      bitField0 |= 2048;
      flags = otherFlags;
    }
    // Tags are appended, not replaced. An empty builder list takes other's list itself and clears
    // bit 4096, so the first later add replaces the list through ensureTagsIsMutable before
    // adding.
    if (!other.tags.isEmpty()) {
      if (this.tags.isEmpty()) {
        this.tags = other.tags;
        bitField0 = (bitField0 & -4097);
      } else {
        ensureTagsIsMutable();
        this.tags.addAll(other.tags);
      }
    }
    if (other.hasMetadata()) {
      setMetadata(other.getMetadata());
    }
    if (other.hasThumbnail()) {
      setThumbnail(other.getThumbnail());
    }
    if (other.hasContent()) {
      setContent(other.getContent());
    }
    return this;
  }

  private void ensureTagsIsMutable() {
    // Bit 4096 clear means tags came from elsewhere, such as com.a.b.o.a, a merged Record or a
    // built Record. A new com.a.b.o is made from it and marked owned before any add.
    if ((bitField0 & 4096) != 4096) {
      this.tags = new com.a.b.o(this.tags);
      bitField0 |= 4096;
    }
  }

  public final RecordBuilder setName(String value) {
    // Null is rejected before the bit is set, so a failed call leaves the builder unchanged. The
    // other object setters check in the same way.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 1;
    name = value;
    return this;
  }

  public final String getTitle() {
    // Unlike Record's getters, a com.a.b.c value is decoded and stored back as a String whenever
    // it is found, without asking com.a.b.l.a.
    Object ref = title;
    if (!(ref instanceof String)) {
      String s = ((com.a.b.c) ref).c();
      title = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public final RecordBuilder setTitle(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 2;
    title = value;
    return this;
  }

  public final RecordBuilder setCreatedAt(long value) {
    // Number setters take any value; zero still sets the bit, so buildPartial marks the field as
    // present in the Record.
    bitField0 = bitField0 | 4;
    createdAt = value;
    return this;
  }

  public final RecordBuilder setSummary(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 8;
    summary = value;
    return this;
  }

  public final RecordBuilder setSize(long value) {
    bitField0 |= 16;
    size = value;
    return this;
  }

  public final RecordBuilder setModified(long value) {
    bitField0 = bitField0 | 32;
    modified = value;
    return this;
  }

  public final String getOwner() {
    Object ref = owner;
    if (!(ref instanceof String)) {
      String s = ((com.a.b.c) ref).c();
      owner = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  public final RecordBuilder setOwner(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 64;
    owner = value;
    return this;
  }

  public final RecordBuilder setPath(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 128;
    path = value;
    return this;
  }

  public final RecordBuilder setMimeType(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 256;
    mimeType = value;
    return this;
  }

  public final RecordBuilder setPriority(int value) {
    bitField0 = bitField0 | 512;
    priority = value;
    return this;
  }

  public final boolean hasVersion() {
    return (bitField0 & 1024) == 1024;
  }
  public final int getVersion() {
    return version;
  }

  public final int getFlags() {
    return flags;
  }

  public final String getFirstTag() {
    // Reads element 0 without checking that any tag has been added.
    return tags.get(0);
  }

  /**
   * Bit 8192 here becomes Record bit 4096 in buildPartial.
   */
  public final RecordBuilder setMetadata(com.a.b.c value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 8192;
    metadata = value;
    return this;
  }

  public final RecordBuilder setThumbnail(com.a.b.c value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 16384;
    thumbnail = value;
    return this;
  }

  public final RecordBuilder setContent(com.a.b.c value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0 |= 32768;
    content = value;
    return this;
  }
}
