/*
 * Stores the chosen battery mode in tmpBatteryMode, returns the pager to its first page, sets
 * entry item 1's text and checks that item.
 */
package com.zenralix.security.ui.battery.internal;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.EntryActionListener;

final class BatteryModeSelectListener implements EntryActionListener {

	final TriggerExceptionItems exceptionItems;

	BatteryModeSelectListener(TriggerExceptionItems v) {
		exceptionItems = v;
	}

	public final void onItemCheckedChanged(int item, boolean checked) {
	}

	public final void onItemClicked(int item) {
		// ExceptionPageCallback copies tmpBatteryMode into the exception when item 1 becomes
		// checked.
		exceptionItems.tmpBatteryMode = item;
		exceptionItems.setCurrentItem(0, true);
		// Index 0 picks one string and every other index picks the other.
		exceptionItems.entry
				.getTopLineTextView(1)
				.setText(
						item == 0 ? R.string.power_doctor_battery_exception_speedon
								: R.string.power_doctor_battery_exception_speedoff);
		exceptionItems.entry.setChecked(1, true);
	}
}
