/*
 * Scans external storage for rubbish and returns a list of three lists: app cache rows with icons,
 * cache rows without icons, and the fixed SD file rows. When storage is not mounted, all three
 * stay empty. The scan callback is held through a weak reference, and if it has been collected the
 * cleaner receives null. A finished scan stores the current time under OptimizeRubTime.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.bean.SDCacheScanResult;
import com.zenralix.security.bean.SDFileScanResult;
import com.zenralix.security.service.optimizer.CacheCleaner;
import com.zenralix.security.service.optimizer.CacheCleanCallback;
import com.zenralix.security.utility.ResultLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SdCardRubbishLoader extends ResultLoader
{
	private WeakReference listener;

	public CacheCleaner cacheCleaner;

	public SdCardRubbishLoader(Context context, CacheCleanCallback mCacheCleanCallback)
	{
		super(context);
		listener = new WeakReference(mCacheCleanCallback);
		cacheCleaner = new CacheCleaner(LBEApplication.getInstance(), null);
	}

	@Override
	public final List loadData()
	{
		List result = new ArrayList();
		List caches = new ArrayList();
		List others = new ArrayList();
		List others_sd = new ArrayList();
		// The three sublists are added before any scanning, so the result holds all three even
		// when nothing is found.
		result.add(caches);
		result.add(others);
		result.add(others_sd);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// Every result gets loadAppInfo and sortIconFirst before the second pass, which reads
			// labels, icons and filePaths at index 0.
			final List list = cacheCleaner.scanCacheFiles((CacheCleanCallback) listener.get());
			Iterator iterator = list.iterator();
			while (iterator.hasNext())
			{
				SDCacheScanResult scanResult = (SDCacheScanResult) iterator.next();
				scanResult.loadAppInfo(getContext());
				scanResult.sortIconFirst();
			}
			iterator = list.iterator();
			while (iterator.hasNext())
			{
				SDCacheScanResult scanResult = (SDCacheScanResult) iterator.next();
				// Results with a total size below 1 or with no package names are skipped.
				if (scanResult.totalSize < 1 || scanResult.packageNames.size() <= 0) continue;
				String title = (String) scanResult.labels.get(0);
				// With more than one label, the first label is formatted into a combined title
				// string.
				if (scanResult.labels.size() > 1)
				{
					title = LBEApplication.getInstance().getString(R.string.system_optimize_text_sdcard_rubbish_top,
							new Object[] { title });
				}
				// A null first icon sends the row to others. Otherwise it becomes a row in caches.
				if (scanResult.icons.get(0) == null)
				{
					others.add(new RubbishItem(title, (String) scanResult.filePaths.get(0), scanResult.totalSize,
							scanResult));
				}
				else
				{
					RubbishItem item = new RubbishItem(title, (String) scanResult.filePaths.get(0), scanResult.totalSize,
							scanResult);
					Long size;
					// selectedSize becomes the sum of all entry sizes, while size stays equal to
					// totalSize. For example, entries of 100 and 50 give 150.
					for (Iterator entryIterator = scanResult.entries.iterator(); entryIterator.hasNext(); item.selectedSize += size)
					{
						size = (Long) entryIterator.next();
					}

					item.icon = (Drawable) scanResult.icons.get(0);
					caches.add(item);
				}

			}
			SDFileScanResult result2 = cacheCleaner.scanSdFiles((CacheCleanCallback) listener.get());
			// Four rows always come in the order 1 (empty), 4 (temp), 16 (cache), 2 (large). Type 1
			// has size 0. The first three are pre-checked only when their count is above 0, and
			// type 2 is never pre-checked.
			others_sd.add(new RubbishItem(1, result2.totalFiles, 0, result2.totalFiles > 0 ? true : false));
			others_sd.add(new RubbishItem(4, result2.tempFileCount, result2.tempFileSize, result2.tempFileCount > 0 ? true : false));
			others_sd.add(new RubbishItem(16, result2.cacheFileCount, result2.cacheFileSize, result2.cacheFileCount > 0 ? true : false));
			others_sd.add(new RubbishItem(2, result2.largeFileCount, result2.largeFileSize, false));
			// Recorded only after a scan of mounted storage.
			SettingsStore.setLong("OptimizeRubTime", System.currentTimeMillis());
		}
		return result;
	}
}
