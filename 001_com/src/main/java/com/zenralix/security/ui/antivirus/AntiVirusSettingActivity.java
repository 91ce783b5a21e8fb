/*
 * Settings screen for automatic virus pattern updates, loaded from R.xml.anti_virus_setting. The
 * chosen update period decides whether the auto-update checkbox is usable. updatePeriodSummary
 * applies the stored period at startup, and a SettingChangeListener is attached to the period
 * preference for later changes.
 */
package com.zenralix.security.ui.antivirus;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class AntiVirusSettingActivity extends LBEPreferenceActivity {
    private TitleBarWidget actionBar;
    private CheckBoxPreference autoUpdatePref;
    private ListPreference periodPref;
    private String[] periodOptions;

	/**
	 * index must be a valid position in periodOptions. For example, index 2 puts periodOptions[2]
	 * into the "on" summary, while index 0 disables and unchecks the checkbox. A nonzero index
	 * enables the checkbox but leaves its checked state as it was.
	 */
	final void updatePeriodSummary(int index) {
		// index 0 means automatic update is switched off
		if (index == 0) {
			this.periodPref.setSummary(getString(R.string.virus_setting_auto_update_period_off));
			this.autoUpdatePref.setEnabled(false);
			this.autoUpdatePref.setChecked(false);
			return;
		}
		this.periodPref.setSummary(getString(R.string.virus_setting_auto_update_period_on, new Object[] { this.periodOptions[index] }));
		this.autoUpdatePref.setEnabled(true);
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.anti_virus_setting);
		this.actionBar = TitleBarWidget.create(this);
		this.actionBar.setTitle(R.string.virus_setting_category);
		this.periodOptions = getResources().getStringArray(R.array.auto_update_periods);
		this.autoUpdatePref = ((CheckBoxPreference) findPreference("virus_auto_update"));
		this.periodPref = ((ListPreference) findPreference("virus_auto_period"));
		this.periodPref.setOnPreferenceChangeListener(new SettingChangeListener(this));
		// Runs only after periodOptions and both preferences are assigned, because
		// updatePeriodSummary reads all three.
		updatePeriodSummary(SettingsStore.getInt2("virus_auto_period"));
	}
}
