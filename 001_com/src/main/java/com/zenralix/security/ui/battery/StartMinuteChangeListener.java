package com.zenralix.security.ui.battery;

import android.text.format.DateUtils;

import com.zenralix.security.ui.widgets.ValueCallback;

final class StartMinuteChangeListener implements ValueCallback {
	final BatteryNightModeEditorView panel;

	StartMinuteChangeListener(BatteryNightModeEditorView panel) {
		this.panel = panel;
	}

	@Override
	public final void onValueChanged(int oldValue, int newValue) {
		// Wrap detection compares against the picker's own bounds: its default minimum and the
		// maximum of 59.
		final int min = panel.startMinutePicker.getMinValue();
		final int max = panel.startMinutePicker.getMaxValue();

		// The minutes wrapped around: carry into the hour picker
		if (oldValue == max && newValue == min) {
			// On a wrap the hour picker moves too; the schedule below takes both pickers.
			panel.startHourPicker.setValue(panel.startHourPicker.getValue() + 1);
		} else if (oldValue == min && newValue == max) {
			panel.startHourPicker.setValue(panel.startHourPicker.getValue() - 1);
		}

		// For example, pickers at 22 and 15 give 79,200,000 + 900,000 = 80,100,000 ms.
		panel.activity.schedule.setStartTime(panel.startHourPicker.getValue()
				* DateUtils.HOUR_IN_MILLIS
				+ panel.startMinutePicker.getValue() * DateUtils.MINUTE_IN_MILLIS);
		panel.activity.editOne.setHint(panel.activity.schedule
				.getModeName());
	}
}
