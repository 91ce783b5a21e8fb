/*
 * Supplies the float window's three pages. As each page is built, the new fragment is stored on
 * the activity so the activity can reach that page later.
 */
package com.zenralix.security.ui.desktop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class DesktopPagerAdapter extends FragmentPagerAdapter {
	final DesktopFloatWindowActivity activity;
	
	@Override
	public final int getCount() {
		return 3;
	}

	@Override
	public final Fragment getItem(int position) {
		// Positions outside 0–2 give null, and getCount keeps the pager inside that range. Each
		// build replaces the activity's reference with a fresh fragment.
		switch (position) {
		default:
			return null;
		case 0:
			this.activity.togglesFragment = new DesktopMenuFragment();
			return this.activity.togglesFragment;
		case 1:
			this.activity.runningAppsFragment = new DesktopMemoryFragment();
			return this.activity.runningAppsFragment;
		case 2:
			this.activity.trafficInstantFlowFragment = new TrafficUsageFragment();
			return this.activity.trafficInstantFlowFragment;
		}
	}

	public DesktopPagerAdapter(DesktopFloatWindowActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
}
