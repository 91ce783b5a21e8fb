/*
 * Wraps one scanner result for the result list: level becomes status, and the virus name is kept
 * in packageName. The description is built from threatNames lookups, where any name without a
 * mapping falls back to the default entry.
 */
package com.zenralix.security.ui.antivirus;

import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.utility.AppPackageFile;

final class ScanResultItem {

	boolean checked;
	int status;
	boolean installed;
	AppPackageFile file;
	String packageName;
	String description;

	ScanResultItem(VirusResultItem item, boolean installed,
			AppPackageFile file) {
		this.checked = false;
		this.installed = installed;
		this.status = item.getLevel();
		this.packageName = item.getVirusName();
		this.file = file;

		this.description = "";

		try {
			// The part before the first slash gives the first bulleted category. If anything
			// throws, the description may keep only the leading separator.
			String sub = packageName.split("\\/")[0];
			this.description += " \u00B7 ";
			this.description += (VirusScanActivity.threatNames.get(sub) == null) ? (String) VirusScanActivity.threatNames.get(
					"default") : (String) VirusScanActivity.threatNames.get(sub);
		} catch (Exception e) {
		}

		// For example, a behavior of "a/b,c" gives three lookups, and a mapped text with two lines
		// adds two bulleted lines.
		String subPackages[] = item.getBehavior().split("\\/|\\,");
		for (String sub: subPackages) {
			try {
				sub = (VirusScanActivity.threatNames.get(sub) == null) ? (String) VirusScanActivity.threatNames.get("default")
						: (String) VirusScanActivity.threatNames.get(sub);

				if (sub != null) {
					String tmpSub[] = sub.split("\n");
					for (String s: tmpSub) {
						this.description += "\n \u00B7 ";
						this.description += s;
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
