/*
 * Nudges the editor's brightness bar down by one when the attached view is clicked.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class DecreaseOneListener implements OnClickListener {
	final BatteryModeEditorActivity activity;

	DecreaseOneListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// SeekBar clamps setProgress to its range, so clicking at zero leaves the bar at zero, and
		// any change listener on the bar runs as it would for a drag.
		this.activity.brightnessBar.setProgress(this.activity.brightnessBar.getProgress() - 1);
	}
}
