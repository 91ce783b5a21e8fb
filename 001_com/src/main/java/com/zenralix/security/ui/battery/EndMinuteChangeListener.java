package com.zenralix.security.ui.battery;

import android.text.format.DateUtils;

import com.zenralix.security.ui.widgets.ValueCallback;

final class EndMinuteChangeListener implements ValueCallback {
	final BatteryNightModeEditorView panel;

	EndMinuteChangeListener(BatteryNightModeEditorView panel) {
		this.panel = panel;
	}

	@Override
	public final void onValueChanged(int oldValue, int newValue) {
		// Wrap detection compares against the picker's own bounds: its default minimum and the
		// maximum of 59.
		final int min = panel.endMinutePicker.getMinValue();
		final int max = panel.endMinutePicker.getMaxValue();

		// The minutes wrapped around: carry into the hour picker
		if (oldValue == max && newValue == min) {
			// On a wrap the hour picker moves too; the schedule below takes both pickers.
			panel.endHourPicker.setValue(panel.endHourPicker.getValue() + 1);
		} else if (oldValue == min && newValue == max) {
			panel.endHourPicker.setValue(panel.endHourPicker.getValue() - 1);
		}

		// For example, pickers at 6 and 45 give 21,600,000 + 2,700,000 = 24,300,000 ms.
		panel.activity.schedule.setEndTime(panel.endHourPicker.getValue()
				* DateUtils.HOUR_IN_MILLIS
				+ panel.endMinutePicker.getValue() * DateUtils.MINUTE_IN_MILLIS);
		panel.activity.editOne.setHint(panel.activity.schedule
				.getModeName());
	}
}
