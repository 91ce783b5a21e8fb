/*
 * Collects apps that hold cache data as RubbishItem rows. When ServiceLocator's status type is 2,
 * it asks the PackageManager, through a reflected size method, for the stats of each installed
 * application. Each reply goes into a shared set through PackageStatsObserver, and a latch makes
 * the loader wait for every request. It then builds one row per collected stat, skips this app
 * itself, and marks rows whose package is running. With any other status type the result is empty.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;

import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.PackageOps;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class PackageCacheLoader extends ResultLoader
{

	/**
	 * Decremented once at the end of each loadData run.
	 */
	int loadCount = 1;

	public PackageCacheLoader(Context context)
	{
		super(context);
	}

	@Override
	public final List loadData()
	{
		HashSet statsSet = new HashSet();
		PackageManager pm = getContext().getPackageManager();
		if (ServiceLocator.getStatus().type == 2)
		{
			List installedPackages = new PackageManagerWrapper(pm).getInstalledApplications(0);
			// One count per application. Each callback or failed invoke counts down once, so with
			// 3 apps and one failed invoke the latch sits at 2 until two callbacks arrive.
			CountDownLatch latch = new CountDownLatch(installedPackages.size());
			for (Iterator iterator = installedPackages.iterator(); iterator.hasNext();)
			{
				ApplicationInfo info = (ApplicationInfo) iterator.next();
				try
				{
					PackageOps.packageSizeInfoMethod.invoke(pm, new Object[] { info.packageName,
							new PackageStatsObserver(this, statsSet, latch) });
				}
				catch (Exception e)
				{
					latch.countDown();
				}
			}
			try
			{
				// If the wait is interrupted, loading continues with the stats that have arrived
				// so far.
				latch.await();
			}
			catch (Exception e)
			{
			}
		}
		ArrayList runningAppProcesses = new ArrayList();
		ArrayList runningServices = new ArrayList();
		ArrayList runningWidgets = new ArrayList();
		new ProcessScanner(getContext()).scanProcesses(runningAppProcesses, runningServices, runningWidgets);
		List runningProcesses = new ArrayList();
		runningProcesses.addAll(runningAppProcesses);
		runningProcesses.addAll(runningServices);
		runningProcesses.addAll(runningWidgets);
		Set runningPackages = new HashSet();
		for (Iterator iterator = runningProcesses.iterator(); iterator.hasNext();)
		{
			RunningAppProcessInfo pi = (RunningAppProcessInfo) iterator.next();
			// Only the first package of each process counts as running.
			runningPackages.add(pi.pkgList[0]);
		}
		List result = new ArrayList();
		for (Iterator iterator = statsSet.iterator(); iterator.hasNext();)
		{
			PackageStats stats = (PackageStats) iterator.next();
			Drawable d;
			String label = stats.packageName;
			// This app's own package is never listed.
			if (stats.packageName.equals(getContext().getPackageName())) continue;
			try
			{
				// If a lookup throws, the label keeps what it had, which is the package name if
				// the lookup failed first, and the default app icon is used.
				ApplicationInfo appInfo = pm.getApplicationInfo(stats.packageName, 0);
				label = pm.getApplicationLabel(appInfo).toString();
				d = appInfo.loadIcon(pm);
			}
			catch (Throwable t)
			{
				d = getContext().getResources().getDrawable(android.R.drawable.sym_def_app_icon);
			}
			// The row's size is the package's cache size.
			RubbishItem item = new RubbishItem(d, label, stats.packageName, stats.cacheSize);
			if (runningPackages.contains(stats.packageName)) item.inUse = true;
			result.add(item);
		}

		loadCount--;
		return result;
	}
}
