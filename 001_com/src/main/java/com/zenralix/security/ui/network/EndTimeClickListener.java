/*
 * Preference click handler that opens the activity's time picker for the discount end preference.
 */
package com.zenralix.security.ui.network;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class EndTimeClickListener implements OnPreferenceClickListener
{
	final TrafficSettingActivity	activity;

	EndTimeClickListener(TrafficSettingActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		TrafficSettingActivity.showTimePicker(activity, activity.discountEndPref);
		// Returns true, marking the click as handled.
		return true;
	}
}
