/*
 * Per-view tag holding a marker row's database id and phone number.
 */
package com.zenralix.security.ui.phone;

final class MarkerItem {
   public long id;
   public String phoneNumber;

   private MarkerItem() {
      super();
   }

   MarkerItem(byte unused) {
      this();
   }
}
