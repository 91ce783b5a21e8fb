package com.zenralix.security.keyguard;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.ui.privatephone.PrivatePhoneState;

/**
 * Opens the private train activity with type 3 and origin 0. Unlike types 1 and 2, active is
 * false. The setting screen stays open.
 */
final class PrivateSettingTypeThreeListener implements View.OnClickListener {
	final PrivateKeyguardSettingActivity activity;

	PrivateSettingTypeThreeListener(PrivateKeyguardSettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The account extra is the value getMode returns at click time, so training targets
		// whichever mode is current.
		activity.startActivity(new Intent(activity, PrivateKeyguardTrainActivity.class)
				.putExtra("extra_type", 3)
				.putExtra("extra_account", PrivatePhoneState.getMode())
				.putExtra("extra_active", false)
				.putExtra("extra_from", 0));
	}
}
