/*
 * Connects loader 0 of PinnedAppListFragment to a PermissionListLoader and copies its results into
 * the fragment's items list. It then refreshes the adapter and hides the loading screen.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

final class PinnedListLoaderCallbacks implements LoaderManager.LoaderCallbacks 
{
	final PinnedAppListFragment fragment;

	PinnedListLoaderCallbacks(final PinnedAppListFragment fragment2)
	{
		this.fragment = fragment2;
	}

	@Override public Loader onCreateLoader(final int arg0, final Bundle arg1)
	{
		return new PermissionListLoader(fragment.getActivity());
	}

	@Override public void onLoadFinished(final Loader loader, final Object data)
	{
		List list = (List) data;
		// The list object is kept and only its contents are replaced, so anything holding a
		// reference to items sees the new data.
		this.fragment.items.clear();
		this.fragment.items.addAll(list);
		if (this.fragment.adapter != null)
			this.fragment.adapter.notifyDataSetChanged();
		if (this.fragment.listView != null)
			this.fragment.listView.hideLoadingScreen();
	}

	@Override public void onLoaderReset(final Loader loader)
	{
		this.fragment.items.clear();
		if (this.fragment.adapter != null)
			this.fragment.adapter.notifyDataSetChanged();
		if (this.fragment.listView != null)
			this.fragment.listView.hideLoadingScreen();
	}
}
