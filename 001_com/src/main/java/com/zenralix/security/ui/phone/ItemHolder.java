/*
 * Holds one row's count, date, name, number and type values.
 */
package com.zenralix.security.ui.phone;

final class ItemHolder {
   int count;
   long date;
   String name;
   String number;
   int type;

   private ItemHolder() {
      super();
   }

   ItemHolder(byte unused) {
      this();
   }
}
