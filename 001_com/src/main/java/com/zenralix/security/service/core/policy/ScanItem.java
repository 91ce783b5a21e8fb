/*
 * Message with two text fields, name and label, and four int fields, score, size, kind and level.
 * Each field has a presence bit: 0x1 name, 0x2 label, 0x4 score, 0x8 size, 0x10 kind, 0x20 level.
 * c() totals and caches the encoded size of the present fields, and a(g) writes them in field
 * order 1 to 6; both use the com.a.b.c form of the text fields. isInitialized caches whether all
 * six fields are present. Instances come through HipsRuleBuilder, via newBuilder or parseFrom.
 */
package com.zenralix.security.service.core.policy;

import java.io.IOException;

public final class ScanItem
  extends com.a.b.j
{
  /**
   * Shared default, built through the private byte constructor. Its bits stay 0, so every has
   * method returns false on it.
   */
  private static final ScanItem DEFAULT_INSTANCE = new ScanItem((byte)0);
  int bits;
  int kind;
  /**
   * Holds either a String or a com.a.b.c. getLabelBytes always stores the com.a.b.c form, and
   * getLabel may store the String form, so the stored type can change on a read; name works the
   * same way.
   */
  Object label;
  int level;
  Object name;
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for c(): -1 means not yet computed. Any other value is returned as is, including 0 for
   * an item with no fields present.
   */
  private int memoizedSerializedSize = -1;
  int score;
  int size;
  
  static
  {
    // Defaults are empty text and zeros, with no presence bits set.
    DEFAULT_INSTANCE.name = "";
    DEFAULT_INSTANCE.label = "";
    DEFAULT_INSTANCE.score = 0;
    DEFAULT_INSTANCE.size = 0;
    DEFAULT_INSTANCE.kind = 0;
    DEFAULT_INSTANCE.level = 0;
  }
  
  private ScanItem()
  {
    super((byte)0);
  }
  
  private ScanItem(byte paramByte) {}
  
  ScanItem(char paramChar)
  {
    this();
  }
  
  public static ScanItem getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static HipsRuleBuilder newBuilder()
  {
    return HipsRuleBuilder.create();
  }
  
  public static ScanItem parseFrom(byte[] paramArrayOfByte)
    throws com.a.b.n
  {
    // A fresh HipsRuleBuilder takes the bytes through a(), and its buildParsed produces the item.
    return ((HipsRuleBuilder)HipsRuleBuilder.create().a(paramArrayOfByte)).buildParsed();
  }
  
  // Caches the UTF-8 bytes of the label in place of the string.
  private com.a.b.c getLabelBytes()
  {
    Object localObject = this.label;
    if ((localObject instanceof String))
    {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.label = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }
  
  // Caches the UTF-8 bytes of the name in place of the string.
  private com.a.b.c getNameBytes()
  {
    Object localObject = this.name;
    if ((localObject instanceof String))
    {
      com.a.b.c localBytes = com.a.b.c.a((String)localObject);
      this.name = localBytes;
      return localBytes;
    }
    return (com.a.b.c)localObject;
  }
  
  @Override
  public final int c()
  {
    // The total is computed once; later calls return the cached value without looking at the
    // fields again.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    if ((0x1 & this.bits) == 1) {
      // Sizing a text field converts it to com.a.b.c through getNameBytes, so the later write
      // reuses the converted value.
      j = 0 + com.a.b.g.b(1, getNameBytes());
    }
    if ((0x2 & this.bits) == 2) {
      j += com.a.b.g.b(2, getLabelBytes());
    }
    if ((0x4 & this.bits) == 4) {
      j += com.a.b.g.c(3, this.score);
    }
    if ((0x8 & this.bits) == 8) {
      j += com.a.b.g.c(4, this.size);
    }
    if ((0x10 & this.bits) == 16) {
      j += com.a.b.g.c(5, this.kind);
    }
    if ((0x20 & this.bits) == 32) {
      j += com.a.b.g.c(6, this.level);
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  @Override
  public final void a(com.a.b.g paramg)
    throws IOException
  {
    // Called first so the size cache is filled and both text fields are in com.a.b.c form before
    // any field is written.
    c();
    if ((0x1 & this.bits) == 1) {
      paramg.a(1, getNameBytes());
    }
    if ((0x2 & this.bits) == 2) {
      paramg.a(2, getLabelBytes());
    }
    if ((0x4 & this.bits) == 4) {
      paramg.a(3, this.score);
    }
    if ((0x8 & this.bits) == 8) {
      paramg.a(4, this.size);
    }
    if ((0x10 & this.bits) == 16) {
      paramg.a(5, this.kind);
    }
    if ((0x20 & this.bits) == 32) {
      paramg.a(6, this.level);
    }
  }
  
  public final boolean hasName()
  {
    return (0x1 & this.bits) == 1;
  }
  
  public final String getName()
  {
    Object localObject = this.name;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    // The decoded String is stored back only when com.a.b.l.a accepts the value. Otherwise the
    // com.a.b.c stays in place and each call decodes it again.
    if (com.a.b.l.a(localBytes)) {
      this.name = str;
    }
    return str;
  }
  
  public final boolean hasLabel()
  {
    return (0x2 & this.bits) == 2;
  }
  
  public final String getLabel()
  {
    Object localObject = this.label;
    if ((localObject instanceof String)) {
      return (String)localObject;
    }
    com.a.b.c localBytes = (com.a.b.c)localObject;
    String str = localBytes.c();
    if (com.a.b.l.a(localBytes)) {
      this.label = str;
    }
    return str;
  }
  
  public final boolean hasScore()
  {
    return (0x4 & this.bits) == 4;
  }
  
  public final int getScore()
  {
    return this.score;
  }
  
  public final boolean hasSize()
  {
    return (0x8 & this.bits) == 8;
  }
  
  public final int getSize()
  {
    return this.size;
  }
  
  public final boolean hasKind()
  {
    return (0x10 & this.bits) == 16;
  }
  
  public final int getKind()
  {
    return this.kind;
  }
  
  public final boolean hasLevel()
  {
    return (0x20 & this.bits) == 32;
  }
  
  public final int getLevel()
  {
    return this.level;
  }
  
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    // All six fields must be present. The first missing one records 0 in the cache and returns
    // false.
    if (!hasName())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLabel())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasScore())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSize())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasKind())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLevel())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
}
