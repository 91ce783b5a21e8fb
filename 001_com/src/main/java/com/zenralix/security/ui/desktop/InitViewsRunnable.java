/*
 * Sets the pager adapter only when none is set yet and jumps to the page from getPageFromIndex. On
 * every run it then refreshes traffic usage and animates the memory percent, with duration 600, to
 * element 2 of SystemStats.getMemoryInfo().
 */
package com.zenralix.security.ui.desktop;

import com.zenralix.security.utility.SystemStats;

final class InitViewsRunnable implements Runnable {
	final DesktopFloatWindowActivity activity;
	
	InitViewsRunnable(DesktopFloatWindowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (activity.viewPager.getAdapter() == null) {
			activity.viewPager.setAdapter(activity.fragmentsAdapter);
			activity.viewPager.setCurrentItem(activity.getPageFromIndex());
		}
		activity.updateTrafficUsage();
		activity.tvMemoryPercent.animatePercent(600, new int[] { (int) SystemStats.getMemoryInfo()[2] });
	}
}
