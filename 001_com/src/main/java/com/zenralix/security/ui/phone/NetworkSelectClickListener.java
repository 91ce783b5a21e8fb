/*
 * Opens the activity's operator picker for its own simId when the preference is clicked. It
 * returns true, so the click counts as handled.
 */
package com.zenralix.security.ui.phone;

import android.preference.Preference;

final class NetworkSelectClickListener implements Preference.OnPreferenceClickListener {
   final IPCallSettingForSimCardActivity activity;

   NetworkSelectClickListener(IPCallSettingForSimCardActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.networkHelper.showOperatorPickerAt(this.activity.simId);
      return true;
   }
}
