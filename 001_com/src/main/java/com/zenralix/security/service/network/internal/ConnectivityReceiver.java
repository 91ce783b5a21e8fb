package com.zenralix.security.service.network.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenralix.security.R;

/**
 * Updates the owner's window on connectivity changes and records the mobile traffic total from the
 * counter broadcast.
 */
final class ConnectivityReceiver extends BroadcastReceiver
{
	final TrafficFloatWindow owner;
	
	ConnectivityReceiver(TrafficFloatWindow owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		final String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
		{
			NetworkInfo networkInfo = owner.connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected())
			{
				// The icon variant must match the layout chosen by showStyle. signalIcon exists
				// only after showWindow has inflated the view.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				{
					if (owner.showStyle == 0)
					{
						owner.signalIcon.setBackgroundResource(R.drawable.wifi);
					}
					else
					{
						owner.signalIcon.setBackgroundResource(R.drawable.wifi_float);
					}
				}
				else
				{
					if (owner.showStyle == 0)
					{
						owner.signalIcon.setBackgroundResource(R.drawable.phone);
					}
					else
					{
						owner.signalIcon.setBackgroundResource(R.drawable.phone_float);
					}
				}
				owner.handler.sendEmptyMessage(3);
				owner.activeNetwork = TrafficStatsUtils.findDefaultInterface();
				owner.trafficStats = TrafficStatsUtils.getInterfaceTraffic(owner.activeNetwork);
			}
			else
			{
				// When disconnected, message 2 is sent with zero args and the totals are reset to
				// an empty TrafficTotals.
				owner.handler.obtainMessage(2, 0, 0).sendToTarget();
				owner.activeNetwork = null;
				owner.trafficStats = new TrafficTotals();
			}
		}
		else if ("com.zenralix.security.intent.traffic_counter".equals(action))
		{
			// A missing extra reads as 0.
			owner.mobileTraffic = intent.getLongExtra("totalMobileTraffic", 0);
		}
	}
}
