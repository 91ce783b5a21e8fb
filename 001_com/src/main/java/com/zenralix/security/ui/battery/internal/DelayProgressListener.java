/*
 * Keeps the editor's delay description in step with the delay seek bar.
 */
package com.zenralix.security.ui.battery.internal;

import android.widget.SeekBar;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.utility.TimeUtils;

final class DelayProgressListener implements SeekBar.OnSeekBarChangeListener {

	final TriggerExtraEditorView extraEditor;

	DelayProgressListener(TriggerExtraEditorView v) {
		extraEditor = v;
	}

	public final void onProgressChanged(SeekBar seek, int progress, boolean flag) {
		// Each step is ten seconds: progress 3 formats 30000 ms, and the text also names the
		// condition through describeLimit.
		if (progress > 0) {
			extraEditor.delayDes
					.setText(extraEditor.getContext().getString(
							R.string.power_doctor_trigger_rule_extra_delayis,
							BatteryMessages.describeLimit(extraEditor.condition),
							TimeUtils.formatDurationDefault(10000L * progress)));
		} else {
			// Zero progress shows the separate none string.
			extraEditor.delayDes.setText(R.string.power_doctor_trigger_rule_extra_delayis_none);
		}
	}

	public final void onStartTrackingTouch(SeekBar seek) {}

	public final void onStopTrackingTouch(SeekBar seek) {}
}
