/*
 * Builds the list of installed apps that are eligible for optimisation. It loads the whitelist
 * once and turns it into a set of package names and a set of shared user ids. It then collects the
 * first package name of every running process, service and widget. Each installed package not
 * excluded by the whitelist sets or the uid limit becomes an AppPackageFile, which is marked if it
 * is running. The result is sorted with NameComparator.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.SparseArray;

import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class InstalledAppLoader extends ResultLoader
{
	public InstalledAppLoader(Context context)
	{
		super(context);
	}

	@Override
	public final List loadData()
	{
		List result = new ArrayList();
		List installedPackages = new PackageManagerWrapper(getContext()).getInstalledPackages(0);
		TaskWhitelist whitelist = new TaskWhitelist(getContext());
		Set lockedPackagesSet;
		Set lockedSharedSet;
		{
			SparseArray lockedPackages = whitelist.loadWhitelist();
			// If either set cannot be built, both become empty, so the whitelist excludes nothing.
			try
			{
				lockedPackagesSet = TaskWhitelist.getPackageSet(lockedPackages);
				lockedSharedSet = TaskWhitelist.getUidSet(lockedPackages);
			}
			catch (Exception e)
			{
				lockedPackagesSet = new HashSet();
				lockedSharedSet = new HashSet();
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
			// Only the first package of each process is recorded.
			runningPackages.add(pi.pkgList[0]);
		}

		for (Iterator iterator = installedPackages.iterator(); iterator.hasNext();)
		{
			PackageInfo pkgInfo = (PackageInfo) iterator.next();
			// A package whose sharedUserId is whitelisted is skipped even when its own name is not
			// on the whitelist.
			if (lockedSharedSet.contains(pkgInfo.sharedUserId)) continue;
			// Packages with a uid below 10000 are skipped.
			if (pkgInfo.applicationInfo.uid < 10000) continue;
			if (lockedPackagesSet.contains(pkgInfo.packageName)) continue;
			// A package that fails to become an AppPackageFile is silently left out.
			try
			{
				AppPackageFile pkgFile = new AppPackageFile(pkgInfo);
				// The adapters show the in-use note for apps marked here.
				if (runningPackages.contains(pkgFile.getPackageName())) pkgFile.markForDeletion();
				result.add(pkgFile);
			}
			catch (Exception e)
			{
			}
		}

		Collections.sort(result, new NameComparator());

		return result;
	}
}
