/*
 * Preference click handler that opens the activity's time picker for the discount start
 * preference.
 */
package com.zenralix.security.ui.network;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class StartTimeClickListener implements OnPreferenceClickListener
{
	final TrafficSettingActivity	activity;

	StartTimeClickListener(TrafficSettingActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		TrafficSettingActivity.showTimePicker(activity, activity.discountStartPref);
		// Returns true, marking the click as handled.
		return true;
	}
}
