package com.zenralix.security.keyguard;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a short toast with a fixed string resource on the setting screen each time the view is
 * clicked.
 */
final class PrivateSettingToastListener implements View.OnClickListener {
	final PrivateKeyguardSettingActivity activity;

	PrivateSettingToastListener(PrivateKeyguardSettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Toast.makeText(activity, 2131232271, Toast.LENGTH_SHORT).show();
	}
}
