/*
 * Spinner listener that ignores selections and, when nothing is selected, moves the given spinner
 * back to its first item.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class ResetSpinnerListener implements AdapterView.OnItemSelectedListener {
	final BlackWhiteListFragment owner;
	/**
	 * This is the spinner that gets reset, not necessarily the one that raised the event.
	 */
	private final Spinner spinner;

	ResetSpinnerListener(BlackWhiteListFragment owner, Spinner s) {
		this.owner = owner;
		this.spinner = s;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {

	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
		spinner.setSelection(0);
	}
}
