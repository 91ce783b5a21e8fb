/*
 * Sets or clears one action flag on the schedule as checkbox A changes. The value it passes
 * differs from those used by checkboxes B and C, so this checkbox controls only its own flag.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class OptionCheckedListenerA implements OnCheckedChangeListener {
	final BatteryTriggerEditorView            panel;
	
	OptionCheckedListenerA(BatteryTriggerEditorView panel) {
		this.panel = panel;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		panel.activity.schedule
                .setAction(
                        268435456,
                        isChecked);
	}
}
