/*
 * Sets or clears one action flag on the schedule as checkbox B changes. The value it passes
 * differs from those used by checkboxes A and C, so this checkbox controls only its own flag.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class OptionCheckedListenerB implements OnCheckedChangeListener {
	final BatteryTriggerEditorView            panel;
	
	OptionCheckedListenerB(BatteryTriggerEditorView panel) {
		this.panel = panel;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		panel.activity.schedule
                .setAction(
                        536870912,
                        isChecked);
	}
}
