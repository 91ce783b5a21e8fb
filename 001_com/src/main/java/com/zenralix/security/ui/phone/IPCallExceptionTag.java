/*
 * Per-view holder for one exception row's database id, name and phone number.
 */
package com.zenralix.security.ui.phone;

final class IPCallExceptionTag {
   public long id;
   public String name;
   public String phoneNumber;

   private IPCallExceptionTag() {
      super();
   }

   IPCallExceptionTag(byte unused) {
      this();
   }
}
