/*
 * Preference click handler that opens the data plan dialog through the owning settings activity's
 * trafficSettings.
 */
package com.zenralix.security.ui.network;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class ClearStatsClickListener implements OnPreferenceClickListener
{
	final TrafficSettingActivity	activity;

	ClearStatsClickListener(TrafficSettingActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		activity.trafficSettings.showDataPlanDialog();
		// Returns false, leaving the preference's default click handling in place.
		return false;
	}
}
