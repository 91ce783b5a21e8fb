/*
 * Builds the app manager screen: a filter spinner and a sort spinner above a list, all wrapped in
 * a BottomBarView. The fragment owns the state that its listeners, adapter and loader callbacks
 * read and write: the flagged and unflagged lists, sortMode, filterMode and the selected app. Apps
 * arrive through loader 100, and onResume reconciles an app the user has just configured.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenralix.security.R;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.IcsSpinner;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.List;

public final class AppManagerFragment extends Fragment
{
	ListViewEx listView;
	private BottomBarView titleBar;

	SdkAppFile selectedApp;
	List unflaggedApps;
	List flaggedApps;

	AppManagerAdapter adapter;

	int sortMode = 0;
	int filterMode = 0;

	private SdkFacade service;
	private LoaderManager.LoaderCallbacks loaderCallbacks = new AppListLoaderCallbacks(this);

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{
		// onResume uses this service to re-read the selected app's policy.
		service = ServiceLocator.getInstance();

		final View rootView = inflater.inflate(2130903116, null);

		titleBar = new BottomBarView(getActivity());
		titleBar.setContentView(rootView);

		final ArrayAdapter adptor = new ArrayAdapter(getActivity(),
				2130903170, getResources().getStringArray(2131361859) );
		adptor.setDropDownViewResource(2130903169);
		IcsSpinner spinner = null;
		spinner = (IcsSpinner) rootView.findViewById(R.id.s_sdk_filter);
		spinner.setAdapter(adptor);
		spinner.setGravity(Gravity.CENTER);
		spinner.setOnItemSelectedListener(new FilterChangeListener(this));

		final ArrayAdapter adptor2 = new ArrayAdapter(getActivity(),
				2130903170, getResources().getStringArray(2131361858) );
		adptor2.setDropDownViewResource(2130903169);
		spinner = (IcsSpinner) rootView.findViewById(R.id.s_sdk_sort);
		spinner.setAdapter(adptor2);
		spinner.setGravity(Gravity.CENTER);
		spinner.setOnItemSelectedListener(new SortChangeListener(this));

		listView = (ListViewEx) rootView.findViewById(R.id.sdklistview);
		// The lists are created only when missing, so a recreated view keeps the apps already
		// loaded and shows the loading screen only on the first build.
		if (unflaggedApps == null || flaggedApps == null)
		{
			unflaggedApps = new ArrayList();
			flaggedApps = new ArrayList();
			listView.showLoadingScreen();
		}

		adapter = new AppManagerAdapter(this);
		listView.setAdapter(adapter);
		listView.setEmptyText(2131232079);

		adapter.notifyDataSetChanged();
		listView.getListView().setOnItemClickListener(
				new AppClickListener(this));
		// initLoader reuses loader 100 if it already exists, and onContentChanged then asks it to
		// load again, so each new view gets fresh data.
		getLoaderManager().initLoader(100, null, loaderCallbacks).onContentChanged();
		return this.titleBar.getRootView();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// After a return from AppConfigActivity, the app is moved only if its enabled state
		// changed. For example, an unflagged app that is now enabled leaves unflaggedApps and goes
		// to index 0 of flaggedApps, while a newly disabled app is appended to unflaggedApps.
		// Neither list is re-sorted.
		if (selectedApp != null)
		{
			final OpModes modes = this.service
					.getPolicyInfo(selectedApp.getPackageName());
			if (modes.isEnabled() != selectedApp.getSdkInfo().isEnabled())
			{
				selectedApp.setSdkInfo(modes);
				if (modes.isEnabled())
				{
					unflaggedApps.remove(selectedApp);
					flaggedApps.add(0, selectedApp);
				}
				else
				{
					flaggedApps.remove(selectedApp);
					unflaggedApps.add(selectedApp);
				}
			}
			// Cleared so the check runs only once per click.
			selectedApp = null;
			adapter.notifyDataSetChanged();
		}
		getLoaderManager().initLoader(100, null, loaderCallbacks);
	}
}
