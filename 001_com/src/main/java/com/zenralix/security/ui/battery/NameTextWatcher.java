/*
 * Copies the name field into the edited mode after each change, so the mode's name follows the
 * text as typed; the before-change and during-change callbacks do nothing.
 */
package com.zenralix.security.ui.battery;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {
	final BatteryModeEditorActivity activity;

	NameTextWatcher(BatteryModeEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.mode.setModeName(s.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
