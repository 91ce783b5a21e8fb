/*
 * Copies the editor's check box for switch bit 8 into the mode, refreshes the comment hint, and
 * warns when the device lacks a settings widget.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

final class Flag8ToggleListener implements OnCheckedChangeListener {
	final BatteryModeEditorActivity activity;

	Flag8ToggleListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Only bit 8 of the mode's switches changes.
		this.activity.mode.setSwitch(8, isChecked);
		this.activity.commentEditText.setHint(this.activity.mode.getDescription());
		// The bit is stored either way; the toast is a notice only and leaves the checked state in
		// place.
		if (!this.activity.deviceSettings.hasSettingsWidget())
			Toast.makeText(this.activity, 2131231155, Toast.LENGTH_SHORT).show();
	}
}
