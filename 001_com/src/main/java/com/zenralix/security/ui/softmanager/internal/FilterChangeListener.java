/*
 * Applies the filter spinner's choice to the fragment and refreshes its list.
 */
package com.zenralix.security.ui.softmanager.internal;

import com.zenralix.security.ui.widgets.SpinnerSelectionListener;

final class FilterChangeListener implements SpinnerSelectionListener
{
	final AppManagerFragment fragment;

	FilterChangeListener(final AppManagerFragment fragment2)
	{
		this.fragment = fragment2;
	}

	@Override
	public final void onItemSelected(final int sel)
	{
		// Selecting the current filter again does nothing, while a new value switches which list
		// the adapter reads.
		if (fragment.filterMode != sel)
		{
			//filter mode changed
			fragment.filterMode = sel;
			//update view
			if (fragment.adapter != null)
				fragment.adapter.notifyDataSetChanged();
			if (fragment.listView != null)
				fragment.listView.hideLoadingScreen();
		}
	}
}
