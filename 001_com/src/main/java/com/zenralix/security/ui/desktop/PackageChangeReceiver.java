package com.zenralix.security.ui.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refills the manager's map of home launchers when a package is added or removed, so a newly
 * installed launcher also counts as the desktop.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
	final DesktopFloatManager manager;

	PackageChangeReceiver(DesktopFloatManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		synchronized (manager.packageUids) {
			manager.packageUids.clear();
			manager.packageUids.putAll(manager.queryHomeApps());
		}
	}
}
