/*
 * Shows live per-app traffic. While the fragment is started, a NetSpeedMonitor reports samples to
 * onTrafficUpdated, which resolves each uid to an app, sums the samples per package and posts the
 * result to the UI thread. There UpdateListRunnable refills entries and the SpeedAdapter list. The
 * monitor is created in onStart and interrupted in onStop, so a new one runs on each start.
 */
package com.zenralix.security.ui.network;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NetworkStatsFragment extends Fragment implements OnTrafficListener {
	List entries;
	ListViewEx listView;
	SpeedAdapter adapter;
	private NetSpeedMonitor workerThread;
	/**
	 * Maps uid to AppPackageFile, so each uid is resolved once and reused by later updates.
	 */
	private SparseArray appDetailCache;

	@Override
	public void onTrafficUpdated(final ArrayList trafficInfo) {
		try {
			final HashMap appTraffic = new HashMap();
			for (int i = 0; i < trafficInfo.size(); ++i) {
				final TrafficSample item = (TrafficSample) trafficInfo.get(i);
				// On a cache miss the uid is resolved; if that fails, the app of SYSTEM_UID is
				// used instead, and the result is cached under the sample's own uid.
				int index = appDetailCache.indexOfKey(item.uid);
				AppPackageFile appFile;
				if (index >= 0) {
					appFile = (AppPackageFile) appDetailCache.valueAt(index);
				} else {
					try {
						appFile = AppPackageFile.forUid(getActivity(), item.uid);
					} catch (Exception ex) {
						appFile = null;
					}
					if (appFile == null) {
						try {
							appFile = AppPackageFile.forUid(getActivity(), android.os.Process.SYSTEM_UID);
						} catch (Exception ex) {
						}
					}
					if (appFile != null) {
						appDetailCache.put(item.uid, appFile);
					}
				}
				// Samples are merged by package name, so several uids that map to one package, or
				// that fall back to the system app, add up. For example, samples with 2 and 3
				// connections and rxRate 100 and 50 give count 5 and mobileBytes 150.
				if (appFile != null) {
					AppTrafficStats stats = (AppTrafficStats) appTraffic.get(appFile.getPackageName());
					if (stats == null) {
						stats = new AppTrafficStats(appFile, item.connections, item.rxRate, item.txRate);
						appTraffic.put(appFile.getPackageName(), stats);
					} else {
						stats.count += item.connections;
						stats.mobileBytes += item.rxRate;
						stats.wifiBytes += item.txRate;
					}
				}
			}
			// If the fragment is detached, getActivity() returns null and the outer catch drops
			// this update.
			ArrayList sortedApps = new ArrayList(appTraffic.values());
			getActivity().runOnUiThread(new UpdateListRunnable(this, sortedApps));
		} catch (Exception ex) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		entries = new ArrayList();
		appDetailCache = new SparseArray();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListViewEx(getActivity());
		adapter = new SpeedAdapter(this, getActivity());
		listView.getListView().setAdapter(adapter);
		listView.showLoadingScreen(getString(R.string.ProgressWait), null);
		listView.setEmptyScreen(getString(R.string.NoTrafficUsage), null);
		return listView;
	}

	@Override
	public void onStart() {
		super.onStart();
		workerThread = new NetSpeedMonitor(this);
		workerThread.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (workerThread != null) {
			workerThread.interrupt();
		}
	}
}
