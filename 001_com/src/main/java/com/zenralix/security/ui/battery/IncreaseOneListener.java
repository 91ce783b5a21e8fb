/*
 * Nudges the editor's brightness bar up by one when the attached view is clicked.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class IncreaseOneListener implements OnClickListener {
	final BatteryModeEditorActivity activity;

	IncreaseOneListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// SeekBar clamps setProgress at its maximum, so clicking at the top leaves the bar
		// unchanged, and any change listener on the bar runs as for a drag.
		this.activity.brightnessBar.setProgress(this.activity.brightnessBar.getProgress() + 1);
	}
}
