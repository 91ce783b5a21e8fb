package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zenralix.security.service.battery.util.BatteryMessages;

/**
 * Toggles between automatic and manual brightness editing.
 */
final class ModeSwitchListener implements OnCheckedChangeListener {
	final BatteryModeEditorActivity activity;

	ModeSwitchListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// While checked, the manual brightness controls are disabled.
		this.activity.brightnessBar.setEnabled(!isChecked);
		this.activity.manualRow.setEnabled(!isChecked);
		this.activity.manualDetailRow.setEnabled(!isChecked);
		// the stored brightness value is negated on every toggle
		this.activity.editedMode.setCfgBright(-this.activity.editedMode.getCfgBright());
		// A second toggle negates the value again and restores the original number. The negated
		// value is shown and applied at once.
		this.activity.brightnessText.setText(BatteryMessages.formatBrightness(this.activity.editedMode.getCfgBright()));
		this.activity.applyBrightness(this.activity.editedMode.getCfgBright());
		this.activity.descriptionView.setHint(this.activity.editedMode.getDescription());
	}
}
