/*
 * Editor action listener that handles nothing; returning false leaves every IME action to the text
 * view's default behaviour.
 */
package com.zenralix.security.ui.phone2;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final RealtimeMarkerActivity2 activity;

	SearchEditorActionListener(RealtimeMarkerActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		return false;
	}
}
