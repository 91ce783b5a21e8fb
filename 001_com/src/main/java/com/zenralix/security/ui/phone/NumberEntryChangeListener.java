/*
 * Lets every list choice except the last be saved normally. For the last entry, it opens a dialog
 * to type a custom number, prefilled with the number stored under numberKey.
 */
package com.zenralix.security.ui.phone;

import android.preference.Preference;

import com.zenralix.security.SettingsStore;

final class NumberEntryChangeListener implements Preference.OnPreferenceChangeListener {
   final IPCallSettingForSimCardActivity activity;

   NumberEntryChangeListener(IPCallSettingForSimCardActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      // The last entry opens the number dialog instead of being stored directly.
      if(newValue == this.activity.entryValues[this.activity.entryValues.length - 1]) {
         IPCallSettingForSimCardActivity.showCustomNumberDialog(this.activity, SettingsStore.getString2(this.activity.numberKey));
         // Returning false keeps that entry value from being stored as the preference's value.
         return false;
      }

      // Returning true lets any other choice be saved as usual.
      return true;
   }
}
