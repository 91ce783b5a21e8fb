/*
 * Makes TrafficStatsFragment2's info list visible; onCreateView posts it 300 ms after hiding the
 * list.
 */
package com.zenralix.security.ui.network;

import android.view.View;

final class ShowListRunnable implements Runnable
{
	final TrafficStatsFragment2	fragment;

	ShowListRunnable(TrafficStatsFragment2 trafficStatsFragment2)
	{
		this.fragment = trafficStatsFragment2;
	}

	public final void run()
	{
		this.fragment.listView.setVisibility(View.VISIBLE);
	}
}
