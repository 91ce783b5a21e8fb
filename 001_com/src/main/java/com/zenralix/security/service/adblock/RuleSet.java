/*
 * Message type with a repeated list of AdwareRecord rules, written with tag 1, and a name written
 * with tag 2 that isInitialized requires. It is read from bytes through RuleSetBuilder and written
 * field by field through com.a.b.g.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RuleSet extends com.a.b.j {

  private static final RuleSet DEFAULT_INSTANCE;

  List rules;

  Object name;

  /**
   * Bit 0x1 records that name was set. The builder's own 0x2 bit is mapped onto it.
   */
  int bitField0;
  private byte memoizedIsInitialized = -1;
  private int memoizedSize = -1;

  private RuleSet() {
    super((byte) 0);
  }

  private RuleSet(byte noInit) {
  }

  RuleSet(char unused) {
    this();
  }

  public final boolean isInitialized() {
    // The result is cached: -1 means not computed yet, 0 false, 1 true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
 
    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getRulesCount(); i++) {
      if (!((AdwareRecord) rules.get(i)).isFullyInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(com.a.b.g output)
                      throws IOException {
    // Computes and caches the serialized size before any field is written.
    c();
    for (int i = 0; i < rules.size(); i++) {
      output.a(1, (com.a.b.q) rules.get(i));
    }
    // All rules are written in list order first; the name follows only when its bit is set.
    if (((bitField0 & 0x1) == 0x1)) {
      output.a(2, getNameBytes());
    }
  }

  @Override
  public final int c() {
    int size = memoizedSize;
    // The cached size is reused once it has been computed.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < rules.size(); i++) {
      size += com.a.b.g
        .b(1, (com.a.b.q) rules.get(i));
    }
    if (((bitField0 & 0x1) == 0x1)) {
      size += com.a.b.g.b(2, getNameBytes());
    }
    memoizedSize = size;
    return size;
  }

  public static RuleSet parseFrom(
      byte[] data)
      throws com.a.b.n {
    RuleSetBuilder builder = new RuleSetBuilder();
    builder = (RuleSetBuilder) builder.a(data
);
    RuleSet message = builder.buildPartial()
;
    // Data that parses but lacks a name or holds an incomplete rule is rejected here.
    if (!message.isInitialized()) {
      throw new com.a.b.s().a()
;
    }
    return message;
  }

  public final List getRulesList() {
    return rules;
  }

  public final int getRulesCount() {
    return rules.size();
  }

  public final boolean hasName() {
    return ((bitField0 & 0x1) == 0x1);
  }

  public final String getName() {
    // name holds either a String or its com.a.b.c byte form. The bytes are converted on each call,
    // and the String is cached back only when com.a.b.l.a accepts them.
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.a.b.c bs = (com.a.b.c) ref;
      String s = bs.c();
      if (com.a.b.l.a(bs)) {
        name = s;
      }
      return s;
    }
  }

  public static RuleSet getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private com.a.b.c getNameBytes() {
    // Converts a String name to byte form once and stores it back, so later writes and size counts
    // reuse it.
    Object ref = name;
    if (ref instanceof String) {
      com.a.b.c b =
          com.a.b.c.a((String) ref);
      name = b;
      return b;
    } else {
      return (com.a.b.c) ref;
    }
  }

  static {
    // Built with the no-init constructor, so no bits are set and hasName is false even though name
    // is the empty string.
    DEFAULT_INSTANCE = new RuleSet((byte) 0);
    DEFAULT_INSTANCE.rules = Collections.emptyList();
    DEFAULT_INSTANCE.name = "";
  }

  public static RuleSetBuilder newBuilder() {
    return new RuleSetBuilder();
  }

}
