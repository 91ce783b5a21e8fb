/*
 * Lowers the delay seek bar by one minute. SeekBar clamps the value at 0, and the bar's change
 * listener then updates the schedule and the label.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class DurationDecrementClickListener implements OnClickListener {
	final BatteryNightModeEditorView panel;

	DurationDecrementClickListener(BatteryNightModeEditorView panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.durationSeekBar
				.setProgress(-1 + panel.durationSeekBar.getProgress());
	}
}
