/*
 * Opens BatteryAvailableTimeActivity from the held battery main activity whenever the listened
 * view is clicked.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class AvailableTimeClickListener implements OnClickListener {
	final BatteryMainActivity activity;

	AvailableTimeClickListener(BatteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity,
				BatteryAvailableTimeActivity.class));
	}
}
