/*
 * A dialog button listener that holds a BlockRuleFragment reference but whose onClick does nothing
 * with it or with its arguments.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
   final BlockRuleFragment fragment;

   EmptyDialogClickListener(BlockRuleFragment fragment) {
      super();
      this.fragment = fragment;
   }

   public final void onClick(DialogInterface dialog, int which) {
   }
}
