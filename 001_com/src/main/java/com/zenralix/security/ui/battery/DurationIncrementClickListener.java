/*
 * Raises the delay seek bar by one minute. SeekBar clamps the value at its maximum of 30, and its
 * change listener updates the schedule and the label.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

final class DurationIncrementClickListener implements OnClickListener {
	final BatteryNightModeEditorView panel;
	
	DurationIncrementClickListener(BatteryNightModeEditorView panel) {
		this.panel = panel;
	}
	@Override
	public final void onClick(View v) {
		panel.durationSeekBar.setProgress(1 + panel.durationSeekBar.getProgress());
	}
}
