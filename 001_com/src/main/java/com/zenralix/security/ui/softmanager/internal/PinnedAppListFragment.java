/*
 * Shows a list with pinned headers filled from loader 0, whose PinnedListLoaderCallbacks copy
 * results into items. Taps go to PermissionClickListener, and the list sits inside a
 * BottomBarView. The loader is started on the first resume and reloaded on each later resume.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.HeaderAwareItemClickListener;
import com.zenralix.security.ui.widgets.PinnedHeaderListView;
import com.zenralix.security.ui.widgets.PinnedHeaderListViewEx;

import java.util.ArrayList;
import java.util.List;

public final class PinnedAppListFragment extends Fragment
{
	PinnedHeaderListViewEx listView;
	private BottomBarView titleBar;

	List items;
	PermissionExpandableAdapter adapter;

	private LoaderManager.LoaderCallbacks loaderCallbacks = new PinnedListLoaderCallbacks(this);
	private HeaderAwareItemClickListener itemClickListener = new PermissionClickListener(this);

	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// items is created before any view or loader exists, so the callbacks have a list to fill
		// and it survives view recreation.
		items = new ArrayList();
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{
		listView = new PinnedHeaderListViewEx(getActivity());
		((PinnedHeaderListView) listView.getListView())
				.setOnItemClickListener(itemClickListener);
		titleBar = new BottomBarView(getActivity());
		titleBar.setContentView(listView);

		// The loading screen is shown for every new view and is hidden by the loader callbacks.
		listView.showLoadingScreen();
		adapter = new PermissionExpandableAdapter(this);
		listView.setAdapter(adapter);
		listView.setEmptyText(2131232079);
		return this.titleBar.getRootView();
	}

	@Override public final void onResume()
	{
		super.onResume();
		final Loader loader = this.getLoaderManager().getLoader(0);
		// getLoader returns null before the first initLoader. After that, forceLoad reloads so
		// that data changed while the screen was away is picked up.
		if (loader == null)
		{
			this.getLoaderManager().initLoader(0,
					null, loaderCallbacks);
		}
		else
		{
			loader.forceLoad();
		}
	}
}
