package com.zenralix.security.ui.widgets;

/**
 * Told the position an IcsSpinner's user picked.
 */
public interface SpinnerSelectionListener {
	void onItemSelected(int position);
}
