/*
 * Drives the mode's configured brightness from the brightness seek bar, updating text and hint
 * while dragging and applying the value only once the drag ends.
 */
package com.zenralix.security.ui.battery;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.zenralix.security.service.battery.util.BatteryMessages;

final class TimeSeekBarListener implements OnSeekBarChangeListener {
	final BatteryModeEditorActivity activity;

	TimeSeekBarListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Bar position 0 maps to the config's minimum brightness, so with a minimum of 20,
		// progress 30 stores 50.
		this.activity.mode.setCfgBright(progress + this.activity.config.getMinBright());
		this.activity.brightnessText.setText(BatteryMessages.formatPercentText(this.activity.mode.getCfgBright()));
		this.activity.commentEditText.setHint(this.activity.mode.getDescription());
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
		// Applies the brightness only when the drag ends, so intermediate positions just update
		// the label and the stored value; changes made through setProgress alone never reach this
		// method.
		this.activity.applyBrightness(this.activity.mode.getCfgBright());
	}
}
