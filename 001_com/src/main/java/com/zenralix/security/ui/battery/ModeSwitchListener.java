/*
 * Switches the editor's brightness between the manual seek bar and an alternate stored state. When
 * the box is checked it disables the bar and both step buttons, flips the stored brightness,
 * applies it at once and refreshes the text and hint.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zenralix.security.service.battery.util.BatteryMessages;

final class ModeSwitchListener implements OnCheckedChangeListener {
	final BatteryModeEditorActivity activity;

	ModeSwitchListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// The checked state locks every manual brightness control, and unchecking enables them
		// again.
		this.activity.brightnessBar.setEnabled(!isChecked);
		this.activity.decreaseStepView.setEnabled(!isChecked);
		this.activity.increaseStepView.setEnabled(!isChecked);
		// the stored brightness value is negated on every toggle
		this.activity.mode.setCfgBright(-this.activity.mode.getCfgBright());
		// A value of 60 becomes -60 when toggled and returns to 60 on the next toggle; the label,
		// the applied brightness and the hint all use the new value.
		this.activity.brightnessText.setText(BatteryMessages.formatPercentText(this.activity.mode.getCfgBright()));
		this.activity.applyBrightness(this.activity.mode.getCfgBright());
		this.activity.commentEditText.setHint(this.activity.mode.getDescription());
	}
}
