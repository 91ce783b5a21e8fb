/*
 * Shows the clear button while the search field has text and hides it when the field is empty;
 * only afterTextChanged does any work.
 */
package com.zenralix.security.ui.phone2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
	final RealtimeMarkerActivity2 activity;

	SearchTextWatcher(RealtimeMarkerActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		String text = editable.toString();

		// The hidden state uses GONE, so the button takes no space while the field is empty.
		if (text.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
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
