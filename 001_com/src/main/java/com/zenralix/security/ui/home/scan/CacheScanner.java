/*
 * Totals the cache size of every installed package through the hidden getPackageSizeInfo method,
 * waits for all the asynchronous results, and turns the total into one cache item. Each
 * CacheStatsObserver adds to cacheTotal and counts down a latch sized to the package list.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class CacheScanner implements Scanner {
	final ScanController owner;
	/**
	 * scannedCount and cacheTotal are reset at the start of each scan and are written by the
	 * observers.
	 */
	int scannedCount;
	long cacheTotal;

	CacheScanner(ScanController scanController) {
		super();
		owner = scanController;
		scannedCount = 0;
		cacheTotal = 0;
	}

	@Override
	public final List scan(Context context, ScanCallback callback) {
		List items = new ArrayList();
		scannedCount = 0;
		cacheTotal = 0;
		callback.onProgress(0, context
				.getString(R.string.scan_msg_storage), null);
		try {
			// The method is not public, so it is looked up by reflection; if the lookup or any
			// call throws, the catch below reports whatever total the observers have added so far.
			Method method = PackageManager.class.getDeclaredMethod(
					"getPackageSizeInfo", new Class[] { String.class,
							IPackageStatsObserver.class });
			PackageManager packageManager = context.getPackageManager();
			List packages = new PackageManagerWrapper(packageManager)
					.getInstalledPackages(0);
			// The latch gets one count per package; an empty list gives a zero count, so await
			// returns at once.
			CountDownLatch latch = new CountDownLatch(packages.size());
			Iterator iteratorPackages;
			for (iteratorPackages = packages.iterator(); iteratorPackages
					.hasNext();) {
				PackageInfo packageInfo = (PackageInfo) iteratorPackages.next();
				// A stop while paused throws to leave the loop, and the item is then built from
				// the partial total.
				if(owner.waitWhilePaused()) {
					throw new Exception("usr canceled");
				}
				method.invoke(packageManager, new Object[] {
						packageInfo.packageName,
						new CacheStatsObserver(this, callback, packages,
								context, latch) });
			}
			latch.await();
		} catch (Exception ignored) {
		}
		ScanItem item = new ScanItem(13,
				context.getString(R.string.scan_item_cache, new Object[] { Formatter
						.formatShortFileSize(context, cacheTotal) }));
		// The byte total travels in the extras under SCAN_ITEM_CACHE.
		Bundle b = new Bundle(1);
		b.putLong("SCAN_ITEM_CACHE", cacheTotal);
		item.setExtras(b);
		items.add(item);
		// Because && binds tighter than ||, the time rule applies only when
		// ServiceLocator.getService() returns null, while the size rule always applies; 500 KB of
		// cache passes whatever the time.
		long lastClear = SettingsStore.getLong2("scan_cacheclear");
		// skip within 12 hours of the last clean-up, or when the cache is below 1 MB
		if (ServiceLocator.getService() == null
				&& System.currentTimeMillis() - lastClear < 43200000
				|| cacheTotal < 1024 * 1024) {
			item.setSummary(context.getString(R.string.scan_msg_storage_free));
			item.setResultText(context.getString(R.string.scan_result_status_perfect));
			item.setStatus(0);
		} else {
			item.setFinished(true);
			item.setDetail(context.getString(R.string.scan_result_msg_clear));
			item.setStatus(1);
		}
		callback.onItemAdded(item,
				104);
		return items;
	}

}
