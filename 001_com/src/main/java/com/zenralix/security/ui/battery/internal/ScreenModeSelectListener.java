/*
 * Stores the chosen screen mode in tmpScreenMode, returns to the first page, sets entry item 2's
 * text and checks it; ExceptionPageCallback copies tmpScreenMode into the exception on that check.
 */
package com.zenralix.security.ui.battery.internal;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.EntryActionListener;

final class ScreenModeSelectListener implements EntryActionListener {

	final TriggerExceptionItems exceptionItems;

	ScreenModeSelectListener(TriggerExceptionItems v) {
		exceptionItems = v;
	}

	public final void onItemCheckedChanged(int item, boolean checked) {
	}

	public final void onItemClicked(int item) {
		exceptionItems.tmpScreenMode = item;
		exceptionItems.setCurrentItem(0, true);
		// Index 0 picks one string and any other index picks the other.
		exceptionItems.entry
				.getTopLineTextView(2)
				.setText(
						item == 0 ? R.string.power_doctor_screen_exception_alwayson
								: R.string.power_doctor_screen_exception_alwaysoff);
		exceptionItems.entry.setChecked(2, true);
	}
}
