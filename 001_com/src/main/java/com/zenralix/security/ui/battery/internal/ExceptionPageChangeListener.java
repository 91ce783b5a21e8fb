/*
 * Shrinks the pager back to one page whenever the first page is selected.
 */
package com.zenralix.security.ui.battery.internal;

import android.support.v4.view.ViewPager;

final class ExceptionPageChangeListener implements ViewPager.OnPageChangeListener {

	final TriggerExceptionItems exceptionItems;

	ExceptionPageChangeListener(TriggerExceptionItems v) {
		exceptionItems = v;
	}

	public final void onPageScrollStateChanged(int state) {
		// empty
	}

	public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
		// empty
	}

	public final void onPageSelected(int pos) {
		if (pos == 0) {
			// The count drops to 1 and the shared container is emptied, so the next open from
			// ExceptionPageCallback starts clean.
			exceptionItems.pageCnt = 1;
			exceptionItems.subview.removeAllViews();
			exceptionItems.getAdapter().notifyDataSetChanged();
		}
	}
}
