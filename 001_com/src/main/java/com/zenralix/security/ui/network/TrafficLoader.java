/*
 * Builds the traffic list for one permission off the UI thread. loadResults reads per-day, per-uid
 * records, keeps apps whose policy allows the permission and fills one byte count per day, then
 * sets totals and percent shares and sorts. The last result is cached in results. onStartLoading
 * redelivers it and reloads only on a content change or an empty cache, so onContentChanged from
 * PackagePermissionReceiver causes a fresh load.
 */
package com.zenralix.security.ui.network;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.SparseArray;

import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.network.TrafficRecord;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.SdkAppFile;
import com.zenralix.security.utility.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

final class TrafficLoader extends AsyncTaskLoader<List<TrafficEntry>> {
	private com.zenralix.security.service.core.sdk.SdkFacade packageService;
	private Permission permission;
	private GregorianCalendar periodStart;
	private GregorianCalendar periodEnd;
	private List results;

	public TrafficLoader(Context context, Permission permission, GregorianCalendar periodStart, GregorianCalendar periodEnd) {
		super(context);
		packageService = ServiceLocator.getSdkFacade();
		this.permission = permission;
		this.periodStart = periodStart;
		this.periodEnd = periodEnd;
	}

	/**
	 * Goes through setResult so the list is cached and handed on only while the loader is started.
	 */
	@Override
	public void deliverResult(List data) {
		setResult(data);
	}

	@Override
	public List loadInBackground() {
		return loadResults();
	}

	@Override
	protected void onReset() {
		cancelLoad();
		if (results != null) {
			results = null;
		}
	}

	@Override
	protected void onStartLoading() {
		if (results != null) {
			setResult(results);
		}
		if (takeContentChanged() || results == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	private List loadResults() {
		List entries = new ArrayList();
		final int startDay = TimeUtils.daysSinceEpoch(periodStart);
		final int endDay = TimeUtils.daysSinceEpoch(periodEnd);
		try {
			// Outer keys are days since epoch and inner keys are uids; dailyArray merges all days
			// into one entry per uid.
			final SparseArray<SparseArray<TrafficRecord>> outerTrafficArray = TrafficQuery.queryUidTraffic(getContext(),
					startDay, endDay);
			final SparseArray<TrafficEntry> dailyArray = new SparseArray();
			for (int day = 0; day < outerTrafficArray.size(); ++day) {
				final int date = outerTrafficArray.keyAt(day);
				SparseArray<TrafficRecord> trafficArray = outerTrafficArray.valueAt(day);
				for (int index = 0; index < trafficArray.size(); ++index) {
					int uid = trafficArray.keyAt(index);
					TrafficRecord nodeTraffic = trafficArray.valueAt(index);
					TrafficEntry result = dailyArray.get(uid);
					SdkAppFile nodeAppInfo;
					// A uid whose app lookup throws, or whose policy denies the permission, gets
					// no entry, and its records on later days retry the lookup.
					if (result == null) {
						try {
							nodeAppInfo = AppPackageFile.forUid(getContext().getApplicationContext(), uid);
							if (nodeAppInfo.getSdkInfo().isAllowed(permission)) {
								// There is one slot per day from startDay to endDay inclusive, so
								// a record for a given date lands at date - startDay.
								result = new TrafficEntry(nodeAppInfo, new long[(endDay - startDay) + 1]);
								dailyArray.put(uid, result);
							}
						} catch (Exception ex) {
						}
					}
					if (result != null) {
						// Permission type 128 counts cell rx plus tx; any other type counts wifi.
						if (permission.getTypeId() == 128) {
							result.dailyBytes[date - startDay] = nodeTraffic.getCellRx() + nodeTraffic.getCellTx();
						} else {
							result.dailyBytes[date - startDay] = nodeTraffic.getWifiRx() + nodeTraffic.getWifiTx();
						}
					}
				}
			}
			long totalBytes = 0;
			for (int index = 0; index < dailyArray.size(); ++index) {
				TrafficEntry myEntry = dailyArray.valueAt(index);
				myEntry.computeTotal();
				// Apps with no traffic are dropped, which keeps totalBytes above zero whenever the
				// percent loop runs.
				if (myEntry.totalBytes > 0) {
					totalBytes += myEntry.totalBytes;
					entries.add(myEntry);
				}
			}
			for (int index = 0; index < entries.size(); ++index) {
				TrafficEntry myEntry = (TrafficEntry) entries.get(index);
				// This is the truncated share of the sum: totals of 300 and 100 give 75 and 25.
				myEntry.percent = (int) (100 * myEntry.totalBytes / totalBytes);
			}
			Collections.sort(entries);
		} catch (Exception ex) {
		}
		// Any exception ends the work early and returns only the entries added until then.
		return entries;
	}

	private void setResult(List result) {
		results = result;
		if (isStarted())
			super.deliverResult(results);
	}
}
