/*
 * Each click lowers the mode editor's seekBarTwo by one step; the seek bar itself keeps the
 * progress from going below zero.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class DecrementFirstSeekBar implements OnClickListener {
	final BatteryModeEditorActivity activity;

	DecrementFirstSeekBar(BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.seekBarTwo.setProgress(-1 + activity.seekBarTwo.getProgress());
	}
}
