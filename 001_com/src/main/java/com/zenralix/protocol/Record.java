/*
 * Holds one record of string, number and byte fields together with a bit mask that says which of
 * them were set, and writes them out through com.a.b.g. RecordBuilder fills the package-private
 * fields and the mask and creates instances through the char constructor. getDefaultInstance
 * returns a shared instance with no bits set. String fields are switched to com.a.b.c by the size
 * and write paths, and the public getters switch them back where com.a.b.l.a allows. The write
 * method calls the size method first, so the size and the com.a.b.c forms are cached before any
 * field is written.
 */
package com.zenralix.protocol;

import java.io.IOException;

public final class Record extends com.a.b.j {

  /**
   * Shared instance built in the static block. Its bitField0 stays 0, so every has method on it
   * returns false and RecordBuilder.mergeFrom treats it as having nothing to copy.
   */
  private static final Record defaultInstance;

  /**
   * Presence mask with one bit per field: 1 name, 2 title, 4 createdAt, 8 summary, 16 size, 32
   * modified, 64 owner, 128 path, 256 mimeType, 512 priority, 1024 version, 2048 flags, 4096
   * metadata, 8192 thumbnail, 16384 content. tags has no bit; only its elements decide what is
   * written.
   */
  int bitField0;
  // String fields hold either a String or a com.a.b.c, converted lazily on access
  Object name;
  Object title;
  long createdAt;
  Object summary;
  long size;
  long modified;
  Object owner;
  Object path;
  Object mimeType;
  int priority;
  int version;
  int flags;
  /**
   * Repeated field 34, written once per element whatever bitField0 holds.
   */
  com.a.b.p tags;
  com.a.b.c metadata;
  com.a.b.c thumbnail;
  com.a.b.c content;
  /**
   * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for c(); -1 means not computed. Once set it is returned as is, so it reflects the field
   * values at the first call.
   */
  private int memoizedSerializedSize = -1;

  static {
    // The byte-argument constructor leaves every field at its Java default, so each one is
    // assigned here while bitField0 stays 0.
    Record record = new Record((byte) 0);
    defaultInstance = record;
    record.name = "";
    record.title = "";
    record.createdAt = 0L;
    record.summary = "";
    record.size = 0L;
    record.modified = 0L;
    record.owner = "";
    record.path = "";
    record.mimeType = "";
    record.priority = 0;
    record.version = 0;
    record.flags = 0;
    record.tags = com.a.b.o.a;
    record.metadata = com.a.b.c.a;
    record.thumbnail = com.a.b.c.a;
    record.content = com.a.b.c.a;
  }

  private Record() {
    super((byte) 0);
  }

  private Record(byte noInit) {}

  /**
   * Used by RecordBuilder.buildPartial, which then assigns every field and the mask directly.
   */
  Record(char fromBuilder) {
    this();
  }

  public static RecordBuilder newBuilder() {
    return RecordBuilder.create();
  }

  /**
   * Only the fields whose has bits are set in prototype, plus its tags, reach the new builder.
   */
  public static RecordBuilder newBuilder(Record prototype) {
    return RecordBuilder.create().mergeFrom(prototype);
  }

  public static Record getDefaultInstance() {
    return defaultInstance;
  }

  public RecordBuilder toBuilder() {
    return RecordBuilder.create().mergeFrom(this);
  }

  /**
   * The six get*Bytes helpers work alike: a String value is converted once and the com.a.b.c
   * result replaces it in the field, so later size and write passes reuse it without converting
   * again.
   */
  private com.a.b.c getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      name = b;
      return b;
    }
    return (com.a.b.c) ref;
  }

  private com.a.b.c getTitleBytes() {
    Object ref = title;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      title = b;
      return b;
    }
    return (com.a.b.c) ref;
  }

  private com.a.b.c getSummaryBytes() {
    Object ref = summary;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      summary = b;
      return b;
    }
    return (com.a.b.c) ref;
  }

  private com.a.b.c getOwnerBytes() {
    Object ref = owner;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      owner = b;
      return b;
    }
    return (com.a.b.c) ref;
  }

  private com.a.b.c getPathBytes() {
    Object ref = path;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      path = b;
      return b;
    }
    return (com.a.b.c) ref;
  }

  private com.a.b.c getMimeTypeBytes() {
    Object ref = mimeType;
    if (ref instanceof String) {
      com.a.b.c b = com.a.b.c.a((String) ref);
      mimeType = b;
      return b;
    }
    return (com.a.b.c) ref;
  }

  public final boolean hasName() {
    return (bitField0 & 1) == 1;
  }
  /**
   * A com.a.b.c value is decoded on every call. The decoded String is stored back only when
   * com.a.b.l.a accepts the bytes; otherwise the field keeps its bytes and the next call decodes
   * again. The other string getters follow the same steps.
   */
  public final String getName() {
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    }
    com.a.b.c bs = (com.a.b.c) ref;
    String s = bs.c();
    if (com.a.b.l.a(bs)) {
      name = s;
    }
    return s;
  }

  public final boolean hasTitle() {
    return (bitField0 & 2) == 2;
  }
  public final String getTitle() {
    Object ref = title;
    if (ref instanceof String) {
      return (String) ref;
    }
    com.a.b.c bs = (com.a.b.c) ref;
    String s = bs.c();
    if (com.a.b.l.a(bs)) {
      title = s;
    }
    return s;
  }

  public final boolean hasCreatedAt() {
    return (bitField0 & 4) == 4;
  }
  public final long getCreatedAt() {
    return createdAt;
  }

  public final boolean hasSummary() {
    return (bitField0 & 8) == 8;
  }
  public final String getSummary() {
    Object ref = summary;
    if (ref instanceof String) {
      return (String) ref;
    }
    com.a.b.c bs = (com.a.b.c) ref;
    String s = bs.c();
    if (com.a.b.l.a(bs)) {
      summary = s;
    }
    return s;
  }

  public final boolean hasSize() {
    return (bitField0 & 16) == 16;
  }
  public final long getSize() {
    return size;
  }

  public final boolean hasModified() {
    return (bitField0 & 32) == 32;
  }
  public final long getModified() {
    return modified;
  }

  public final boolean hasOwner() {
    return (bitField0 & 64) == 64;
  }
  public final String getOwner() {
    Object ref = owner;
    if (ref instanceof String) {
      return (String) ref;
    }
    com.a.b.c bs = (com.a.b.c) ref;
    String s = bs.c();
    if (com.a.b.l.a(bs)) {
      owner = s;
    }
    return s;
  }

  public final boolean hasPath() {
    return (bitField0 & 128) == 128;
  }
  public final String getPath() {
    Object ref = path;
    if (ref instanceof String) {
      return (String) ref;
    }
    com.a.b.c bs = (com.a.b.c) ref;
    String s = bs.c();
    if (com.a.b.l.a(bs)) {
      path = s;
    }
    return s;
  }

  public final boolean hasMimeType() {
    return (bitField0 & 256) == 256;
  }
  public final String getMimeType() {
    Object ref = mimeType;
    if (ref instanceof String) {
      return (String) ref;
    }
    com.a.b.c bs = (com.a.b.c) ref;
    String s = bs.c();
    if (com.a.b.l.a(bs)) {
      mimeType = s;
    }
    return s;
  }

  public final boolean hasPriority() {
    return (bitField0 & 512) == 512;
  }
  public final int getPriority() {
    return priority;
  }

  public final boolean hasVersion() {
    return (bitField0 & 1024) == 1024;
  }
  public final int getVersion() {
    return version;
  }

  public final boolean hasFlags() {
    return (bitField0 & 2048) == 2048;
  }
  public final int getFlags() {
    return flags;
  }

  public final boolean hasMetadata() {
    return (bitField0 & 4096) == 4096;
  }
  public final com.a.b.c getMetadata() {
    return metadata;
  }

  public final boolean hasThumbnail() {
    return (bitField0 & 8192) == 8192;
  }
  public final com.a.b.c getThumbnail() {
    return thumbnail;
  }

  public final boolean hasContent() {
    return (bitField0 & 16384) == 16384;
  }
  public final com.a.b.c getContent() {
    return content;
  }

  // Required: name, createdAt, path, mimeType, priority
  public final boolean isInitialized() {
    // Required fields are checked in order and the first missing one stops the check. The outcome
    // is stored and returned from then on without reading bitField0 again.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCreatedAt()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPath()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMimeType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPriority()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(com.a.b.g output) throws IOException {
    // Called first so the size cache is filled and the string fields are turned into com.a.b.c
    // before the writes below.
    c();
    // Fields go out in ascending field-number order, each only when its bit is set. These field
    // numbers are the ones RecordBuilder.mergeFrom reads back.
    if ((bitField0 & 1) == 1) {
      output.a(1, getNameBytes());
    }
    if ((bitField0 & 2) == 2) {
      output.a(2, getTitleBytes());
    }
    if ((bitField0 & 4) == 4) {
      output.a(3, createdAt);
    }
    if ((bitField0 & 8) == 8) {
      output.a(11, getSummaryBytes());
    }
    if ((bitField0 & 16) == 16) {
      output.a(12, size);
    }
    if ((bitField0 & 32) == 32) {
      output.a(13, modified);
    }
    if ((bitField0 & 64) == 64) {
      output.a(14, getOwnerBytes());
    }
    if ((bitField0 & 128) == 128) {
      output.a(21, getPathBytes());
    }
    if ((bitField0 & 256) == 256) {
      output.a(22, getMimeTypeBytes());
    }
    if ((bitField0 & 512) == 512) {
      output.a(31, priority);
    }
    if ((bitField0 & 1024) == 1024) {
      output.a(32, version);
    }
    if ((bitField0 & 2048) == 2048) {
      output.a(33, flags);
    }
    // Every element of tags goes out as its own field 34 entry; an empty list writes nothing.
    for (int i = 0; i < tags.size(); i++) {
      output.a(34, tags.a(i));
    }
    if ((bitField0 & 4096) == 4096) {
      output.a(41, metadata);
    }
    if ((bitField0 & 8192) == 8192) {
      output.a(42, thumbnail);
    }
    if ((bitField0 & 16384) == 16384) {
      output.a(43, content);
    }
  }

  @Override
  public final int c() {
    // A cached sum is returned at once, so a second call does no work.
    int serializedSize = memoizedSerializedSize;
    if (serializedSize != -1) {
      return serializedSize;
    }

    serializedSize = 0;
    if ((bitField0 & 1) == 1) {
      serializedSize += com.a.b.g.b(1, getNameBytes());
    }
    if ((bitField0 & 2) == 2) {
      serializedSize += com.a.b.g.b(2, getTitleBytes());
    }
    if ((bitField0 & 4) == 4) {
      serializedSize += com.a.b.g.b(3, createdAt);
    }
    if ((bitField0 & 8) == 8) {
      serializedSize += com.a.b.g.b(11, getSummaryBytes());
    }
    if ((bitField0 & 16) == 16) {
      serializedSize += com.a.b.g.b(12, size);
    }
    if ((bitField0 & 32) == 32) {
      serializedSize += com.a.b.g.b(13, modified);
    }
    if ((bitField0 & 64) == 64) {
      serializedSize += com.a.b.g.b(14, getOwnerBytes());
    }
    if ((bitField0 & 128) == 128) {
      serializedSize += com.a.b.g.b(21, getPathBytes());
    }
    if ((bitField0 & 256) == 256) {
      serializedSize += com.a.b.g.b(22, getMimeTypeBytes());
    }
    if ((bitField0 & 512) == 512) {
      // The int fields are sized with com.a.b.g.c, while the long, string and byte fields use
      // com.a.b.g.b.
      serializedSize += com.a.b.g.c(31, priority);
    }
    if ((bitField0 & 1024) == 1024) {
      serializedSize += com.a.b.g.c(32, version);
    }
    if ((bitField0 & 2048) == 2048) {
      serializedSize += com.a.b.g.c(33, flags);
    }
    // Tag sizes are summed without keys first, then the keys are added in one step. Example: two
    // tags with element sizes 3 and 5 give dataSize 8 and add 8 + 2 * 2 = 12.
    int dataSize = 0;
    for (int i = 0; i < tags.size(); i++) {
      dataSize += com.a.b.g.a(tags.a(i));
    }
    // each tag entry of field 34 carries a two-byte key
    serializedSize = serializedSize + dataSize + 2 * tags.size();
    if ((bitField0 & 4096) == 4096) {
      serializedSize += com.a.b.g.b(41, metadata);
    }
    if ((bitField0 & 8192) == 8192) {
      serializedSize += com.a.b.g.b(42, thumbnail);
    }
    if ((bitField0 & 16384) == 16384) {
      serializedSize += com.a.b.g.b(43, content);
    }
    memoizedSerializedSize = serializedSize;
    return serializedSize;
  }
}
