/*
 * Opens BlackWhiteActivity on list page 1 through the extra_list_page extra. The black list and
 * keyword listeners use pages 0 and 2 with the same activity.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;

import com.zenralix.security.ui.phone2.BlackWhiteActivity;

final class OpenWhiteListListener implements Preference.OnPreferenceClickListener {
   final PhoneSettingActivity activity;

   OpenWhiteListListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.startActivity(new Intent(this.activity, BlackWhiteActivity.class).putExtra("com.zenralix.security.extra_list_page", 1));
      return false;
   }
}
