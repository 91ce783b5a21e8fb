/*
 * Lists scanned apps grouped into AppGroup items, loaded by AdwareAppLoader under loader id 0.
 * Every onResume reloads: it forces the existing loader or starts a new one. When a load finishes,
 * the results replace the list, the loading screen hides and the bottom bar is rebuilt from the
 * new entries. Tapping a row opens AdwareDetailActivity for that row's package. The bar tabs
 * either run BlockedAppsLoadTask on a new thread or ask the host activity to show its scan
 * fragment.
 */
package com.zenralix.security.ui.adblock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.PinnedHeaderListView;
import com.zenralix.security.ui.widgets.PinnedHeaderListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.utility.AppGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdwareListFragment extends Fragment implements
		LoaderManager.LoaderCallbacks, OnClickListener, ActionListener {

	private static final String TAG = AdwareListFragment.class.getSimpleName();

	private AdwareMainActivity mainActivity;
	private AdwareListAdapter adapter;
	private PinnedHeaderListViewEx listView;
	public BottomBarView listScreen;
	private StateIndicatorView scanButton;
	private StateIndicatorView confirmButton;
	/**
	 * Replaced as a whole by onLoadFinished and cleared by onLoaderReset. Each group's second
	 * element holds AdwareEntry items.
	 */
	List<AppGroup> results;

	SdkFacade securityManager;

	RotatingProgressDialog loadingDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must be an AdwareMainActivity, because the relaunch tab calls its
			// showScanFragment.
			mainActivity = (AdwareMainActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"AdwareScanFragment should be attached to AdwareMainActivity");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		results = new ArrayList<AppGroup>();
		adapter = new AdwareListAdapter(this);
		securityManager = ServiceLocator.getSdkFacade();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent because BottomBarView wraps it through
		// setContentView below, and the fragment returns the bar's root view instead.
		View container_layout = inflater.inflate(R.layout.adware_list, null);
		listView = (PinnedHeaderListViewEx) container_layout
				.findViewById(R.id.adware_listview);
		((PinnedHeaderListView) listView.getListView()).setDividerHeight(1);
		listView.setEmptyScreen(
				getString(R.string.adware_no_threats_found),
				getResources().getDrawable(R.drawable.ic_blocked_adware));
		// The loading screen stays up until the first onLoadFinished hides it.
		listView.showLoadingScreen(
				getString(R.string.adware_scan_background_please_wait));

		listView.setAdapter(adapter);

		View report = container_layout.findViewById(R.id.adware_report_details);
		report.setOnClickListener(new ReportClickListener(this));
		listScreen = new BottomBarView(getActivity());
		scanButton = listScreen.newTab();
		scanButton.setState(3);
		// scanButton blocks every listed app and confirmButton starts a new scan, so each takes
		// the other's label name
		scanButton.setLabel(R.string.adware_scan_confirm);
		scanButton.setActionListener(this);

		confirmButton = listScreen.newTab();
		confirmButton.setState(3);
		confirmButton.setLabel(R.string.relaunch_scan);
		confirmButton.setActionListener(this);
		listScreen.setContentView(container_layout);
		return listScreen.getRootView();
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new AdwareAppLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// A null result keeps the previous list, but the loading screen is still hidden and the
		// bar rebuilt.
		List loadResults = (List) data;
		try {
			if (loadResults != null)
				results = (List<AppGroup>) loadResults;
		} catch (Exception ex) {
			return;
		}
		try {
			listView.hideLoadingScreen();
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			return;
		}
		try {
			// listScreen is null until onCreateView has run, so the bar is left alone before then.
			if (listScreen == null || results == null) {
				return;
			}
			listScreen.reset();

			// Flattens every group's entries so that one pass can test them all.
			List<AdwareEntry> pkgList = new ArrayList<AdwareEntry>();
			for (Object re : results) {
				AppGroup group = (AppGroup) re;
				pkgList.addAll((Collection) group.second);
			}
			// Offer the scan action only while some flagged app is not blocked yet.
			for (AdwareEntry displayItem : pkgList) {
				if (displayItem.adwareRecord.isAdware
						&& displayItem.sdkInfo.getMode() != Status.BLOCKED) {
					listScreen.addTab(scanButton);
					break;
				}
			}
			// The relaunch tab is always added, and it goes after the scan tab when that tab is
			// present.
			listScreen.addTab(confirmButton);
			listScreen.showBar();
		} catch (Exception exception) {
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		try {
			results.clear();
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void onClick(View clickView) {
		// Each clickable row must carry its AdwareEntry as the view tag. The package name from
		// that entry is what the detail screen reads.
		AdwareEntry entry = (AdwareEntry) clickView.getTag();
		Intent intent = new Intent(getActivity(), AdwareDetailActivity.class);
		intent.putExtra("pkg_name", entry.appInfo.getPackageName());
		startActivity(intent);
	}

	@Override
	public void onResume() {
		// Reloading on every resume means changes made in the detail screen, such as blocking an
		// app, show up when the user returns.
		reload();
		super.onResume();
	}

	/**
	 * The same Runnable instance is reused by every thread started from the scan tab.
	 */
	private Runnable scanTask = new BlockedAppsLoadTask(this);

	public final void reload() {
		// Loader id 0 is the only loader this fragment uses. forceLoad reruns an existing loader,
		// and initLoader creates it on first use.
		Loader loader = getLoaderManager().getLoader(0);
		if (loader != null) {
			loader.forceLoad();
		} else {
			getLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	public final void onActionClick(ActionItem actionItem) {
		try {
			if (actionItem == scanButton) {
				// Runs on a new background thread, not the UI thread.
				new Thread(scanTask).start();
			} else if (actionItem == confirmButton) {
				mainActivity.showScanFragment(true);
			}
		} catch (Exception exception) {
		}
	}

}
