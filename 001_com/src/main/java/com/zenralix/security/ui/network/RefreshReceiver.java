/*
 * Receiver that asks TrafficStatsFragment to update its traffic stats on each broadcast it gets.
 */
package com.zenralix.security.ui.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver
{
	final TrafficStatsFragment	fragment;

	RefreshReceiver(TrafficStatsFragment trafficStatsFragment)
	{
		this.fragment = trafficStatsFragment;
	}

	public final void onReceive(Context context, Intent intent)
	{
		try
		{
			fragment.updateTrafficStats();
			return;
		}
		catch (Exception e)
		{
			// Exceptions from the update are dropped, so onReceive always returns normally.
			return;
		}
	}
}
