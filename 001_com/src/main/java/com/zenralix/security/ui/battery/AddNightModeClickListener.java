/*
 * Opens the night mode editor with an Intent that carries no extras, so unlike
 * NightModeEditClickListener it passes no extra_mode_id for an existing schedule.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class AddNightModeClickListener implements OnClickListener {
	final BatteryNightModeListActivity activity;
	
	AddNightModeClickListener(BatteryNightModeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity,
				BatteryNightModeEditorActivity.class));

	}
}
