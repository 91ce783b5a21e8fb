/*
 * Copies the editor's check box for switch bit 4 into the mode and refreshes the comment hint.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class Flag4ToggleListener implements OnCheckedChangeListener {
	final BatteryModeEditorActivity activity;

	Flag4ToggleListener(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Only bit 4 of the mode's switches changes; the other bits are left as they are.
		this.activity.mode.setSwitch(4, isChecked);
		// Rebuilding the hint keeps an empty comment field previewing the current description.
		this.activity.commentEditText.setHint(this.activity.mode.getDescription());
	}
}
