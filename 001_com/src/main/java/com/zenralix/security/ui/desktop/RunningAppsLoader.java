/*
 * Background loader that turns running processes into AppEntry objects, one per package.
 * ProcessScanner fills foreground, background and service process lists. Foreground packages are
 * added unchecked; background ones are added, or found if already present, and marked checked; the
 * service list is not read. The result keeps first-seen order through a LinkedHashMap and is
 * cached in results, which onStartLoading redelivers before deciding whether to reload.
 */
package com.zenralix.security.ui.desktop;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.AsyncTaskLoader;

import com.zenralix.security.service.optimizer.ProcessScanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

final class RunningAppsLoader extends AsyncTaskLoader {
	private List results;
	private ProcessScanner serviceHelper;

	public RunningAppsLoader(Context context) {
		super(context);
		serviceHelper = new ProcessScanner(context);
	}

	private List loadRunningApps() {
		// Keyed by package name, so a package shared by several processes yields one entry.
		LinkedHashMap runningApps = new LinkedHashMap();
		List foregroundProcesses = new ArrayList();
		List backgroundProcesses = new ArrayList();
		ArrayList serviceProcesses = new ArrayList();
		PackageManager pm = getContext().getPackageManager();
		try {
			serviceHelper.scanProcesses(foregroundProcesses, backgroundProcesses,
					serviceProcesses);
			for (Iterator iterator = foregroundProcesses.iterator(); iterator
					.hasNext();) {
				String as[] = ((ActivityManager.RunningAppProcessInfo) iterator
						.next()).pkgList;
				int i = as.length;
				int j = 0;
				while (j < i) {
					String s1 = as[j];
					AppEntry appentry2 = (AppEntry) runningApps.get(s1);
					if (appentry2 == null) {
						try {
							// Packages the PackageManager can't resolve are skipped instead of
							// ending the scan.
							PackageInfo packageinfo1 = pm.getPackageInfo(s1,
									PackageManager.GET_UNINSTALLED_PACKAGES);
							AppEntry appentry1 = new AppEntry(packageinfo1);
							appentry2 = appentry1;
						} catch (Exception ex) {
							appentry2 = null;
						}
						if (appentry2 != null)
							runningApps.put(s1, appentry2);
					}
					j++;
				}
			}

			// Packages of these processes are added and marked as checked
			for (Iterator iterator1 = backgroundProcesses.iterator(); iterator1
					.hasNext();) {

				ActivityManager.RunningAppProcessInfo target = (ActivityManager.RunningAppProcessInfo) iterator1
						.next();
				String as1[] = target.pkgList;
				int j1 = as1.length;
				int k1 = 0;
				while (k1 < j1) {
					String s2 = as1[k1];
					AppEntry appentry4 = (AppEntry) runningApps.get(s2);
					if (appentry4 == null) {
						try {
							PackageInfo packageinfo2 = pm.getPackageInfo(s2,
									PackageManager.GET_UNINSTALLED_PACKAGES);
							appentry4 = new AppEntry(packageinfo2);
						} catch (Exception ex) {
							appentry4 = null;
						}
						if (appentry4 != null)
							runningApps.put(s2, appentry4);
					}
					// Marking also applies to entries first added from a foreground process, so a
					// package in both lists ends up checked.
					if (appentry4 != null)
						appentry4.markChecked();
					k1++;
				}

			}
		} catch (Exception e1) {
			// A failure in the scan stops further reading, but the entries gathered so far are
			// still returned.
			e1.printStackTrace();
		}
		return new ArrayList(runningApps.values());
	}

	private void deliverResults(List newResults) {
		results = newResults;
		// Results are cached even while the loader is stopped; they reach the LoaderManager only
		// when it is started.
		if (isStarted())
			super.deliverResult(newResults);
	}

	@Override
	public final void deliverResult(Object obj) {
		List newResults = (List) obj;
		deliverResults(newResults);
	}

	@Override
	public final Object loadInBackground() {
		return loadRunningApps();
	}

	@Override
	protected final void onReset() {
		super.onReset();
		cancelLoad();
		results = null;
	}

	@Override
	protected final void onStartLoading() {
		// Cached results are redelivered at once; a reload follows only if the content changed or
		// nothing is cached yet.
		if (results != null)
			deliverResults(results);
		if (takeContentChanged() || results == null)
			forceLoad();
	}

	@Override
	protected final void onStopLoading() {
		cancelLoad();
	}
}
