/*
 * Rebuilds the schedule's start time from both start pickers when the hour changes, ignoring the
 * passed old and new values: 9 h and 5 min give 32,400,000 + 300,000 = 32,700,000 ms. The name
 * hint is then refreshed from the schedule.
 */
package com.zenralix.security.ui.battery;

import android.text.format.DateUtils;

import com.zenralix.security.ui.widgets.ValueCallback;

final class StartHourChangeListener implements ValueCallback {
	final BatteryNightModeEditorView panel;

	StartHourChangeListener(BatteryNightModeEditorView panel) {
		this.panel = panel;
	}

	@Override
	public final void onValueChanged(int oldValue, int newValue) {
		panel.activity.schedule.setStartTime(panel.startHourPicker.getValue()
				* DateUtils.HOUR_IN_MILLIS
				+ panel.startMinutePicker.getValue() * DateUtils.MINUTE_IN_MILLIS);
		panel.activity.editOne.setHint(panel.activity.schedule
				.getModeName());
	}
}
