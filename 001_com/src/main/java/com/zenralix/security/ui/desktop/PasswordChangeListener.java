/*
 * Handles the password on/off preference. Turning it on with no stored keyguard (row id below 0)
 * opens the keyguard guide. Every other change clears the keyguard, stores use_password as false,
 * refreshes the password items and closes the screen.
 */
package com.zenralix.security.ui.desktop;

import android.content.Intent;
import android.preference.Preference;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.keyguard.EntryKeyguardGuideActivity;
import com.zenralix.security.keyguard.KeyguardDbHelper;

final class PasswordChangeListener implements Preference.OnPreferenceChangeListener
{
	final PasswordSettingsActivity activity;

	PasswordChangeListener(PasswordSettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		boolean active = (Boolean)newValue;
		if (active && KeyguardDbHelper.loadKeyguard().getRowId() < 0L)
		{
			activity.startActivity(new Intent(activity, EntryKeyguardGuideActivity.class));
		}
		else
		{
			KeyguardDbHelper.clearKeyguard();
			SettingsStore.setBoolean("use_password", false);
			activity.updatePasswordItems(active);
			activity.finish();
		}
		// Returning true lets the preference keep the new value.
		return true;
	}
}
