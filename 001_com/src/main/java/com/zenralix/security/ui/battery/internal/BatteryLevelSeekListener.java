/*
 * Writes each move of the seek bar into the shared builder and refreshes the editor.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.SeekBar;

final class BatteryLevelSeekListener implements SeekBar.OnSeekBarChangeListener {

	final TriggerConditionBatteryEditorView batteryEditor;

	BatteryLevelSeekListener(TriggerConditionBatteryEditorView def) {
		batteryEditor = def;
	}

	public final void onProgressChanged(SeekBar seekbar, int progress, boolean flag) {
		// Progress is offset by 10: progress 0 gives 10, progress 90 gives 100.
		int level = 10 + progress;
		batteryEditor.builder.setTemperature(level);
		// A level with bit 2 set is switched to 1 once the value reaches 100;
		// BatteryModeClickListener likewise avoids 2 at 100 or more.
		if (batteryEditor.builder.hasLevel() && (batteryEditor.builder.getLevel() & 2) != 0 && level >= 100)
			batteryEditor.builder.setLevel(1);
		batteryEditor.refreshLevel();
	}

	public final void onStartTrackingTouch(SeekBar seekbar) {}

	public final void onStopTrackingTouch(SeekBar seekbar) {}

}
