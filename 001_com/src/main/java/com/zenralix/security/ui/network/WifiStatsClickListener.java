/*
 * Preference click handler that opens the auto update period dialog when trafficSettings has a
 * city number; otherwise it shows the query options, passing false.
 */
package com.zenralix.security.ui.network;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class WifiStatsClickListener implements OnPreferenceClickListener
{
	final TrafficSettingActivity	activity;

	WifiStatsClickListener(TrafficSettingActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		if (activity.trafficSettings.hasCityNumber())
		{
			activity.trafficSettings.showAutoUpdatePeriodDialog();
		}
		else
		{
			activity.trafficSettings.showQueryOptions(false);
		}
		// Returns false on both paths.
		return false;
	}
}
