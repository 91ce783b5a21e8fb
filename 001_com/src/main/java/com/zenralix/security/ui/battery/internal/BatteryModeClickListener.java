/*
 * Cycles the builder's level value on each click and refreshes the editor.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class BatteryModeClickListener implements View.OnClickListener {

	final TriggerConditionBatteryEditorView batteryEditor;

	BatteryModeClickListener(TriggerConditionBatteryEditorView def) {
		batteryEditor = def;
	}

	public final void onClick(View view) {
		// Checks run in order: unset or bit 4 goes to 1; bit 1 goes to 2, or to 4 when the value
		// is 100 or more; anything else goes to 4. Below 100 this cycles 1, 2, 4, 1.
		if (!batteryEditor.builder.hasLevel()) {
			batteryEditor.builder.setLevel(1);
		} else if ((batteryEditor.builder.getLevel() & 4) != 0) {
			batteryEditor.builder.setLevel(1);
		} else if ((batteryEditor.builder.getLevel() & 1) != 0) {
			if (batteryEditor.builder.getTemperature() >= 100)
				batteryEditor.builder.setLevel(4);
			else
				batteryEditor.builder.setLevel(2);
		} else {
			batteryEditor.builder.setLevel(4);
		}
		batteryEditor.refreshLevel();
	}
}
