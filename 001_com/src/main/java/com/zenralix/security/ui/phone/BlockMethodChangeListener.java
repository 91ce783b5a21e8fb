/*
 * Reacts to a change of the block-method list preference. It parses the chosen index, dials the
 * code for that index through PhoneSettingActivity.startCall, and sets the preference summary from
 * blockMethodNames. The code dialled for an index also depends on the value
 * EditorHost.getOperatorType returns.
 */
package com.zenralix.security.ui.phone;

import android.preference.Preference;

import com.zenralix.security.service.phone.EditorHost;

final class BlockMethodChangeListener implements Preference.OnPreferenceChangeListener {
   final PhoneSettingActivity activity;

   BlockMethodChangeListener(PhoneSettingActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      // newValue arrives as the selected entry value in text form; a value that is not numeric
      // throws NumberFormatException here.
      int method = Integer.parseInt(String.valueOf(newValue));
      int operatorType = EditorHost.getOperatorType(this.activity);
      // Operator type 3 uses its own forwarding codes.
      switch(method) {
         // Indexes 0 to 3 each dial exactly one code. Any other index dials nothing but still
         // reaches the summary update below.
         case 0: {
            if(operatorType == 3) {
               PhoneSettingActivity.startCall(this.activity, "tel:*9013641244138");
            }
            else {
               PhoneSettingActivity.startCall(this.activity, "tel:**67*13810538911%23");
            }

            break;
         }
         case 1: {
            if(operatorType == 3) {
               PhoneSettingActivity.startCall(this.activity, "tel:*9013800000000");
            }
            else {
               PhoneSettingActivity.startCall(this.activity, "tel:**67*13800000000%23");
            }

            break;
         }
         case 2: {
            if(operatorType == 3) {
               PhoneSettingActivity.startCall(this.activity, "tel:*9013641244026");
            }
            else {
               PhoneSettingActivity.startCall(this.activity, "tel:**67*13701110216%23");
            }

            break;
         }
         case 3: {
            if(operatorType == 3) {
               PhoneSettingActivity.startCall(this.activity, "tel:*730");
            }
            else {
               PhoneSettingActivity.startCall(this.activity, "tel:%23%2367%23");
            }

            break;
         }
      }

      // The index is used directly as an array position, so a value outside blockMethodNames
      // throws ArrayIndexOutOfBoundsException. Returning true lets the preference keep the new
      // value.
      this.activity.blockMethodPref.setSummary(this.activity.blockMethodNames[method]);
      return true;
   }
}
