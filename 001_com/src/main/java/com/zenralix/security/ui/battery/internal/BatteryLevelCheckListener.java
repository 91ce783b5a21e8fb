/*
 * When its button becomes checked, rebuilds the condition from the level seek bar; every change
 * then refreshes the editor.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.CompoundButton;

final class BatteryLevelCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TriggerConditionBatteryEditorView batteryEditor;

	BatteryLevelCheckListener(TriggerConditionBatteryEditorView def) {
		batteryEditor = def;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			batteryEditor.builder.clearAll();
			// The stored value sits 10 above the seek bar progress, so progress 35 stores 45.
			batteryEditor.builder.setTemperature(10 + batteryEditor.levelSeekBar.getProgress());
			// At the bar's maximum the level field is also set to 1.
			if (batteryEditor.levelSeekBar.getProgress() == batteryEditor.levelSeekBar.getMax())
				batteryEditor.builder.setLevel(1);
		}
		batteryEditor.refreshLevel();
	}
}
