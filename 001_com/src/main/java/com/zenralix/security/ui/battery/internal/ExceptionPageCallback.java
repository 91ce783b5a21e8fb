/*
 * Connects entry items on the first exception page to the exception being edited and to the pager.
 * Item 0 toggles in place; items 1 to 3 open a second page holding the battery, screen or app-list
 * subview. Checking an item writes its setting into the exception, using tmpBatteryMode or
 * tmpScreenMode that the mode select listeners store.
 */
package com.zenralix.security.ui.battery.internal;

import android.text.format.DateUtils;
import android.widget.FrameLayout;

import com.zenralix.security.ui.widgets.EntryActionListener;

final class ExceptionPageCallback implements EntryActionListener {

	final TriggerExceptionItems exceptionItems;

	ExceptionPageCallback(TriggerExceptionItems v) {
		exceptionItems = v;
	}

	public final void onItemCheckedChanged(int item, boolean checked) {
		switch (item) {
		case 0:
			// Both times are cleared first, so unchecking leaves none; checking sets a start of 23
			// hours and an end of 7 hours, 82800000 and 25200000 ms.
			exceptionItems.exception.clearStartTime();
			exceptionItems.exception.clearEndTime();
			if (checked) {
				exceptionItems.exception.setStartTime(23 * DateUtils.HOUR_IN_MILLIS);
				exceptionItems.exception.setEndTime(7 * DateUtils.HOUR_IN_MILLIS);
			}
			break;

		case 1:
			exceptionItems.exception.clearType();
			// The type comes from tmpBatteryMode, set when a battery mode was chosen.
			if (checked) {
				exceptionItems.exception.setType(exceptionItems.tmpBatteryMode);
			}
			break;

		case 2:
			exceptionItems.exception.clearMode();
			if (checked) {
				exceptionItems.exception.setMode(exceptionItems.tmpScreenMode);
			}
			break;

		default:
			break;
		}
	}

	public final void onItemClicked(int item) {
		if (item == 0) {
			exceptionItems.entry.toggle(item);
		} else {
			// pageCnt becomes 2 and the adapter is notified before switching, so page 1 exists
			// when setCurrentItem moves to it.
			exceptionItems.pageCnt = 2;
			exceptionItems.getAdapter().notifyDataSetChanged();
			if (item == 1) {
				// The shared container is emptied before each add, so only one subview is shown.
				exceptionItems.subview.removeAllViews();
				exceptionItems.subview.addView(exceptionItems.batterySubView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				exceptionItems.setCurrentItem(1, true);
			} else if (item == 2) {
				exceptionItems.subview.removeAllViews();
				exceptionItems.subview.addView(exceptionItems.screenSubView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				exceptionItems.setCurrentItem(1, true);
			} else if (item == 3) {
				exceptionItems.subview.removeAllViews();
				exceptionItems.subview.addView(exceptionItems.applist, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				exceptionItems.setCurrentItem(1, true);
				// Opening the app list also starts loader 99.
				exceptionItems.loaderManager.getLoader(99).startLoading();
			}
		}
	}
}
