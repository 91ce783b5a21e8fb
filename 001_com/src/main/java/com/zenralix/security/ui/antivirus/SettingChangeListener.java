/*
 * Refreshes the scan period summary when the preference changes. The new value arrives as a string
 * and is parsed to an int for updatePeriodSummary, and returning true lets the preference keep it.
 */
package com.zenralix.security.ui.antivirus;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

final class SettingChangeListener implements OnPreferenceChangeListener {

	final AntiVirusSettingActivity activity;

	SettingChangeListener(AntiVirusSettingActivity activity) {
		this.activity = activity;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int selectedValue = Integer.parseInt((String) newValue);
		this.activity.updatePeriodSummary(selectedValue);
		return true;
	}
}
