/*
 * Builds a sorted list of ConsumerItem entries for apps with nonzero usage in the battery stats.
 * For each such uid it picks one of the uid's packages, wraps it in an AppPackageFile and flags it
 * when that package runs in a foreground or background user process found by ProcessScanner.
 * Sorting uses ConsumerItem's own ordering.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenralix.security.service.battery.util.BatteryStatsReader;
import com.zenralix.security.service.battery.util.BatteryStatsResult;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ExceptionAppsLoader extends ResultLoader {
	private BatteryStatsReader batteryUtil;
	private ProcessScanner optimizer;

	public ExceptionAppsLoader(Context context) {
		super(context);
		optimizer = new ProcessScanner(context);
		batteryUtil = new BatteryStatsReader(context);
	}

	@Override
	public final List loadData() {
		List<ConsumerItem> rating = new ArrayList<ConsumerItem>();

		BatteryStatsResult stats = batteryUtil.readStats(0);
		List foregroundProcs = new ArrayList();
		List backgroundProcs = new ArrayList();
		List runningServices = new ArrayList();
		// The scan fills the lists passed in; the foreground and background lists feed the
		// priority set built next.
		optimizer.scanProcesses(foregroundProcs, backgroundProcs, runningServices);
		HashSet<String> protectedUids = new HashSet<String>();
		protectedUids.addAll(AppPackageFile.getUserProcessPackages(foregroundProcs));
		protectedUids.addAll(AppPackageFile.getUserProcessPackages(backgroundProcs));

		PackageManagerWrapper p = new PackageManagerWrapper(getContext());
		for (Map.Entry<Integer, Long> em : stats.uidUsage.entrySet()) {
			// Uids with zero usage are skipped, as are uids that map to no packages.
			if (em.getValue() == 0) {
				continue;
			}
			String[] packages = p.getPackagesForUid(em.getKey());
			if (packages == null) {
				continue;
			}
			// prefer a package that declares a shared user label
			PackageInfo pi2 = null;
			// The first package that loads is kept, but any later one with a nonzero
			// sharedUserLabel replaces it; a package that throws while loading is skipped.
			for (String pkgName : packages) {
				try {
					PackageInfo pi = p.getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
					if (pi2 == null || pi.sharedUserLabel != 0) {
						pi2 = pi;
					}
				} catch (Exception e) {
					/* Ignore */
				}
			}
			if (pi2 != null) {
				getContext();
				AppPackageFile apf = new AppPackageFile(pi2);
				boolean priority = protectedUids.contains(apf.getPackageName());
				// The usage value is passed as an int together with the priority flag.
				rating.add(new ConsumerItem(apf, em.getValue().intValue(), priority));
			}
		}
		// Items are ordered by ConsumerItem's compareTo.
		Collections.sort(rating);
		return rating;
	}
}
