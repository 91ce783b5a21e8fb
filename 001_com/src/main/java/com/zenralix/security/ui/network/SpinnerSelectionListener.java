/*
 * Shared by both spinners. Any selection sends message 256 to RefreshHandler, which reads both
 * positions itself, so the position argument is unused.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.ui.widgets.SortChangeListener;

final class SpinnerSelectionListener implements SortChangeListener
{
	final NetworkTrafficFragment	fragment;

	SpinnerSelectionListener(NetworkTrafficFragment networkTrafficFragment)
	{
		this.fragment = networkTrafficFragment;
	}
	
	public final void onItemSelected(int position)
	{
		fragment.refreshHandler.sendEmptyMessage(256);
	}
}
