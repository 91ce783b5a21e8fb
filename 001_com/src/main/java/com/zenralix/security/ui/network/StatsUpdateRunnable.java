/*
 * Fills the type-specific info rows of TrafficStatsFragment2 for the network type that
 * ConnectivityChangeReceiver chose. It then refreshes the list and starts StatsHandler's speed
 * sampling one second later. Mobile networks get the IP, operator, a nominal link speed and the
 * subtype name. Wi-Fi gets the IP, link speed, SSID and a security label taken from the matching
 * saved configuration.
 */
package com.zenralix.security.ui.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.IpUtils;

import java.util.Iterator;

final class StatsUpdateRunnable implements Runnable
{
	final TrafficStatsFragment2 fragment;

	StatsUpdateRunnable(TrafficStatsFragment2 trafficStatsFragment)
	{
		this.fragment = trafficStatsFragment;
	}

	public final void run()
	{
		try
		{
			NetworkInfo networkInfo = fragment.connectivityManager.getActiveNetworkInfo();
			if (fragment.networkType == ConnectivityManager.TYPE_MOBILE)
			{
				fragment.ipGroup.second = IpUtils.getLocalIpAddress();
				// A phone type of 2 is shown as CDMA instead of the operator name.
				if (fragment.telephonyManager.getPhoneType() == 2)
				{
					fragment.operatorGroup.second = "CDMA";
				}
				else
				{
					fragment.operatorGroup.second = fragment.telephonyManager.getNetworkOperatorName();
				}
				AppGroup linkItem = fragment.linkGroup;
				String speed;
				// nominal bandwidth of each mobile network subtype
				switch (networkInfo.getSubtype())
				{
				case 8:
					speed = "2-14Mbps";
					break;
				case 9:
					speed = "1-23Mbps";
					break;
				case 7:
					speed = "50-100kbps";
					break;
				case 13:
					speed = "10+Mbps";
					break;
				case 6:
					speed = "600-1400kbps";
					break;
				case 1:
					speed = "100kbs";
					break;
				case 4:
					speed = "14-64kbps";
					break;
				case 5:
					speed = "400-1000kbps";
					break;
				case 10:
					speed = "700-1700kbps";
					break;
				case 11:
					speed = "25kbps";
					break;
				case 12:
					speed = "5Mbps";
					break;
				case 14:
					speed = "1-2Mbps";
					break;
				case 3:
					speed = "400-7000kbps";
					break;
				case 15:
					speed = "10-20Mbps";
					break;
				case 2:
					speed = "50-100kbps";
					break;
				// Any subtype code not listed above shows Unknown.
				default:
					speed = "Unknown";
				}
				linkItem.second = speed;
				fragment.subtypeGroup.second = networkInfo.getSubtypeName();
			}
			else if (fragment.networkType == ConnectivityManager.TYPE_WIFI)
			{
				WifiInfo wifiInfo = fragment.wifiManager.getConnectionInfo();
				// getIpAddress gives the address as an int, which IpUtils turns into a printable
				// address.
				fragment.ipGroup.second = IpUtils.intToInetAddress(wifiInfo.getIpAddress()).getHostAddress();
				fragment.linkGroup.second = (wifiInfo.getLinkSpeed() + "Mbps");
				fragment.ssidGroup.second = wifiInfo.getSSID();
				WifiConfiguration config = null;
				// Scans the saved Wi-Fi configurations for the one whose SSID matches the current
				// connection.
				Iterator iterator = fragment.wifiManager.getConfiguredNetworks().iterator();
				while (true)
				{
					if (!iterator.hasNext())
						break;
					WifiConfiguration configuration = (WifiConfiguration) iterator.next();
					String SSID = configuration.SSID;
					// Configured SSIDs may be wrapped in quotes, so both the stripped and the raw
					// form are compared; the first match is used.
					if (SSID.startsWith("\"") && SSID.endsWith("\""))
						SSID = SSID.replace("\"", "").trim();
					// Example: a saved SSID of "Home" in quotes is compared both as Home and in
					// its quoted form, so it matches either form that getSSID returns.
					if (!SSID.equals(wifiInfo.getSSID()) && !configuration.SSID.equals(wifiInfo.getSSID()))
						continue;
					config = configuration;
					break;
				}
				if (config != null)
				{
					// The label is rebuilt from empty on each run; when no saved configuration
					// matches, it keeps its earlier value.
					fragment.securityGroup.second = "";
					if (config.allowedKeyManagement.get(3))
					{
						AppGroup group = fragment.securityGroup;
						group.second = group.second + " " + "IEEE8021X";
					}
					if (config.allowedKeyManagement.get(2))
					{
						AppGroup group = fragment.securityGroup;
						group.second = group.second + " " + "EAP";
					}
					if (config.allowedKeyManagement.get(1))
					{
						AppGroup group = fragment.securityGroup;
						group.second = group.second + " " + "PSK";
					}
					// Bits 3, 2 and 1 append their labels in that order; for example, bits 1 and 2
					// give " EAP PSK", which is trimmed to "EAP PSK". Bit 0 replaces whatever was
					// built with WEP.
					if (config.allowedKeyManagement.get(0))
					{
						fragment.securityGroup.second = "WEP";
					}
					fragment.securityGroup.second = ((String) fragment.securityGroup.second).trim();
				}
			}
			// Runs on both paths once the rows are filled; StatsHandler then keeps rescheduling
			// itself.
			fragment.adapter.notifyDataSetChanged();
			fragment.statsHandler.sendEmptyMessageDelayed(600, 1000L);
			return;
		}
		catch (Exception e)
		{
			// Any exception ends the run before the list refresh and before sampling is scheduled.
			return;
		}
	}
}
