/*
 * Collects the package name of every installed application and asks OptimizerHelper to clear their
 * caches. It stores the time under scan_cacheclear and marks the item done. The summary shows a
 * size read from the item's extras, not one measured here, or a no-service message when
 * ServiceLocator has no service.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.optimizer.OptimizerHelper;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.List;

final class CacheClearAction implements ScanAction {

	@Override
	public final ScanItem execute(Context context, ScanItem scanitem) {
		List<ApplicationInfo> applicationList = ((PackageManager) new PackageManagerWrapper(
				context)).getInstalledApplications(0);
		List<String> packageList = new ArrayList<String>();
		int n = 0;
		// Walks the app list once; when the index passes the end, the clearing and the item update
		// run and the loop breaks.
		do {
			if (n >= applicationList.size()) {
				Bundle bundle = scanitem.getExtras();
				// The 0x100000-byte default (1 MiB) applies when the item has no extras or no
				// SCAN_ITEM_CACHE entry.
				long cache = 0x100000L;
				if (bundle != null)
					cache = bundle.getLong("SCAN_ITEM_CACHE", cache);
				OptimizerHelper.clearCache(context, packageList);
				SettingsStore.setLong("scan_cacheclear", System
						.currentTimeMillis());
				scanitem.setFinished(false);
				scanitem.setStatus(0);
				scanitem.setResultText(context
						.getString(R.string.general_status_done));
				// A zero or negative cached size is shown as 1 MiB instead; for example, -5 is
				// displayed as 1048576 bytes in short form.
				if (ServiceLocator.getService() == null)
					scanitem.setSummary(context
							.getString(R.string.scan_cacheclear_noservice));
				else
					scanitem.setSummary(context.getString(
							R.string.scan_cacheclear_summary, Formatter
									.formatShortFileSize(context, cache <= 0L
											? 0x100000L : cache)));
				break;
			}
			packageList.add(applicationList.get(n).packageName);
			n++;
		} while (true);
		return scanitem;
	}
}
