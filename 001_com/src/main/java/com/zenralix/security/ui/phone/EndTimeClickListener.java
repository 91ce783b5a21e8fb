/*
 * Opens the end-time dialog for the activity's endTimePref when this preference is clicked. It
 * returns false, so the click is not reported as handled.
 */
package com.zenralix.security.ui.phone;

import android.preference.Preference;

final class EndTimeClickListener implements Preference.OnPreferenceClickListener {
   final PhoneSettingActivity activity;

   EndTimeClickListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      PhoneSettingActivity.showEndTimeDialog(this.activity, this.activity.endTimePref);
      return false;
   }
}
