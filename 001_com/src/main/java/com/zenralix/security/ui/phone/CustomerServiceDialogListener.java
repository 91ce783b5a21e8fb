/*
 * On a preference click, shows a DialogBuilder dialog whose positive button runs
 * CustomerServiceCallListener, passing this listener so the call can reach the activity. The
 * negative button has no listener, and the method returns false.
 */
package com.zenralix.security.ui.phone;

import android.preference.Preference;

import com.zenralix.security.ui.widgets.DialogBuilder;

final class CustomerServiceDialogListener implements Preference.OnPreferenceClickListener {
   final PhoneSettingActivity activity;

   CustomerServiceDialogListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceClick(Preference preference) {
      new DialogBuilder(this.activity).setMessage(2131230859).setTitle(2131230861).setPositiveButton(2131230852, new CustomerServiceCallListener(this)).setNegativeButton(2131230853, null).show();
      return false;
   }
}
