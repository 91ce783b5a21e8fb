/*
 * Callback for one package size request. It adds the stats to the loader's shared set only if the
 * request succeeded and the cache size is above 0 and not 12288. It then counts the latch down
 * whether or not the stats were kept.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

final class PackageStatsObserver extends IPackageStatsObserver.Stub
{
	private final HashSet statsSet;
	private final CountDownLatch latch;
	final PackageCacheLoader owner;

	PackageStatsObserver(PackageCacheLoader packageCacheLoader, HashSet stats, CountDownLatch latch)
	{
		super();
		this.owner = packageCacheLoader;
		this.statsSet = stats;
		this.latch = latch;
	}

	public final void onGetStatsCompleted(PackageStats result, boolean succeeded)
	{
		if ((succeeded) && (result.cacheSize > 0) && (result.cacheSize != 12288)) statsSet.add(result);
		latch.countDown();
	}
}
