/*
 * Opens the mode editor with no extra_mode_id when the attached view is clicked, unlike list row
 * clicks, which always pass a mode id.
 */
package com.zenralix.security.ui.battery;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class NewModeClickListener implements OnClickListener {
	final BatteryModeListActivity activity;

	NewModeClickListener(final BatteryModeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.startActivity(new Intent(this.activity, BatteryModeEditorActivity.class));
	}
}
