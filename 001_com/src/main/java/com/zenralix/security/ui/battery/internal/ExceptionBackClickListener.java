/*
 * Returns the exception pager to its first page, where ExceptionPageChangeListener drops the
 * second page.
 */
package com.zenralix.security.ui.battery.internal;

import android.view.View;

final class ExceptionBackClickListener implements View.OnClickListener {

	final TriggerExceptionItems exceptionItems;

	ExceptionBackClickListener(TriggerExceptionItems v) {
		exceptionItems = v;
	}

	public final void onClick(View v) {
		exceptionItems.setCurrentItem(0, true);
	}
}
