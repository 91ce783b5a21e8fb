/*
 * Reacts to a switch in the mode editor. Checked disables the second seek bar and its step
 * buttons, shrinks the helper section and clears mode switch 0x80000. Unchecked does the reverse
 * and shows the volume as a percentage.
 */
package com.zenralix.security.ui.battery;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zenralix.security.R;

final class ModeEnabledListener implements OnCheckedChangeListener {
	final BatteryModeEditorActivity activity;

	ModeEnabledListener(BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.collapseHelper.setExpanded(!isChecked);
		activity.seekBarTwo.setEnabled(!isChecked);
		activity.incrementFirstView.setEnabled(!isChecked);
		activity.decrementFirstView.setEnabled(!isChecked);
		// 0x80000 equals 524288, the same switch that ModeSaveListener tests with isSwitch524288
		// before it clears volumes.
		activity.mode.setSwitch(0x80000, !isChecked);
		if (isChecked) {
			activity.valueTwo.setText(R.string.battery_volume_summary_disabled);
		} else {
			activity.nameEditText.setHint(activity.mode.getDescription());
			// The percent is progress times 100 over mode.getVolume(2) in integer math; for
			// example, progress 7 of 15 gives 700 / 15 = 46.
			activity.valueTwo.setText(activity.getString(
					R.string.battery_volume_summary, new Object[] { Integer
							.valueOf(activity.seekBarTwo.getProgress() * 100
									/ activity.mode.getVolume(2)) }));
		}
	}

}
