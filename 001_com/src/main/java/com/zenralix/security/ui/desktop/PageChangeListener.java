/*
 * Keeps the page indicator and the activity's top layer in step with the pager: each newly
 * selected position goes to both.
 */
package com.zenralix.security.ui.desktop;

import android.support.v4.view.ViewPager;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final DesktopFloatWindowActivity activity;
	
	PageChangeListener(DesktopFloatWindowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		activity.pageIndicator.setCurrentPage(position);
		activity.notifyChangeTopLayer(position);
	}
}
