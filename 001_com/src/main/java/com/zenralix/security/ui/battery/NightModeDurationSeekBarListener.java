/*
 * Turns the delay seek bar's minute value into the schedule's delay in milliseconds and updates
 * the label. Because fromUser is not checked, it reacts both to user drags and to setProgress
 * calls such as those from the plus and minus buttons.
 */
package com.zenralix.security.ui.battery;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.zenralix.security.service.battery.util.BatteryMessages;

final class NightModeDurationSeekBarListener implements OnSeekBarChangeListener {
	final BatteryNightModeEditorView panel;
	
	NightModeDurationSeekBarListener(BatteryNightModeEditorView panel) {
		this.panel = panel;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is in minutes
		panel.activity.schedule.setDelayTime((long) (60000 * progress));
		// At the maximum of 30 the delay is 1,800,000 ms, and the label is formatted from that
		// stored value.
		panel.durationText.setText(BatteryMessages.formatDurationText(panel.activity.schedule.getDelayTime()));		
	}
}
