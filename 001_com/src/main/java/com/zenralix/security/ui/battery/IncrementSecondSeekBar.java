/*
 * Each click raises the mode editor's seekBarFour by one step; the seek bar itself keeps the
 * progress from going above its maximum.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class IncrementSecondSeekBar implements OnClickListener {
	final BatteryModeEditorActivity activity;

	IncrementSecondSeekBar(BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.seekBarFour.setProgress(1 + activity.seekBarFour.getProgress());
	}
}
