/*
 * Sets or clears one action flag on the schedule as checkbox C changes. The value it passes
 * differs from those used by checkboxes A and B, so this checkbox controls only its own flag.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class OptionCheckedListenerC implements OnCheckedChangeListener {
	final BatteryTriggerEditorView            panel;
	
	OptionCheckedListenerC(BatteryTriggerEditorView panel) {
		this.panel = panel;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		panel.activity.schedule
                .setAction(
                        1073741824,
                        isChecked);
	}
}
