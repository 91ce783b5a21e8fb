/*
 * Rebuilds the schedule's end time from both end pickers whenever the hour changes, ignoring the
 * passed values: 6 h and 45 min give 21,600,000 + 2,700,000 = 24,300,000 ms. The name hint is then
 * refreshed from the schedule.
 */
package com.zenralix.security.ui.battery;

import android.text.format.DateUtils;

import com.zenralix.security.ui.widgets.ValueCallback;

final class EndHourChangeListener implements ValueCallback {
	final BatteryNightModeEditorView panel;

	EndHourChangeListener(BatteryNightModeEditorView panel) {
		this.panel = panel;
	}

	@Override
	public final void onValueChanged(int oldValue, int newValue) {
		panel.activity.schedule.setEndTime(panel.endHourPicker.getValue()
				* DateUtils.HOUR_IN_MILLIS
				+ panel.endMinutePicker.getValue() * DateUtils.MINUTE_IN_MILLIS);
		panel.activity.editOne.setHint(panel.activity.schedule
				.getModeName());
	}
}
