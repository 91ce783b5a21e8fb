/*
 * Keeps the scan result list in step with uninstalls. On a package-removed broadcast, it drops the
 * first installed result whose package name matches the package in the intent's data URI, then
 * refreshes the result adapter.
 */
package com.zenralix.security.ui.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;

final class PackageRemovedReceiver extends BroadcastReceiver {

	final VirusScanActivity activity;

	PackageRemovedReceiver(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any failure, such as an intent without data or action, is swallowed, so the receiver
		// never throws.
		try {
			Uri content = intent.getData();
			String packageName = content.getSchemeSpecificPart();
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				Iterator iterator = this.activity.scanItems.iterator();
				while (iterator.hasNext()) {
					ScanResultItem item = (ScanResultItem) iterator.next();
					if (item.installed) {
						// Breaking right after remove stops at the first match and keeps the
						// iterator from advancing over the list it just changed.
						if (item.file.getPackageName().equals(packageName)) {
							this.activity.scanItems.remove(item);
							this.activity.resultAdapter
									.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
