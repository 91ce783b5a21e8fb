/*
 * Receives package size stats for one app, stores them on that app and asks the owning list
 * fragment to refresh.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.app.Activity;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.zenralix.security.utility.AppPackageFile;

final class AppSizeObserver extends IPackageStatsObserver.Stub
{
	final AppListFragment owner;
	private final AppPackageFile item;

	AppSizeObserver(final AppListFragment appSizeFragment,
			final AppPackageFile item)
	{
		this.owner = appSizeFragment;
		this.item = item;
	}

	@Override
	public final void onGetStatsCompleted(
			final PackageStats pStats,
			final boolean succeeded)
	{
		if (!succeeded)
		{
			return;
		}
		item.setStats(pStats);
		final Activity activity = owner.getActivity();
		// getActivity is null once the fragment is detached, and no refresh is posted in that
		// case. runOnUiThread moves the refresh onto the UI thread.
		if (activity != null)
		{
			activity.runOnUiThread(new RefreshRunnable(this));
		}
	}
}
