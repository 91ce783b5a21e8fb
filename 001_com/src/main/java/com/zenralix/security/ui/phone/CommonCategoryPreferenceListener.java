/*
 * Starts CommonNumberCategoryActivity from NumberLookupActivity when the attached preference is
 * clicked. It returns false, so the click is not consumed.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;

final class CommonCategoryPreferenceListener implements Preference.OnPreferenceClickListener {
   final NumberLookupActivity activity;

   CommonCategoryPreferenceListener(NumberLookupActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.startActivity(new Intent(this.activity, CommonNumberCategoryActivity.class));
      return false;
   }
}
