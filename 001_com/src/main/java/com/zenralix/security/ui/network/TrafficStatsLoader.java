/*
 * Builds, off the UI thread, the list of application packages with their traffic totals for the
 * current billing period. It sums per-uid cellular and wifi bytes from TrafficQuery, then picks
 * one PackageInfo per uid from the packages filtered for the two network permissions. Each package
 * is wrapped in an SdkAppFile tagged with its TrafficUsage, and the list is sorted with
 * NameComparator. The loader caches the last list and redelivers it on restart, loading anew only
 * when the content changed or nothing is cached.
 */
package com.zenralix.security.ui.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.content.AsyncTaskLoader;
import android.util.SparseArray;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.network.TrafficRecord;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.SdkAppFile;
import com.zenralix.security.utility.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class TrafficStatsLoader extends AsyncTaskLoader
{
	private SdkFacade permissionService;
	private List results;

	public TrafficStatsLoader(Context context)
	{
		super(context);
		this.permissionService = ServiceLocator.getSdkFacade();
	}

	private List loadTrafficStats()
	{
		ArrayList entries = new ArrayList();
		try
		{
			int billingDay = SettingsStore.getInt2("TrafficBillingDay");
			GregorianCalendar startCal = new GregorianCalendar();
			// The period starts on this month's billing day, or on last month's if that day is
			// still ahead. With billingDay 15, on the 10th the start is the 15th of the previous
			// month; on the 20th it is the 15th of this month.
			startCal.set(GregorianCalendar.DAY_OF_MONTH, billingDay);

			GregorianCalendar endCal = new GregorianCalendar();
			endCal.set(GregorianCalendar.DAY_OF_MONTH, billingDay);

			GregorianCalendar today = new GregorianCalendar();
			if (startCal.after(today))
				startCal.add(GregorianCalendar.MONTH, -1);
			else
				endCal.add(GregorianCalendar.MONTH, 1);

			int startEpochDay = TimeUtils.daysSinceEpoch(startCal);
			// The queried range ends today.
			int endEpochDay = TimeUtils.daysSinceEpoch(today);
			SparseArray trafficPerUid =
			        TrafficQuery.queryUidTraffic(getContext(), Integer.valueOf(startEpochDay),
			                Integer.valueOf(endEpochDay));
			SparseArray statsPerUid = new SparseArray();
			// Starting at 1 keeps the percent division below from ever dividing by zero.
			long max = 1;
			for (int i = 0; i < trafficPerUid.size(); i++)
			{
				// Each outer value is a SparseArray keyed by uid, so a uid that appears under
				// several outer keys has its bytes summed.
				SparseArray byUid = (SparseArray) trafficPerUid.valueAt(i);
				for (int j = 0; j < byUid.size(); j++)
				{
					int uid = byUid.keyAt(j);
					TrafficRecord entry = (TrafficRecord) byUid.valueAt(j);
					TrafficUsage stats = (TrafficUsage) statsPerUid.get(uid);
					if (stats == null)
					{
						stats = new TrafficUsage();
						statsPerUid.put(uid, stats);
					}
					// rxBytes collects the cellular total, received plus sent, and txBytes
					// collects the wifi total.
					stats.rxBytes += entry.getCellRx() + entry.getCellTx();
					stats.txBytes += entry.getWifiRx() + entry.getWifiTx();
				}
			}
			for (int i = 0; i < statsPerUid.size(); i++)
			{
				TrafficUsage uidStats = (TrafficUsage) statsPerUid.valueAt(i);
				max = Math.max(max, uidStats.rxBytes + uidStats.txBytes);
			}
			for (int i = 0; i < statsPerUid.size(); i++)
			{
				TrafficUsage usage = (TrafficUsage) statsPerUid.valueAt(i);
				// Each value is a percent of the busiest uid's combined total: with max 1000,
				// rxBytes 300 gives rxPercent 30.
				usage.rxPercent = ((int) (usage.rxBytes * 100L / max));
				usage.txPercent = ((int) (usage.txBytes * 100L / max));
			}
			SparseArray pkgTraffic = new SparseArray();
			Map packages =
			        this.permissionService.getFilteredPackages(getContext(), null, new int[] {128, 256});
			Iterator iterator = packages.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry entry = (Map.Entry) iterator.next();
				PackageInfo pkgInfo = (PackageInfo) entry.getKey();
				PackageInfo prev = (PackageInfo) pkgTraffic.get(pkgInfo.applicationInfo.uid);
				// Keeps one package per uid: the first one seen stays unless a later one has a
				// nonzero sharedUserLabel, which replaces it.
				if ((prev == null) || (pkgInfo.sharedUserLabel != 0))
					pkgTraffic.put(pkgInfo.applicationInfo.uid, pkgInfo);
			}
			for (int i = 0; i < pkgTraffic.size(); i++)
			{
				PackageInfo pkgInfo = (PackageInfo) pkgTraffic.valueAt(i);
				OpModes opModes = (OpModes) packages.get(pkgInfo);
				// only application uids, system uids are skipped
				if (pkgInfo.applicationInfo.uid >= 10000)
				{
					getContext();
					SdkAppFile pkg =
					        new SdkAppFile(opModes, pkgInfo);
					// An app with no recorded traffic gets a fresh zeroed TrafficUsage, so every
					// entry built here has a tag.
					pkg.setTag(statsPerUid.get(pkgInfo.applicationInfo.uid,
					        new TrafficUsage()));
					entries.add(pkg);
				}
			}
		}
		catch (Exception e)
		{
		}
		// An exception anywhere above is swallowed, and the entries added up to that point are
		// still sorted and returned.
		Collections.sort(entries, new NameComparator());
		return entries;
	}

	private void setResults(List entries)
	{
		this.results = entries;
		// Results are kept even while the loader is stopped and passed on only when it is started;
		// onStartLoading redelivers them later.
		if (isStarted())
			super.deliverResult(this.results);
	}

	@Override public final void deliverResult(Object entries)
	{
		setResults((List) entries);
	}

	@Override public final Object loadInBackground()
	{
		return loadTrafficStats();
	}

	@Override protected final void onReset()
	{
		super.onReset();
		// Cancels any running load and drops the cache, so the next start loads afresh.
		cancelLoad();
		if (this.results != null)
			this.results = null;
	}

	@Override protected final void onStartLoading()
	{
		if (this.results != null)
			setResults(this.results);
		// Loads when the content was marked changed or when nothing is cached.
		if ((takeContentChanged()) || (this.results == null))
			forceLoad();
	}

	@Override protected final void onStopLoading()
	{
		cancelLoad();
	}
}
