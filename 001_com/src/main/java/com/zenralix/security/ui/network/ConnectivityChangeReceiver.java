/*
 * Rebuilds TrafficStatsFragment2's info rows on each connectivity change. A connected network gets
 * the speed, IP and connection rows plus three type-specific rows, and StatsUpdateRunnable is
 * scheduled. A lost connection keeps only the first three rows, shows a zero speed and resets the
 * sampling baseline.
 */
package com.zenralix.security.ui.network;

import com.zenralix.security.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Formatter;

import com.zenralix.security.service.network.internal.TrafficStatsUtils;
import com.zenralix.security.service.network.internal.TrafficTotals;

final class ConnectivityChangeReceiver extends BroadcastReceiver
{
	final TrafficStatsFragment2	fragment;

	ConnectivityChangeReceiver(TrafficStatsFragment2 trafficStatsFragment)
	{
		this.fragment = trafficStatsFragment;
	}

	public final void onReceive(Context context, Intent intent)
	{
		try
		{
			// A broadcast may arrive after the fragment has left its activity, when getString and
			// getActivity cannot serve the updates below.
			if (!this.fragment.isAdded())
				return;
			NetworkInfo networkInfo = this.fragment.connectivityManager.getActiveNetworkInfo();
			// Clearing first stops repeated broadcasts from stacking duplicate rows.
			this.fragment.infoItems.clear();
			this.fragment.infoItems.add(0, this.fragment.speedGroup);
			this.fragment.infoItems.add(1, this.fragment.ipGroup);
			this.fragment.infoItems.add(2, this.fragment.connectionGroup);
			if (networkInfo != null && networkInfo.isConnected())
			{
				fragment.speedGroup.second = (Formatter.formatFileSize(fragment.getActivity(), 0L) + "/S");
				fragment.ipGroup.second = fragment.getString(R.string.default_traffic_ip_address);
				// Any connected type other than Wi-Fi is handled as mobile by StatsUpdateRunnable.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				{
					fragment.networkType = ConnectivityManager.TYPE_WIFI;
					fragment.connectionGroup.second = "WIFI";
					fragment.infoItems.add(fragment.ssidGroup);
					fragment.infoItems.add(fragment.securityGroup);
					fragment.infoItems.add(fragment.linkGroup);
				}
				else
				{
					fragment.networkType = ConnectivityManager.TYPE_MOBILE;
					fragment.connectionGroup.second = fragment.getString(R.string.mobile_traffic);
					fragment.infoItems.add(fragment.operatorGroup);
					fragment.infoItems.add(fragment.subtypeGroup);
					fragment.infoItems.add(fragment.linkGroup);
				}
				fragment.adapter.notifyDataSetChanged();
				// StatsUpdateRunnable fills the type-specific rows two seconds later; the totals
				// read here are the baseline for StatsHandler's first speed sample.
				fragment.statsHandler.postDelayed(fragment.updateRunnable, 2000L);
				fragment.defaultInterface = TrafficStatsUtils.findDefaultInterface();
				fragment.lastTotals = TrafficStatsUtils.getInterfaceTraffic(fragment.defaultInterface);
			}
			else
			{
				fragment.speedGroup.second = (Formatter.formatFileSize(fragment.getActivity(), 0L) + "/S");
				fragment.ipGroup.second = "";
				fragment.connectionGroup.second = fragment.getString(R.string.disconnected_traffic);
				fragment.adapter.notifyDataSetChanged();
				fragment.defaultInterface = null;
				fragment.lastTotals = new TrafficTotals();
			}
		}
		catch (Exception e)
		{
			// Any failure leaves the rows as far as they got.
			return;
		}
	}
}
