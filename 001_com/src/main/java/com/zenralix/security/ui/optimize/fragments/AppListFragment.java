/*
 * Shows the apps on the task whitelist, which PackageNameLoader loads through loader id 0, in a
 * ListViewEx inside a bottom bar. items is the list that AppCheckableAdapter reads. onLoadFinished
 * replaces its contents and sorts them, and removeItem drops one entry after a remove button has
 * changed the whitelist. Every onResume asks the loader to load again.
 */
package com.zenralix.security.ui.optimize.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppListFragment extends Fragment implements LoaderManager.LoaderCallbacks
{
	List items;
	private BottomBarView bottomBar;
	private AppCheckableAdapter adapter;
	private ListViewEx listView;
	int emptyColor;

	/**
	 * Empties and refills the same list object, which the adapter reads, instead of replacing it.
	 * A null argument leaves the list empty.
	 */
	private void setItems(List appItems)
	{
		if (items == null) items = new ArrayList();
		items.clear();
		if (appItems != null)
		{
			items.addAll(appItems);
			// Marked apps come first, then the rest in label collation order.
			Collections.sort(items, new AppNameComparator());
		}
		refreshViews();
	}

	/**
	 * Both null checks let this run before onCreateView has built the adapter and list.
	 */
	private void refreshViews()
	{
		if (this.adapter != null) this.adapter.notifyDataSetChanged();
		if (this.listView != null) this.listView.hideLoadingScreen();
	}

	public final void reload()
	{
		// Runs only while resumed. initLoader returns loader 0 if it already exists, and
		// onContentChanged makes it load again.
		if (isResumed())
		{
			getLoaderManager().initLoader(0, null, this).onContentChanged();
		}
	}

	public final void removeItem(AppPackageFile app)
	{
		items.remove(app);
		refreshViews();
	}

	public final Loader onCreateLoader(int arg0, Bundle arg1)
	{
		return new PackageNameLoader(getActivity());
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The color is read by its raw resource id and used by the adapter for the bottom-right
		// text.
		emptyColor = getActivity().getResources().getColor(2131427336);
		this.listView = new ListViewEx(getActivity());
		this.bottomBar = new BottomBarView(getActivity());
		this.bottomBar.setContentView(this.listView);
		this.adapter = new AppCheckableAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setEmptyText(R.string.system_optimize_prompt_no_apps_in_whitelist);
		// On first creation there is no data, so the loading screen shows. If items survives a
		// rebuilt view, its rows appear at once.
		if (items == null)
		{
			items = new ArrayList();
			this.listView.showLoadingScreen();
		}
		this.adapter.notifyDataSetChanged();
		return this.bottomBar.getRootView();
	}

	public final void onLoadFinished(Loader loader, Object data)
	{
		List appItems = (List) data;
		setItems(appItems);
	}

	public final void onLoaderReset(Loader arg0)
	{
		// Clears the list and refreshes the views.
		setItems((List) null);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		reload();
	}

}
