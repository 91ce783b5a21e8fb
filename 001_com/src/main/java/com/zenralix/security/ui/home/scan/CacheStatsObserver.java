/*
 * Receives one package's size result, advances the cache scan's progress, and adds that package's
 * cache size to the shared total before releasing one latch count.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.zenralix.security.R;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class CacheStatsObserver extends IPackageStatsObserver.Stub {
	final CacheScanner owner;
	private final Context context;
	private final CountDownLatch latch;
	private final List packages;
	private final ScanCallback callback;

	CacheStatsObserver(CacheScanner cacheScanner, ScanCallback callback,
			List packages, Context context, CountDownLatch latch) {
		super();
		owner = cacheScanner;
		this.callback = callback;
		this.packages = packages;
		this.context = context;
		this.latch = latch;
	}

	@Override
	public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
		owner.scannedCount++;
		// Progress scales with ScanItem.getMultiplier(13); with multiplier m, 50 of 200 packages
		// gives 100*50*m/200, which is 25 times m.
		callback.onProgress(
				(int) (100 * owner.scannedCount * ScanItem
						.getMultiplier(13) / packages.size()),
				context.getString(R.string.scan_detail_cache,
						new Object[] { stats.packageName }), null);
		owner.cacheTotal += stats.cacheSize;
		// The count-down comes last, so CacheScanner's await cannot return before this package's
		// size has been added.
		latch.countDown();
	}

}
