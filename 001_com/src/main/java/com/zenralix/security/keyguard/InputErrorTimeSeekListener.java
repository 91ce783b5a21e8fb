/*
 * Keeps a label in step with a seek bar: on each change it shows a fixed string resource followed
 * by the table value at the bar's position.
 */
package com.zenralix.security.keyguard;

import android.widget.SeekBar;
import android.widget.TextView;

final class InputErrorTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final PrivateKeyguardSettingActivity activity;
	private final TextView textView;
	/**
	 * Indexed directly by progress, so it needs at least max+1 entries or the lookup throws.
	 */
	private final int[] values;

	InputErrorTimeSeekListener(PrivateKeyguardSettingActivity activity, TextView textView, int[] values) {
		this.activity = activity;
		this.textView = textView;
		this.values = values;
	}

	/**
	 * With values {10, 20, 30} and progress 0, the label reads as the resource text followed by
	 * 10.
	 */
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		textView.setText(new StringBuilder(String.valueOf(activity.getString(2131231546)))
				.append(values[progress]).toString());
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
