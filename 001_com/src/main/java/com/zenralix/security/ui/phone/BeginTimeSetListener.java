/*
 * Saves the hour and minute from a dialog's TimePicker as the "beginnighttime" setting when a
 * dialog button is pressed. It also shows the same value as the preference's summary.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

import com.zenralix.security.SettingsStore;

final class BeginTimeSetListener implements DialogInterface.OnClickListener {
   final PhoneSettingActivity activity;
   private final Preference preference;
   private final TimePicker timePicker;

   BeginTimeSetListener(PhoneSettingActivity activity, TimePicker timePicker, Preference preference) {
      super();
      this.activity = activity;
      this.timePicker = timePicker;
      this.preference = preference;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // Clearing focus commits any value still being typed into the picker's fields, so the hour
      // and minute read next reflect the user's last edit.
      this.timePicker.clearFocus();
      // formatTime runs twice on the same picker state, once for the stored string and once for
      // the summary, so the two always match.
      SettingsStore.setString("beginnighttime", PhoneSettingActivity.formatTime(this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue()));
      this.preference.setSummary(PhoneSettingActivity.formatTime(this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue()));
   }
}
