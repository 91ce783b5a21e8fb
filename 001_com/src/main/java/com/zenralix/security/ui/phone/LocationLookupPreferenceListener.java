/*
 * Starts LocationLookupActivity from NumberLookupActivity when the attached preference is clicked.
 * It returns false, so the click is not consumed.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;

final class LocationLookupPreferenceListener implements Preference.OnPreferenceClickListener {
   final NumberLookupActivity activity;

   LocationLookupPreferenceListener(NumberLookupActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.startActivity(new Intent(this.activity, LocationLookupActivity.class));
      return false;
   }
}
