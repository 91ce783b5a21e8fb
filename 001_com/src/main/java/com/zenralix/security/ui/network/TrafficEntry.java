/*
 * One app's traffic for each day of a period, with its total and its percentage share, as built by
 * TrafficLoader.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.utility.SdkAppFile;

final class TrafficEntry implements Comparable {
	public int percent;
	public long totalBytes;
	public long[] dailyBytes;
	public SdkAppFile appInfo;

	public TrafficEntry(SdkAppFile app, long[] dailyTraffic) {
		this.appInfo = app;
		this.dailyBytes = dailyTraffic;
	}

	/**
	 * This adds onto the current total, so it must run only once per entry.
	 */
	public void computeTotal() {
		for (int i = 0; i < dailyBytes.length; ++i) {
			totalBytes += dailyBytes[i];
		}
	}

	/**
	 * Sorts larger totals first.
	 */
	@Override
	public int compareTo(Object another) {
		long otherTotal = ((TrafficEntry) another).totalBytes;
		return otherTotal > totalBytes ? 1 : (otherTotal < totalBytes ? -1 : 0);
	}
}
