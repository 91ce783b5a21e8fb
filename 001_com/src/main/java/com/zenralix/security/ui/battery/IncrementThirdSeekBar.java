/*
 * Each click raises the mode editor's seekBarFive by one step; the seek bar itself keeps the
 * progress from going above its maximum.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class IncrementThirdSeekBar implements OnClickListener {
	final BatteryModeEditorActivity activity;

	IncrementThirdSeekBar(BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.seekBarFive.setProgress(1 + activity.seekBarFive.getProgress());
	}

}
