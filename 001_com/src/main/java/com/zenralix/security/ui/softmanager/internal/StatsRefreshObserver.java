package com.zenralix.security.ui.softmanager.internal;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.widget.BaseAdapter;

import com.zenralix.security.utility.AppPackageFile;

/**
 * Stores refreshed package sizes on the item and notifies the adapter.
 */
final class StatsRefreshObserver extends IPackageStatsObserver.Stub
{
	final AbsApp2SDView view;

	private final AppPackageFile item;
	private final BaseAdapter adapter;

	StatsRefreshObserver(final AbsApp2SDView mView, final AppPackageFile item,
			final BaseAdapter adapter)
	{
		this.view = mView;
		this.item = item;
		this.adapter = adapter;
	}

	@Override
	public final void onGetStatsCompleted(final PackageStats pStats,
			final boolean succeeded)
	{
		// A failed query leaves both the item and the adapter untouched.
		if (!succeeded)
		{
			return;
		}
		// The callback comes on a binder thread, so the item and the list are updated on the UI
		// thread.
		this.view.post(new Runnable()
		{
			@Override
			public void run()
			{
				item.setStats(pStats);
				adapter.notifyDataSetChanged();
			}
		});
	}
}
