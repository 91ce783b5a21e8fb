/*
 * Drives a grid cell's removal animation. The package is stopped through OptimizerHelper when the
 * animation starts. When it ends, the cell at the captured position is removed, and the third
 * value of SystemStats.getMemoryInfo(), cast to int, goes to the host's MemoryUsageCallback if one
 * is set.
 */
package com.zenralix.security.ui.desktop;

import android.view.animation.Animation;

import com.zenralix.security.service.optimizer.OptimizerHelper;
import com.zenralix.security.utility.SystemStats;
import com.nineoldandroids.animation.AnimationListenerAdapter;

final class ItemAnimationListener extends AnimationListenerAdapter {
	final DesktopMemoryFragment owner;
	private final AppEntry app;
	private final int position;

	ItemAnimationListener(DesktopMemoryFragment memoryFragment, AppEntry appentry,
			int i) {
		super();
		owner = memoryFragment;
		app = appentry;
		position = i;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.adapter.removeItem(position);
		if (owner.memoryCallback != null) {
			int i = (int) SystemStats.getMemoryInfo()[2];
			owner.memoryCallback.onMemoryUsageChange(i);
		}
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		OptimizerHelper.killPackage(owner.getActivity(), app.getPackageName());
	}
}
