/*
 * Works like the charging listener but writes 0: becoming checked clears the builder and sets
 * voltage to 0, and every change refreshes the level view.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class BatteryDischargingCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TriggerConditionBatteryEditorView batteryEditor;

	BatteryDischargingCheckListener(TriggerConditionBatteryEditorView def) {
		batteryEditor = def;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			batteryEditor.builder.clearAll();
			batteryEditor.builder.setVoltage(0);
		}
		batteryEditor.refreshLevel();
	}
}
