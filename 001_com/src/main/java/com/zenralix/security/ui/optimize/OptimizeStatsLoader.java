/*
 * Gathers the numbers for the optimize summary on the loader's background thread. It counts
 * distinct blocked packages, user apps with a boot-completed receiver that are not yet blocked,
 * whitelisted packages that still resolve, and user-process packages from a process scan. The
 * results go into an OptimizeStats, which is also kept in the result field.
 */
package com.zenralix.security.ui.optimize;

import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.zenralix.security.bean.AutostartBlockApp;
import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.service.optimizer.TaskWhitelist;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class OptimizeStatsLoader extends AsyncTaskLoader {
	OptimizeStats result;
	
	public OptimizeStatsLoader(Context context) {
		super(context);
	}
	
	private OptimizeStats collectStats() {
		result = new OptimizeStats((byte) 0);
		Context context = getContext();
		int count[] = new int[2];
		BlockedAppStore blockedAppStore = new BlockedAppStore(context);
		Set set = new HashSet();
		// Package names go into a set, so an app listed more than once is counted once. The same
		// set is used below to skip apps that are already blocked.
		Iterator iterator = blockedAppStore.getBlockedApps().iterator();
		do
		{
			if(!iterator.hasNext())
				break;
			AutostartBlockApp autostartblockapp = (AutostartBlockApp)iterator.next();
			set.add(autostartblockapp.packageName);
		} while(true);
		count[0] = set.size();
		// count[1]: user apps that start at boot and are not blocked yet; entry 2 shows them
		// while there are any, otherwise the blocked count.
		Set bootPackages = new HashSet();
		for(Object item : new PackageManagerWrapper(context).queryBroadcastReceivers(new Intent("android.intent.action.BOOT_COMPLETED"), 0))
		{
			ActivityInfo receiver = ((ResolveInfo) item).activityInfo;
			// Skips apps whose lowest flag bit (ApplicationInfo.FLAG_SYSTEM) is set, apps that are
			// already blocked, and this app itself. The set counts an app with several receivers
			// once.
			if((receiver.applicationInfo.flags & 1) == 0 && !set.contains(receiver.packageName) && !context.getPackageName().equals(receiver.packageName))
				bootPackages.add(receiver.packageName);
		}
		count[1] = bootPackages.size();
		result.processCount = count[1];
		result.blockedCount = count[0];
		Set whitelist = TaskWhitelist.getPackageSet((new TaskWhitelist(getContext())).loadWhitelist());
		// Starts from the whitelist size and subtracts one for each package whose lookup throws.
		// For example, 5 entries with 2 failing lookups give 3, and the clamp below keeps the
		// count from going negative.
		result.serviceCount = whitelist.size();
		iterator = whitelist.iterator();
		do
		{
			if(!iterator.hasNext())
				break;
			String s = (String)iterator.next();
			try
			{
				(new PackageManagerWrapper(getContext())).getPackageInfo(s, 8192);
			}
			catch(Exception exception)
			{
				OptimizeStats optimizestats = result;
				optimizestats.serviceCount--;
			}
		} while(true);
		result.serviceCount = Math.max(result.serviceCount, 0);
		ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        ArrayList arraylist2 = new ArrayList();
		(new ProcessScanner(getContext())).scanProcesses(arraylist, arraylist1, arraylist2);
		// Only the first list filled by scanProcesses feeds the residual count.
		result.residualCount = AppPackageFile.getUserProcessPackages(arraylist).size();
		return result;
	}

	@Override
	public final Object loadInBackground() {
		return collectStats();
	}

}
