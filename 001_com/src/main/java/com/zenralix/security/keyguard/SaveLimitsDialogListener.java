/*
 * Saves the two limits picked in a dialog when its button is clicked. Each limit is read from a
 * table at its seek bar's position, written to the settings store and then shown in a summary
 * label on the reset layout.
 */
package com.zenralix.security.keyguard;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralix.security.SettingsStore;

final class SaveLimitsDialogListener implements DialogInterface.OnClickListener {
	private final int[] inputErrorValues;
	private final SeekBar inputErrorSeek;
	private final int[] forbidValues;
	private final SeekBar forbidSeek;
	final PrivateKeyguardSettingActivity activity;

	SaveLimitsDialogListener(PrivateKeyguardSettingActivity activity, int[] inputErrorValues, SeekBar inputErrorSeek,
			int[] forbidValues, SeekBar forbidSeek) {
		this.activity = activity;
		this.inputErrorValues = inputErrorValues;
		this.inputErrorSeek = inputErrorSeek;
		this.forbidValues = forbidValues;
		this.forbidSeek = forbidSeek;
	}

	/**
	 * Both tables are indexed by current progress, so each must hold at least max+1 entries or the
	 * click throws.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// With inputErrorValues {1, 5, 10} at progress 1, the stored error time is 5.
		SettingsStore
				.setInt("keyguard_input_error_time", this.inputErrorValues[this.inputErrorSeek.getProgress()]);
		// The summary text below reads the same indices again, so the label matches what was just
		// saved.
		SettingsStore
				.setInt("keyguard_forbid_input_times", this.forbidValues[this.forbidSeek.getProgress()]);
		((TextView) this.activity.resetLayout.findViewById(2131558717)).setText(this.activity.getString(
				2131231549,
				new Object[] { Integer.valueOf(this.inputErrorValues[this.inputErrorSeek.getProgress()]),
						Integer.valueOf(this.forbidValues[this.forbidSeek.getProgress()]) }));
	}

}
