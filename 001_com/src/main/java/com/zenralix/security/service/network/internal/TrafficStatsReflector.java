package com.zenralix.security.service.network.internal;

import java.lang.reflect.Method;

/**
 * Resolves android.net.TrafficStats methods once by reflection. If any of the six lookups fails,
 * both getters always return -1.
 */
public final class TrafficStatsReflector
{
	private static Class trafficStatsClass = null;
	private static Method mobileRxMethod = null;
	private static Method mobileTxMethod = null;
	private static Method totalRxMethod = null;
	private static Method totalTxMethod = null;
	private static Method uidRxMethod = null;
	private static Method uidTxMethod = null;
	private static boolean available = false;

	static
	{
		try
		{
			trafficStatsClass = Class.forName("android.net.TrafficStats");
			mobileRxMethod = trafficStatsClass.getDeclaredMethod("getMobileRxBytes");
			mobileTxMethod = trafficStatsClass.getDeclaredMethod("getMobileTxBytes");
			totalRxMethod = trafficStatsClass.getDeclaredMethod("getTotalRxBytes");
			totalTxMethod = trafficStatsClass.getDeclaredMethod("getTotalTxBytes");
			uidRxMethod = trafficStatsClass.getDeclaredMethod("getUidRxBytes", new Class[] { Integer.TYPE });
			uidTxMethod = trafficStatsClass.getDeclaredMethod("getUidTxBytes", new Class[] { Integer.TYPE });
			available = true;
		} catch (Exception e)
		{
			available = false;
		}
	}

	/**
	 * Returns -1 when unavailable or the call throws. updateUidStats treats -1 and 0 as no data.
	 */
	public static long getUidRxBytes(int uid)
	{
		long result = -1L;
		if (available)
			try
			{
				result = ((Long) uidRxMethod.invoke(null, new Object[] { Integer.valueOf(uid) })).longValue();
			} catch (Exception e)
			{
			}
		return result;
	}

	public static long getUidTxBytes(int uid)
	{
		long result = -1L;
		if (available)
			try
			{
				result = ((Long) uidTxMethod.invoke(null, new Object[] { Integer.valueOf(uid) })).longValue();
			} catch (Exception e)
			{
			}
		return result;
	}
}
