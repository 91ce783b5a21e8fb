/*
 * Row data for InsertItemAdapter: a title, top-right text, bottom text and an extra string.
 */
package com.zenralix.security.ui.phone;

final class InsertItem {
   public String bottomText;
   public String extra;
   public String title;
   public String topRightText;

   private InsertItem() {
      super();
   }

   InsertItem(byte unused) {
      this();
   }
}
