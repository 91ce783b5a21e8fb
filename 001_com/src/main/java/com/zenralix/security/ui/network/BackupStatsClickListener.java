/*
 * Preference click handler that opens the traffic query dialog through the owning settings
 * activity's trafficSettings.
 */
package com.zenralix.security.ui.network;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

final class BackupStatsClickListener implements OnPreferenceClickListener
{
	final TrafficSettingActivity	activity;

	BackupStatsClickListener(TrafficSettingActivity activity)
	{
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference)
	{
		activity.trafficSettings.showTrafficQueryDialog();
		// Returns false, so the preference still runs its default click handling.
		return false;
	}
}
