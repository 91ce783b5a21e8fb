/*
 * Starts BlockRuleFragmentActivity with no extras when the preference is clicked. It returns
 * false, so the click is not consumed.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.preference.Preference;

final class OpenBlockRuleListener implements Preference.OnPreferenceClickListener {
   final PhoneSettingActivity activity;

   OpenBlockRuleListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      this.activity.startActivity(new Intent(this.activity, BlockRuleFragmentActivity.class));
      return false;
   }
}
