/*
 * Running totals for one package that NetworkStatsFragment builds from speed samples: a connection
 * count and two byte sums, keyed by package name there.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.utility.AppPackageFile;

final class AppTrafficStats {
	public long mobileBytes;
	public long wifiBytes;
	public int count;
	public AppPackageFile appDetail;

	public AppTrafficStats(AppPackageFile soleDetail, int count, long mobileBytes, long wifiBytes) {
		this.appDetail = soleDetail;
		this.count = count;
		this.mobileBytes = mobileBytes;
		this.wifiBytes = wifiBytes;
	}
}
