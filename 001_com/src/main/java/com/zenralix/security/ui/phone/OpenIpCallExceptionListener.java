/*
 * Starts IPCallExceptionActivity with no extras when the per-SIM settings preference is clicked.
 * It returns false, so the click is not consumed.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;

final class OpenIpCallExceptionListener implements Preference.OnPreferenceClickListener {
   final IPCallSettingForSimCardActivity activity;

   OpenIpCallExceptionListener(IPCallSettingForSimCardActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.startActivity(new Intent(this.activity, IPCallExceptionActivity.class));
      return false;
   }
}
