/*
 * Nudges the editor's brightness bar down by three when the attached view is clicked.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class DecreaseStepListener implements OnClickListener {
	final BatteryModeEditorActivity activity;

	DecreaseStepListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// A coarse step: progress 10 becomes 7, and progress 2 is clamped by SeekBar to 0 rather
		// than going negative.
		this.activity.brightnessBar.setProgress(this.activity.brightnessBar.getProgress()
				- 3);
	}
}
