package com.zenralix.security.keyguard;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.ui.privatephone.PrivatePhoneState;

/**
 * Opens the private train activity with type 1, active set and origin 0. The setting screen stays
 * open beneath it.
 */
final class PrivateSettingTypeOneListener implements View.OnClickListener {
	final PrivateKeyguardSettingActivity activity;

	PrivateSettingTypeOneListener(PrivateKeyguardSettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The account extra is the value getMode returns at click time, so training targets
		// whichever mode is current.
		activity.startActivity(new Intent(activity, PrivateKeyguardTrainActivity.class)
				.putExtra("extra_type", 1)
				.putExtra("extra_account", PrivatePhoneState.getMode())
				.putExtra("extra_active", true)
				.putExtra("extra_from", 0));
	}
}
