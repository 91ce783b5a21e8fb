/*
 * Enumerates the two split point kinds, numbered 0 and 1. forNumber maps a number back to its kind
 * and returns null for any other number, which SplitPointBuilder treats as an unset type.
 */
package com.zenralix.security.service.adblock;

public enum SplitPointType {
  SP_PACKAGE_NAME(0),
  SP_CLASS_NAME(1),
  ;
 
 
  public final int getNumber() { return value; }
 
  public static SplitPointType forNumber(int value) {
    switch (value) {
      case 0: return SP_PACKAGE_NAME;
      case 1: return SP_CLASS_NAME;
      default: return null;
    }
  }
 
  private static com.a.b.m
      internalValueMap =
        new SplitPointTypeMap();
 
  private final int value;
 
  private SplitPointType(int value) {
    this.value = value;
  }
}
