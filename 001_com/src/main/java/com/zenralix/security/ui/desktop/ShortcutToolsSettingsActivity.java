/*
 * Settings screen for the home key and search long-press shortcuts, built on a HomeKeyManager that
 * holds the key-binding state. Enabling a key can take several steps: setupHomeKey and
 * setupSearchKey return a status and a step index. The pending action and its index are kept so
 * that onResume can continue at that step when the user comes back. Summaries refresh on resume
 * and whenever SettingsStore reports a change to the mode or the default launcher.
 */
package com.zenralix.security.ui.desktop;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import com.zenralix.security.R;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.LBEPreferenceActivity;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class ShortcutToolsSettingsActivity extends LBEPreferenceActivity implements OnPreferenceClickListener,
		SettingListener
{
	private TitleBarWidget dialogHelper;

	private HomeKeyManager shortcutController;

	private CheckBoxPreference taskManagerPref;
	private Preference homeMethodPref, defaultLauncherPref;
	private CheckBoxPreference searchLongPref;

	/**
	 * Non-null while a key setup is part way through; pendingIndex is the step to continue at.
	 */
	private HomeKeyOption pendingAction;
	private int pendingIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		dialogHelper = TitleBarWidget.create(this);
		dialogHelper.setTitle(R.string.ui_ShortcutTool);

		addPreferencesFromResource(R.xml.shortcttools_settings);

		SettingsStore.addListener(this);

		taskManagerPref = (CheckBoxPreference) findPreference("home_launch_task_manager");
		homeMethodPref = findPreference("home_launch_method");
		defaultLauncherPref = findPreference("default_home_launcher");
		searchLongPref = (CheckBoxPreference) findPreference("search_long_task_manager");

		taskManagerPref.setOnPreferenceClickListener(this);
		searchLongPref.setOnPreferenceClickListener(this);
		homeMethodPref.setOnPreferenceClickListener(this);
		defaultLauncherPref.setOnPreferenceClickListener(this);

		shortcutController = new HomeKeyManager(this);

		// Without the preferred home or search handler set, the matching checkbox is disabled and
		// given a root-first summary.
		if (!shortcutController.getState().homePreferredSet)
		{
			taskManagerPref.setEnabled(false);
			taskManagerPref.setSummary(R.string.mi_PleaseRootFirst);
		}

		if (!shortcutController.getState().searchPreferredSet)
		{
			searchLongPref.setEnabled(false);
			searchLongPref.setSummary(R.string.mi_PleaseRootFirst);
		}

		SettingsStore.addListener(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		SettingsStore.removeListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		if (preference == taskManagerPref)
		{
			// The checkbox has already toggled when this runs, so unchecked means the user just
			// turned it off.
			if (!taskManagerPref.isChecked())
				shortcutController.resetHomeKey();
			else
			{
				// Status -1 undoes the tick; status 1 needs another step, which is saved for
				// onResume; any other status falls through to return true.
				int[] result = shortcutController.setupHomeKey(0);
				if (result[0] == -1)
				{
					taskManagerPref.setChecked(false);
					return true;
				} else if (result[0] == 1)
				{
					pendingAction = HomeKeyOption.ENABLE_HOME_KEY;
					pendingIndex = result[1];
					return true;
				}
			}
		} else if (preference == searchLongPref)
		{
			if (!searchLongPref.isChecked())
				shortcutController.resetSearchKey();
			else
			{
				int[] result = shortcutController.setupSearchKey(0);
				if (result[0] == -1)
				{
					searchLongPref.setChecked(false);
					return true;
				} else if (result[0] == 1)
				{
					pendingAction = HomeKeyOption.ENABLE_SEARCH_KEY;
					pendingIndex = result[1];
					return true;
				}
			}
		} else if (preference == homeMethodPref)
			shortcutController.showTaskManagerModeDialog();
		else if (preference == defaultLauncherPref)
			shortcutController.showLauncherChooser();

		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (pendingAction != null)
		{
			// State is refreshed before the step is retried, so setup sees changes made while the
			// user was away.
			shortcutController.refresh(true, true, true, true);
			int[] result;
			if (pendingAction == HomeKeyOption.ENABLE_HOME_KEY)
				result = shortcutController.setupHomeKey(pendingIndex);
			else
				result = shortcutController.setupSearchKey(pendingIndex);

			// Example: status 1 with index 2 keeps the action pending at step 2; any other status
			// ends the pending setup.
			if (result[0] == 1)
				pendingIndex = result[1];
			else
			{
				pendingAction = null;
				pendingIndex = 0;
			}
		}

		refreshSummaries();
	}

	private void refreshSummaries()
	{
		KeyBindingState keyBindingState = shortcutController.getState();
		// The checkboxes show whether this app currently holds each key, not their saved
		// preference values.
		taskManagerPref.setChecked(keyBindingState.homeIsSelf);

		searchLongPref.setChecked(keyBindingState.searchIsSelf);

		// The summary is the default launcher's label, or empty if that launcher is not among the
		// known launchers.
		CharSequence homeLabel = keyBindingState.homeLaunchers.get(keyBindingState.defaultHomeLauncher);
		if (homeLabel == null)
			defaultLauncherPref.setSummary("");
		else
			defaultLauncherPref.setSummary(homeLabel);

		// Mode 0 is described as the float window; any other mode is described as the activity.
		if (keyBindingState.taskManagerMode == 0)
			homeMethodPref.setSummary(R.string.ln_SummaryHomeLaunchWindow);
		else
			homeMethodPref.setSummary(R.string.ln_SummaryHomeLaunchActivity);
	}

	@Override
	public final void onSettingChanged(SettingEntry setting)
	{
		// Only these two keys affect the summaries; other setting changes are ignored.
		if (setting.matchesKey("home_launch_task_manager_mode")
				|| setting.matchesKey("default_home_launcher"))
			refreshSummaries();
	}
}
