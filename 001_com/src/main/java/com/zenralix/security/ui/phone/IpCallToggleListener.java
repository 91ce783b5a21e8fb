/*
 * Stores the inverse of the checkbox's current state under serviceKey, since the change listener
 * runs before the preference updates. Returning false stops the preference from applying newValue
 * itself.
 */
package com.zenralix.security.ui.phone;

import android.preference.Preference;

import com.zenralix.security.SettingsStore;

final class IpCallToggleListener implements Preference.OnPreferenceChangeListener {
   final IPCallSettingForSimCardActivity activity;

   IpCallToggleListener(IPCallSettingForSimCardActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      SettingsStore.setBoolean(this.activity.serviceKey, !this.activity.ipcallPreference.isChecked());
      return false;
   }
}
