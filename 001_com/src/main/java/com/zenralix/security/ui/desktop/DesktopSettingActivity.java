/*
 * Preference screen for the floating desktop, loaded from prefs_floating_desktop after the stored
 * auto-start flag has been synced with the system state. It listens to setting changes while
 * active: the listener is added in onCreate and onResume and removed in onPause.
 */
package com.zenralix.security.ui.desktop;

import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.TitleBarWidget;
import com.zenralix.security.utility.AutoStartUtils;

public class DesktopSettingActivity extends LBEPreferenceActivity implements
		SettingListener {

	private TitleBarWidget loadingDialog;

	@Override
	public final void onSettingChanged(SettingEntry entry) {
		if (entry.matchesKey("enable_auto_start")) {
			AutoStartUtils.setAutoStartEnabled(this, SettingsStore.getBoolean2("enable_auto_start"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ReportUtils.sendUserClick(17);

		loadingDialog = TitleBarWidget.create(this);
		loadingDialog.setTitle(R.string.status_load_setting);

		// On open, the stored preference is corrected to match the system's actual state, not the
		// other way round, before the preferences are built from it.
		boolean isAutoStartEnabled = AutoStartUtils.isAutoStartEnabled(this);
		if (SettingsStore.getBoolean2("enable_auto_start") != isAutoStartEnabled)
			SettingsStore.setBoolean("enable_auto_start",
					isAutoStartEnabled);
		addPreferencesFromResource(R.xml.prefs_floating_desktop);
		SettingsStore.addListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SettingsStore.removeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SettingsStore.addListener(this);
	}

}
