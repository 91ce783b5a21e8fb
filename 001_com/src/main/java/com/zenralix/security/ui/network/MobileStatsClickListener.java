/*
 * Preference click handler that shows the trafficSettings query options, passing false.
 */
package com.zenralix.security.ui.network;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class MobileStatsClickListener implements OnPreferenceClickListener
{
	final TrafficSettingActivity	activity;

	MobileStatsClickListener(TrafficSettingActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		activity.trafficSettings.showQueryOptions(false);
		// Returns true, marking the click as handled so no default handling runs.
		return true;
	}
}
