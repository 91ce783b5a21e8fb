/*
 * Registers one shared PackageEventReceiver on the application context and later removes it; the
 * receiver reads this object's context and notification manager. It listens for package added,
 * removed and replaced broadcasts and for external applications becoming available.
 */
package com.zenralix.security.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class PackageMonitor {

    Context context;
    private IntentFilter packageFilter;
    private IntentFilter externalFilter;
    /**
     * The receiver is created before the constructor body runs, so it must not touch context or
     * notificationManager until a broadcast arrives.
     */
    private BroadcastReceiver receiver = new PackageEventReceiver(this);

    NotificationManager notificationManager;

    public PackageMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void register() {
        // Both filters are built once and reused on later register calls.
        if (packageFilter == null) {
            packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            packageFilter.addDataScheme("package");
        }

        // Kept apart from packageFilter because a filter with a data scheme only matches intents
        // that carry such data, and this broadcast has none.
        if (externalFilter == null) {
            externalFilter = new IntentFilter();
            externalFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        }

        context.registerReceiver(this.receiver, packageFilter);
        context.registerReceiver(this.receiver, externalFilter);
    }

    public final void unregister() {
        context.unregisterReceiver(this.receiver);
    }
}
