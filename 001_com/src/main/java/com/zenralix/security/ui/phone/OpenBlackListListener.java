/*
 * Opens BlackWhiteActivity on list page 0 through the extra_list_page extra. OpenWhiteListListener
 * and OpenKeywordListListener open the same activity on pages 1 and 2.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;

import com.zenralix.security.ui.phone2.BlackWhiteActivity;

final class OpenBlackListListener implements Preference.OnPreferenceClickListener {
   final PhoneSettingActivity activity;

   OpenBlackListListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.startActivity(new Intent(this.activity, BlackWhiteActivity.class).putExtra("com.zenralix.security.extra_list_page", 0));
      return false;
   }
}
