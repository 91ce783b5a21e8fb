/*
 * Routes clicks to the setting activity's static showErrorSettingsDialog, passing that activity
 * in.
 */
package com.zenralix.security.keyguard;

import android.view.View;

final class PrivateSettingResetListener implements View.OnClickListener {
	final PrivateKeyguardSettingActivity activity;

	PrivateSettingResetListener(PrivateKeyguardSettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		PrivateKeyguardSettingActivity.showErrorSettingsDialog(activity);
	}
}
