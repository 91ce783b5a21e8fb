/*
 * Declares only an empty public constructor, with no fields or methods.
 */
package com.zenralix.security.service.phone.fw.filter;

public final class FilterUtils {
  public FilterUtils() {
    super();
    return;
  }
}
