/*
 * Saves the time chosen in a dialog's TimePicker as the string value under the given preference's
 * key when the confirm button is clicked.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

import com.zenralix.security.SettingsStore;

final class TimePickerConfirmListener implements DialogInterface.OnClickListener
{
	final TrafficSettingActivity	activity;

	private final TimePicker			picker;

	private final Preference		preference;

	TimePickerConfirmListener(TrafficSettingActivity activity2, TimePicker timePicker,
			Preference preference)
	{
		activity = activity2;
		picker = timePicker;
		this.preference = preference;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		// Clearing focus commits a value still being typed into the picker before the hour and
		// minute are read.
		picker.clearFocus();
		// The time is stored as "HH:mm" from formatTime under the preference's key, as its readers
		// expect.
		SettingsStore.setString(
				preference.getKey(),
				TrafficSettingActivity.formatTime(picker.getCurrentHour(), picker.getCurrentMinute()));
	}
}
