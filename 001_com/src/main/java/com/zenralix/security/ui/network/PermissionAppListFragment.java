/*
 * Lists the apps allowed one network permission, with their traffic in the current billing period.
 * onCreate resolves the permission from the arguments, onCreateLoader computes the period and
 * creates a TrafficLoader, and onLoadFinished shows the results through a TrafficListAdapter
 * wrapped for slide-open detail rows. While the fragment is resumed, PackagePermissionReceiver
 * listens for permission changes and reads the packageService, permission and expandAdapter
 * fields.
 */
package com.zenralix.security.ui.network;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.slideexpandlistview.SlideExpandListener;
import com.zenralix.security.ui.widgets.slideexpandlistview.SlideExpandableWrapperAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class PermissionAppListFragment extends Fragment implements LoaderCallbacks<List<TrafficEntry>>, SlideExpandListener {
	com.zenralix.security.service.core.sdk.SdkFacade packageService;
	Permission permission;
	private ListViewEx listView;
	private int permissionId;
	private BroadcastReceiver packageReceiver = new PackagePermissionReceiver(this);
	private GregorianCalendar periodStart;
	private GregorianCalendar periodEnd;
	private GregorianCalendar now;
	private BroadcastManager broadcastRegistry;
	/**
	 * Lets onPause and onResume run repeatedly without registering the receiver twice or
	 * unregistering one that is not registered.
	 */
	private boolean registered;
	SlideExpandableWrapperAdapter expandAdapter;

	public static PermissionAppListFragment newInstance(int permId) {
		PermissionAppListFragment f = new PermissionAppListFragment();
		Bundle args = new Bundle();
		args.putInt("net_perm_id", permId);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onSlideComplete() {
	}

	@Override
	public void onSlideChanged(View slideHeader, View slideContent, int position, boolean slideOpen) {
		// Rows draw their graph only while their details are visible, so the list is redrawn when
		// a row opens to fill its graph.
		if (slideOpen) {
			TrafficListAdapter adapter = (TrafficListAdapter) expandAdapter.getWrappedAdapter();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastRegistry = BroadcastManager.getInstance();
		packageService = ServiceLocator.getSdkFacade();
		// Without arguments the permission id defaults to 128.
		int pId = 128;
		if (getArguments() != null) {
			pId = getArguments().getInt("net_perm_id");
		}
		permissionId = pId;
		permission = Permission.getAllPermissions().findPermission(permissionId);
	}

	@Override
	public Loader<List<TrafficEntry>> onCreateLoader(int id, Bundle args) {
		// With billing day 15, on the 10th the period runs from the 15th of last month to the 15th
		// of this month; on the 20th it runs from the 15th of this month to the 15th of next
		// month. periodStart is built before now, so on the billing day itself the period starts
		// today.
		int billingDay = SettingsStore.getInt2("TrafficBillingDay");
		periodStart = new GregorianCalendar();
		periodStart.set(Calendar.DAY_OF_MONTH, billingDay);
		periodEnd = new GregorianCalendar();
		periodEnd.set(Calendar.DAY_OF_MONTH, billingDay);
		now = new GregorianCalendar();
		if (periodStart.after(now)) {
			periodStart.add(Calendar.MONTH, -1);
		} else {
			periodEnd.add(Calendar.MONTH, 1);
		}
		// The loader stops at now; periodEnd reaches only the adapter, for its graph.
		return new TrafficLoader(getActivity(), permission, periodStart, now);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListViewEx(getActivity());
		listView.setEmptyScreen(getString(R.string.Network_NoApp), null);
		listView.showLoadingScreen(getString(R.string.ProgressWait), null);
		return listView;
	}

	@Override
	public void onLoadFinished(Loader<List<TrafficEntry>> loader, List<TrafficEntry> results) {
		if (listView != null) {
			if (results != null) {
				// The first result builds the adapter and later results replace its items. A null
				// result leaves the loading screen showing.
				if (expandAdapter == null) {
					TrafficListAdapter adapter = new TrafficListAdapter(this, getActivity(), results, periodStart, periodEnd);
					expandAdapter = new SlideExpandableWrapperAdapter(adapter, R.id.DetailsContainer, R.id.Arrow, R.id.DetailsContainer);
					listView.getListView().setAdapter(expandAdapter);
					expandAdapter.setListener(this);
				} else {
					TrafficListAdapter adapter = (TrafficListAdapter) expandAdapter.getWrappedAdapter();
					adapter.setItems(results);
				}
				listView.hideLoadingScreen();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<List<TrafficEntry>> arg0) {
	}

	@Override
	public void onPause() {
		super.onPause();
		if (registered) {
			registered = false;
			broadcastRegistry.unregister(packageReceiver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!registered) {
			registered = true;
			broadcastRegistry.register(packageReceiver, "com.zenralix.security.intent.package_permission");
		}
		// A reset loader is restarted; otherwise initLoader reuses a live loader with its cached
		// result, or creates a new one.
		Loader<List<TrafficEntry>> loader = getLoaderManager().getLoader(0);
		if (loader != null && loader.isReset()) {
			getLoaderManager().restartLoader(0, null, this);
		} else {
			getLoaderManager().initLoader(0, null, this);
		}
	}
}
