/*
 * Handles a click on the private guide by opening the private train activity with type 2, account
 * 1, active set and origin 1.
 */
package com.zenralix.security.keyguard;

import android.content.Intent;
import android.view.View;

final class PrivateGuideTypeTwoListener implements View.OnClickListener {
	final PrivateKeyguardGuideActivity activity;

	PrivateGuideTypeTwoListener(PrivateKeyguardGuideActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, PrivateKeyguardTrainActivity.class)
				.putExtra("extra_type", 2)
				.putExtra("extra_account", 1L)
				.putExtra("extra_active", true)
				.putExtra("extra_from", 1));
		// Finishing the guide removes it from the back stack, so leaving the train screen does not
		// return to it.
		activity.finish();
	}
}
