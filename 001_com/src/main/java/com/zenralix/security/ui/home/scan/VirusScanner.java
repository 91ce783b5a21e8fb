/*
 * Scans installed packages whose uid is 10000 or more with the antivirus engine, adding an item
 * for each package rated level 1 or 2 and reporting it at once through onProgress. If nothing is
 * found, a single passing type 11 item is added; otherwise onItemAdded gets null and only advances
 * progress by the limit for 103.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.List;

final class VirusScanner implements Scanner {
	final ScanController owner;
	VirusScanner(ScanController scanController) {
		super();
		owner = scanController;
	}

	@Override
	public final List scan(Context context, ScanCallback callback) {
		List items = new ArrayList();
		callback.onProgress(0, context
				.getString(R.string.scan_item_virus), null);
		com.zenralix.security.service.antivirus.VirusScanner virusScanner = new com.zenralix.security.service.antivirus.VirusScanner(
				context);
		// The engine is started before the loop and stopped after it, even when the loop ends
		// early on a stop.
		virusScanner.start();
		List packageInfos = new PackageManagerWrapper(context)
				.getInstalledPackages(0);
		boolean virusFound = false;
		ScanItem item;
		int i = 0;
		// The loop ends when waitWhilePaused returns true, and whatever has been found so far is
		// still reported.
		for (i = 0; (i < packageInfos.size())
				&& (!owner.waitWhilePaused()); i++) {
			PackageInfo pi = (PackageInfo) packageInfos.get(i);
			// only third-party applications are scanned
			if (pi.applicationInfo.uid < 10000)
				continue;
			// A package whose file or scan throws is skipped.
			try {
				AppPackageFile packageFile = new AppPackageFile(pi);
				// Progress uses the index, so skipped packages still count; with multiplier m,
				// index 50 of 200 gives 25 times m.
				int progress = (int) (i * 100
						* ScanItem.getMultiplier(11) / packageInfos
						.size());
				callback.onProgress(progress, context.getString(
						R.string.scan_msg_virus, packageFile.getLabel()),
						null);
				VirusResultItem result = virusScanner.scanPackage(
						packageFile, 1, true);
				Bundle extras = new Bundle();
				String detail;
				// Level 2 yields status 2 with the clean-up hint and level 1 yields status 1 with
				// the optimize hint; any other level adds nothing. The result is kept in the
				// extras under SCAN_ITEM_VIRUS.
				if (result.getLevel() == 2) {
					virusFound = true;
					detail = context.getString(R.string.scan_msg_virus_good,
							packageFile.getLabel(), result.getVirusName());
					item = new ScanItem(12,
							detail);
					items.add(item);
					item.setStatus(2);
					item.setFinished(true);
					detail = context.getString(R.string.scan_result_msg_clear);
					item.setDetail(detail);
					extras.putParcelable("SCAN_ITEM_VIRUS", result);
					item.setExtras(extras);
					detail = context.getString(R.string.scan_msg_virus,
							packageFile.getLabel());
					// Reporting a type 12 item makes ScanProgressListener deduct its score and
					// reserve the score of type 11.
					callback.onProgress(progress, detail, item);
				} else if (result.getLevel() == 1) {
					virusFound = true;
					detail = context.getString(R.string.scan_msg_virus_bad,
							packageFile.getLabel(), result.getVirusName());
					item = new ScanItem(12,
							detail);
					items.add(item);
					item.setStatus(1);
					item.setFinished(true);
					detail = context.getString(R.string
							.scan_result_msg_optimize);
					item.setDetail(detail);
					extras.putParcelable("SCAN_ITEM_VIRUS", result);
					item.setExtras(extras);
					detail = context.getString(R.string.scan_msg_virus,
							packageFile.getLabel());
					callback.onProgress(progress, detail, item);
				}
				continue;
			} catch (Exception e2) {
			}
		}

		virusScanner.stop();
		item = null;
		if (!virusFound) {
			item = new ScanItem(11,
					context.getString(R.string.scan_title_virus_good));
			item.setResultText(context
					.getString(R.string.scan_result_status_safe));
			item.setStatus(0);
			items.add(item);
		}
		callback.onItemAdded(item,
				103);
		return items;
	}

}
