/*
 * Turns package broadcasts into work for the owning PackageMonitor. When apps on external storage
 * become available, the whole batch goes to a PackageScanThread. An added package starts a
 * real-time scan through TaskService. A removed package has its tagged notifications cancelled and
 * a CacheCleanTask started.
 */
package com.zenralix.security.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenralix.security.proto.RootFreeChecker;

final class PackageEventReceiver extends BroadcastReceiver {

    final PackageMonitor monitor;

    PackageEventReceiver(PackageMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            if (packages != null) {
                new PackageScanThread(monitor, packages).start();
            }
            return;
        }
        String packageName = null;
        try {
            // Package broadcasts carry a "package:<name>" data URI, so the scheme-specific part is
            // the name; a missing URI throws, leaves the name null and ends handling.
            packageName = intent.getData().getSchemeSpecificPart();
        } catch (Exception e) {
        }

        if (packageName != null) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                if ("com.android.providers.settings".equals(packageName) &&
                        RootFreeChecker.getPatchVersion(monitor.context) != 0)
                    RootFreeChecker.showRootDialog(monitor.context);
                TaskService.startRealtimeScan(monitor.context, packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)
                    && !intent.hasExtra(Intent.EXTRA_REPLACING)) {
                // An update also sends REMOVED, but with EXTRA_REPLACING, and that case is skipped
                // so an upgraded app keeps its notifications and cache.
                monitor.notificationManager.cancel(packageName, 6);
                monitor.notificationManager.cancel(packageName, 106);
                new CacheCleanTask(monitor, packageName).start();
            }
        }
    }
}
