/*
 * Maps the duration seek bar to the mode's lock time and updates both the duration label and the
 * comment hint as the bar moves.
 */
package com.zenralix.security.ui.battery;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.zenralix.security.service.battery.util.BatteryMessages;

final class DurationSeekBarListener implements OnSeekBarChangeListener {
	final BatteryModeEditorActivity activity;

	DurationSeekBarListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Each bar step adds 10000 on top of a base of 10000, so progress 0 gives 10000 and
		// progress 5 gives 60000; zero is never reachable.
		this.activity.mode.setLockTime(10000 + progress * 10000);
		this.activity.durationText.setText(BatteryMessages.formatDuration(this.activity.mode.getLockTime()));
		// The hint is rebuilt from the mode's description so an empty comment field previews the
		// new setting.
		this.activity.commentEditText.setHint(this.activity.mode.getDescription());
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
	}
}
