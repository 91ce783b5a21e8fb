/*
 * When its button becomes checked, clears the shared condition builder and sets its voltage field
 * to 1; any change, unchecking included, refreshes the editor's level view.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class BatteryChargingCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TriggerConditionBatteryEditorView batteryEditor;

	BatteryChargingCheckListener(TriggerConditionBatteryEditorView def) {
		batteryEditor = def;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			batteryEditor.builder.clearAll();
			batteryEditor.builder.setVoltage(1);
		}
		batteryEditor.refreshLevel();
	}
}
