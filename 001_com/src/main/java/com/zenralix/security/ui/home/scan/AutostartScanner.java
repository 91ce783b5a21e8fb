/*
 * Counts apps that declare broadcast receivers and are not already blocked, attaches each one's
 * boot-completed receivers, and reports the count as a single scan item. Packages seen in
 * foreground or system processes join the whitelist for this run, so they are never counted.
 */
package com.zenralix.security.ui.home.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zenralix.security.R;
import com.zenralix.security.bean.AutostartBlockApp;
import com.zenralix.security.service.core.services.ProcessInternalInfo;
import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.PackageWhitelist;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.ui.optimize.fragments.PackageInfoItem;
import com.zenralix.security.utility.IPSparseArray;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class AutostartScanner implements Scanner {
	final ScanController owner;
	AutostartScanner(ScanController scanController) {
		super();
		owner = scanController;
	}

	@Override
	public final List scan(Context context, ScanCallback callback) {
		BlockedAppStore blockedAppStore = new BlockedAppStore(context);
		HashMap apps = new HashMap();
		List packages = new PackageManagerWrapper(context)
				.getInstalledPackages(2);
		Set systemPackages = new HashSet(
				PackageWhitelist.systemPackages);
		new ProcessScanner(context);
		try {
			// If listing processes throws, the scan goes on with the static whitelist alone.
			IPSparseArray processInfo = ProcessScanner.getProcesses();
			for (int i = 0; i < processInfo.size(); i++) {
				ProcessInternalInfo psInfo = (ProcessInternalInfo) processInfo
						.valueAt(i);
				// Only foreground or system processes add their package names to the skip set;
				// these are matched by exact name below.
				if ((psInfo.foreground || psInfo.system)) {
					for (String packageName : psInfo.packageNames) {
						systemPackages.add(packageName);
					}
				}
			}
		} catch (Exception e) {
		}

		// A package is kept only if it passes every filter in turn: not in the skip set, not seen
		// before, at least one receiver, a uid of 10000 or more, no system flag, not this app and
		// not in ownPackages.
		for (Iterator iterator = packages.iterator(); iterator.hasNext();) {
			PackageInfo pi = (PackageInfo) iterator.next();
			if (systemPackages.contains(pi.packageName)) {
				continue;
			}
			if (apps.get(pi.packageName) != null) {
				continue;
			}

			if (pi.receivers == null || pi.receivers.length==0) {
				continue;
			}

			if(pi.applicationInfo.uid<10000) {
				continue;
			}

			if( (pi.applicationInfo.flags&ApplicationInfo.FLAG_SYSTEM)!=0) {
				continue;
			}

			if(context.getPackageName().equals(pi.packageName)) {
				continue;
			}

			if(PackageWhitelist.ownPackages.contains(pi.packageName)) {
				continue;
			}
			
			// A package whose PackageInfoItem cannot be built is left out of the count.
			try {
				apps.put(pi.packageName, new PackageInfoItem(pi));
			} catch (Exception e) {
			}
		}

		// Boot-completed receivers, disabled ones included, become children only of apps already
		// collected; the count still includes collected apps that gain no child.
		for (Iterator iterator = new PackageManagerWrapper(context)
				.queryBroadcastReceivers(
						new Intent("android.intent.action.BOOT_COMPLETED"),
						PackageManager.GET_DISABLED_COMPONENTS).iterator(); iterator
				.hasNext();) {
			ResolveInfo resInfo = (ResolveInfo) iterator.next();
			PackageInfoItem item = (PackageInfoItem) apps
					.get(resInfo.activityInfo.packageName);
			if (item != null) {
				item.children.add(new ComponentName(
						resInfo.activityInfo.packageName, resInfo.activityInfo.name));
			}
		}

		// Apps the user has already blocked are removed last, so they never appear in the count.
		for (Iterator iterator = blockedAppStore.getBlockedApps().iterator(); iterator
				.hasNext();) {
			AutostartBlockApp blockApp = (AutostartBlockApp) iterator.next();
			apps.remove(blockApp.packageName);
		}

		List items = new ArrayList();
		ScanItem autoStartScanItem = new ScanItem(
				14,
				context.getString(R.string.scan_item_autostart,
						new Object[] { Integer.valueOf(apps.size()) }));
		items.add(autoStartScanItem);
		// A kill request through ScanController.kill forces the passing branch even when apps
		// remain; for example, 3 apps and no kill give status 1 with the optimize hint, while 0
		// apps give the perfect text and status 0.
		if (apps.size() > 0 && !ScanController.isKilled()) {
			autoStartScanItem.setFinished(true);
			autoStartScanItem
					.setDetail(context.getString(R.string.scan_result_msg_optimize));
			autoStartScanItem.setStatus(1);
		} else {
			autoStartScanItem
					.setResultText(context.getString(R.string.scan_result_status_perfect));
			autoStartScanItem.setStatus(0);
		}
		callback.onItemAdded(autoStartScanItem,
				105);
		return items;
	}
}
