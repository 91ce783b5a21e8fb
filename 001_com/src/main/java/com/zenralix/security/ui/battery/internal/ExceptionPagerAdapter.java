/*
 * Serves at most two fixed pages, firstView and secondView, with the count read from pageCnt,
 * which other listeners change.
 */
package com.zenralix.security.ui.battery.internal;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class ExceptionPagerAdapter extends PagerAdapter {

	final TriggerExceptionItems exceptionItems;

	ExceptionPagerAdapter(TriggerExceptionItems v) {
		exceptionItems = v;
	}

	/**
	 * Any position other than 0 maps to secondView, the same rule instantiateItem uses.
	 */
	public final void destroyItem(View container, int position, Object object) {
		if (position == 0) {
			((ViewPager) container).removeView(exceptionItems.firstView);
		} else {
			((ViewPager) container).removeView(exceptionItems.secondView);
		}
	}

	public final int getCount() {
		return exceptionItems.pageCnt;
	}

	/**
	 * Each view is added to the pager and returned as its page key, which isViewFromObject matches
	 * by identity.
	 */
	public final Object instantiateItem(View container, int position) {
		if (position == 0) {
			((ViewPager) container).addView(exceptionItems.firstView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return exceptionItems.firstView;
		} else {
			((ViewPager) container).addView(exceptionItems.secondView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return exceptionItems.secondView;
		}
	}

	public final boolean isViewFromObject(View view, Object object) {
		if (object instanceof View && object == view) {
			return true;
		}
		return false;
	}
}
