/*
 * Starts PhoneSettingActivity's help description activity with no extras on a click. It returns
 * false, so the click is not consumed.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;

final class OpenMiuiHelpListener implements Preference.OnPreferenceClickListener {
   final PhoneSettingActivity activity;

   OpenMiuiHelpListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.startActivity(new Intent(this.activity, PhoneMIUIHelpDescActivity.class));
      return false;
   }
}
