/*
 * Stores a number fixed at construction under the activity's numberKey when a dialog button is
 * pressed. It does this whichever button index arrives.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;

import com.zenralix.security.SettingsStore;

final class SaveNumberListener implements DialogInterface.OnClickListener {
   final IPCallSettingForSimCardActivity activity;
   private final String number;

   SaveNumberListener(IPCallSettingForSimCardActivity activity, String number) {
      super();
      this.activity = activity;
      this.number = number;
   }

   public final void onClick(DialogInterface dialog, int which) {
      SettingsStore.setString(this.activity.numberKey, this.number);
   }
}
