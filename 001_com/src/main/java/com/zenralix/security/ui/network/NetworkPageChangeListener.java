/*
 * Passes page switches in the network activity's pager on to its fragments by hand: the page being
 * left gets onPause, the selected page gets onResume, and the activity's pageIndex is updated.
 */
package com.zenralix.security.ui.network;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;

final class NetworkPageChangeListener implements OnPageChangeListener {
	final NetworkMainActivity activity;

	NetworkPageChangeListener(final NetworkMainActivity act) {
		this.activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int pos, float posOff, int posOffPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// This relies on NetworkPagerAdapter.getItem returning the cached fragment instances, and
		// the isAdded checks skip pages not yet attached.
		Fragment oldPag = activity.pagerAdapter.getItem(activity.pageIndex);
		if (oldPag != null && oldPag.isAdded()) {
			oldPag.onPause();
		}
		Fragment newPag = activity.pagerAdapter.getItem(pos);
		if (newPag != null && newPag.isAdded()) {
			newPag.onResume();
		}
		activity.pageIndex = pos;
	}
}
