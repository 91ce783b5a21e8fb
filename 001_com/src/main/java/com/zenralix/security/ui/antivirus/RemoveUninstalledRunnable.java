/*
 * Background job that acts on every checked scan result: installed apps get an uninstall request
 * through PluginInstaller, and local files are deleted. Only files that no longer exist afterwards
 * are collected. The collected list goes to RemoveItemsRunnable on the UI thread.
 */
package com.zenralix.security.ui.antivirus;

import com.zenralix.security.service.plugin.PluginInstaller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RemoveUninstalledRunnable implements Runnable {

	final VirusScanActivity activity;

	RemoveUninstalledRunnable(VirusScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List uninstalledItems = new ArrayList();
		// A failure stops the loop, but the results gathered so far are still removed and the
		// dialog is still dismissed.
		try {
			for (Iterator iterator = this.activity.scanItems.iterator(); iterator.hasNext();) {
				ScanResultItem item = (ScanResultItem) iterator.next();

				if (item.checked) {
					// Installed apps are never added to uninstalledItems, so this job leaves their
					// rows in the list.
					if (item.installed) {
						new PluginInstaller(this.activity)
								.uninstall(item.file.getPackageName());
					} else {
						item.file.delete();
						if (!item.file.exists()) {
							uninstalledItems.add(item);
						}
					}
				}
			}
		} catch (Exception e) {
		}

		this.activity.runOnUiThread(new RemoveItemsRunnable(this,
				uninstalledItems));
	}
}
