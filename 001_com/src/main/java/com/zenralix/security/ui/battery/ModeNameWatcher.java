/*
 * Copies the name field's text into the edited mode's comment as the user types.
 */
package com.zenralix.security.ui.battery;

import android.text.Editable;
import android.text.TextWatcher;

final class ModeNameWatcher implements TextWatcher {
	final BatteryModeEditorActivity activity;

	ModeNameWatcher(final BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		// Runs after every edit and copies the whole current text, so the mode always holds what
		// the field shows, including an empty string.
		this.activity.mode.setComment(s.toString());
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}
}
