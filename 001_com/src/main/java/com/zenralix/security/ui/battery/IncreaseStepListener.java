/*
 * Nudges the editor's brightness bar up by three when the attached view is clicked.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class IncreaseStepListener implements OnClickListener {
	final BatteryModeEditorActivity activity;

	IncreaseStepListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// A coarse step: progress 10 becomes 13, and a value within three of the maximum is
		// clamped by SeekBar to the maximum.
		this.activity.brightnessBar.setProgress(this.activity.brightnessBar.getProgress()
				+ 3);
	}
}
