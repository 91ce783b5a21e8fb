/*
 * Maps a volume seek bar to one slot of the mode's volumes and shows the value as a percentage of
 * that bar's maximum.
 */
package com.zenralix.security.ui.battery;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

final class PercentProgressListener implements OnSeekBarChangeListener {
	final BatteryModeEditorActivity activity;
	/**
	 * Picks which of the mode's volume slots this bar writes to.
	 */
	private final int index;

	private final TextView valueText;
	private final int formatResId;
	/**
	 * The divisor for the percentage, so it must not be zero.
	 */
	private final int maxValue;

	PercentProgressListener(final BatteryModeEditorActivity activity, final int index, final TextView valueText,
			final int formatResId, final int maxValue) {
		this.activity = activity;
		this.index = index;
		this.valueText = valueText;
		this.formatResId = formatResId;
		this.maxValue = maxValue;
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
		// Stores the raw bar progress, not the percentage shown to the user.
		this.activity.mode.setVolume(progress, this.index);
		this.activity.commentEditText.setHint(this.activity.mode.getDescription());
		// The integer percentage drops any remainder: progress 7 with maxValue 15 gives 700 / 15 =
		// 46, which is formatted into the string resource.
		this.valueText.setText(this.activity.getString(this.formatResId, progress * 100 / this.maxValue));
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
	}

}
