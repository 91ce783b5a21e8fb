/*
 * Loads installed apps through InstalledAppsLoader and splits them into the fragment's two shared
 * lists: apps whose SDK info is enabled go to flaggedApps and the rest go to unflaggedApps. Both
 * lists are then sorted by the fragment's current sortMode, and the adapter and loading screen are
 * refreshed.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.utility.ModifiedTimeComparator;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.RecentFirstComparator;
import com.zenralix.security.utility.SdkAppFile;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class AppListLoaderCallbacks implements
		LoaderManager.LoaderCallbacks<List<SdkAppFile>>
{
	final AppManagerFragment fragment;

	AppListLoaderCallbacks(final AppManagerFragment fragment2)
	{
		this.fragment = fragment2;
	}

	@Override
	public Loader<List<SdkAppFile>> onCreateLoader(final int arg0,
			final Bundle arg1)
	{
		return new InstalledAppsLoader(fragment.getActivity());
	}

	@Override
	public void onLoadFinished(final Loader<List<SdkAppFile>> loader,
			final List<SdkAppFile> data)
	{
		List<SdkAppFile> rawList = data;
		// Both lists are emptied first, so each finished load replaces the previous result instead
		// of adding to it.
		this.fragment.unflaggedApps.clear();
		this.fragment.flaggedApps.clear();
		for (final SdkAppFile file : rawList)
		{
			if (file.getSdkInfo().isEnabled())
				this.fragment.flaggedApps.add(file);
			else
				this.fragment.unflaggedApps.add(file);
		}
		Comparator comparator;
		// Uses the same mapping as SortChangeListener: 0 sorts by name, 1 uses
		// RecentFirstComparator and any other value sorts by modified time. The two must agree, or
		// a reload would reorder the list.
		if (this.fragment.sortMode == 0)
			comparator = new NameComparator();
		else if (this.fragment.sortMode == 1)
			comparator = new RecentFirstComparator();
		else
			comparator = new ModifiedTimeComparator();
		Collections.sort(this.fragment.unflaggedApps, comparator);
		Collections.sort(this.fragment.flaggedApps, comparator);

		this.fragment.adapter.notifyDataSetChanged();
		if (this.fragment.adapter != null)
			this.fragment.adapter.notifyDataSetChanged();
		if (this.fragment.listView != null)
			this.fragment.listView.hideLoadingScreen();
	}

	@Override
	public void onLoaderReset(final Loader<List<SdkAppFile>> loader)
	{
		// On reset the loader's data may no longer be used, so both lists are emptied and the view
		// is refreshed.
		this.fragment.unflaggedApps.clear();
		this.fragment.flaggedApps.clear();
		if (this.fragment.adapter != null)
			this.fragment.adapter.notifyDataSetChanged();
		if (this.fragment.listView != null)
			this.fragment.listView.hideLoadingScreen();
	}
}
