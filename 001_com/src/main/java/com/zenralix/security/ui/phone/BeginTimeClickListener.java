/*
 * Opens the begin-time dialog for the activity's beginTimePref when this preference is clicked. It
 * returns false, so the click is not reported as handled.
 */
package com.zenralix.security.ui.phone;

import android.preference.Preference;

final class BeginTimeClickListener implements Preference.OnPreferenceClickListener {
   final PhoneSettingActivity activity;

   BeginTimeClickListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      PhoneSettingActivity.showBeginTimeDialog(this.activity, this.activity.beginTimePref);
      return false;
   }
}
