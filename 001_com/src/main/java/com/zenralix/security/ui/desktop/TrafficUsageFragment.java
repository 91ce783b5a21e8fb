/*
 * Shows live network speeds per app. onStart creates and starts a NetSpeedMonitor with this
 * fragment as listener when none is held, and onStop interrupts and drops it. Each batch of
 * samples reaches onTrafficUpdated, which maps every uid to an AppPackageFile through a cache and
 * merges samples by the application uid. It then posts the list to the UI thread through
 * UpdateTrafficListRunnable.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zenralix.security.ui.network.NetSpeedMonitor;
import com.zenralix.security.ui.network.OnTrafficListener;
import com.zenralix.security.ui.network.TrafficSample;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TrafficUsageFragment extends Fragment implements OnTrafficListener {
	ListView listView;
	ProgressBar progressBar;
	View emptyView;
	TrafficAdapter adapter;
	
	private NetSpeedMonitor fetchThread;
	/**
	 * Maps sample uid to its resolved AppPackageFile; created in onCreate. A uid that resolves to
	 * nothing, even through the fallback, is not cached and is looked up again in the next batch.
	 */
	private SparseArray appCache;
	
	/**
	 * An exception anywhere, for example from getActivity() returning null once the fragment is
	 * detached, drops the whole batch with no update.
	 */
	@Override
	public final void onTrafficUpdated(ArrayList samples) {
		try {
			HashMap result = new HashMap();
			for (int i = 0; i < samples.size(); i++) {
				TrafficSample sample = (TrafficSample) samples.get(i);
				int uid = sample.uid;
				AppPackageFile pkg = null;
				int index = appCache.indexOfKey(uid);
				if (index >= 0) {
					pkg = (AppPackageFile) appCache.valueAt(index);
				} else {
					try {
						pkg = AppPackageFile.forUid(getActivity().getApplicationContext(), uid);
					} catch (Exception e) {
						
					}
					
					// Traffic that cannot be mapped to a package is counted as system (uid 1000)
					if (pkg == null) {
						try {
						    pkg = AppPackageFile.forUid(getActivity().getApplicationContext(), 1000);
						} catch (Exception e2) {
							
						}
					}
					if (pkg != null)
						appCache.put(uid, pkg);
				}
				
				if (pkg != null) {
					// Entries are keyed by the package's application uid, not the sample uid. So
					// all samples that fell back to the same package merge into one row, with
					// their connections and rates added together.
					int uidKey = pkg.getPackageInfo2().applicationInfo.uid;
					TrafficEntry entry = (TrafficEntry) result.get(uidKey);
					if (entry == null) {
						entry = new TrafficEntry(pkg, sample.connections, sample.rxRate, sample.txRate);
						result.put(uidKey, entry);
					} else {
						entry.connections += sample.connections;
						entry.rxSpeed += sample.rxRate;
						entry.txSpeed += sample.txRate;
					}
				}
			}
			
			final List traffic = new ArrayList(result.values());
			getActivity().runOnUiThread(new UpdateTrafficListRunnable(this, traffic));
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCache = new SparseArray();
    }
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context themedContext = new ContextThemeWrapper(getActivity(), com.zenralix.security.R.style.Theme_UserTheme);
		
		View rootView = ((LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.zenralix.security.R.layout.desktop_net_usage_list, null);
		
		progressBar = (ProgressBar) rootView.findViewById(com.zenralix.security.R.id.progress);
		listView = (ListView) rootView.findViewById(com.zenralix.security.R.id.list);
		emptyView = rootView.findViewById(android.R.id.empty);
		// Only the progress bar shows until UpdateTrafficListRunnable binds the first list and
		// attaches the empty view.
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		listView.setDividerHeight(0);
		return rootView;
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		// The null check stops a second monitor from starting when onStart runs again without an
		// onStop in between.
		if (fetchThread == null) {
			fetchThread = new NetSpeedMonitor(this);
			fetchThread.start();
		}
	}

	@Override
	public final void onStop() {
	    if (fetchThread != null) {
	    	fetchThread.interrupt();
	    	fetchThread = null;
	    }
	    super.onStop();
    }
}
