/*
 * Applies the sort spinner's choice: stores it as the fragment's sortMode, re-sorts both app lists
 * with the matching comparator and refreshes the adapter.
 */
package com.zenralix.security.ui.softmanager.internal;

import com.zenralix.security.ui.widgets.SpinnerSelectionListener;
import com.zenralix.security.utility.ModifiedTimeComparator;
import com.zenralix.security.utility.NameComparator;
import com.zenralix.security.utility.RecentFirstComparator;

import java.util.Collections;
import java.util.Comparator;

final class SortChangeListener
	implements SpinnerSelectionListener
{
	final AppManagerFragment fragment;

	SortChangeListener( final AppManagerFragment appSDKFragment )
	{
		this.fragment = appSDKFragment;
	}

	@Override
	public final void onItemSelected( final int sel )
	{
		// Reselecting the current mode does nothing. Otherwise 0 picks NameComparator, 1 picks
		// RecentFirstComparator and any other value picks ModifiedTimeComparator, the same mapping
		// the loader callbacks use.
		if ( this.fragment.sortMode != sel )
		{
			fragment.sortMode = sel;
			Comparator comparator;
			if ( this.fragment.sortMode == 0 )
			{
				comparator = new NameComparator();
			}
			else if ( this.fragment.sortMode == 1 )
			{
				comparator = new RecentFirstComparator();
			}
			else
			{
				comparator = new ModifiedTimeComparator();
			}
			// Both lists are sorted, so a later filter change shows a list that is already in
			// order.
			Collections.sort( this.fragment.unflaggedApps, comparator );
			Collections.sort( this.fragment.flaggedApps, comparator );
			this.fragment.adapter.notifyDataSetChanged();
		}
	}
}
