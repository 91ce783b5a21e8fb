package com.zenralix.security.service.network.internal;

import android.util.SparseArray;

import com.zenralix.security.utility.NativeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TrafficStatsUtils
{
	/**
	 * Matches the eight tab-separated route columns: group 1 is the interface, group 2 the
	 * destination, group 8 the mask.
	 */
	public static final Pattern routePattern = Pattern.compile("(\\S+)\t(\\S+)\t(\\S+)\t(\\S+)\t(\\S+)\t(\\S+)\t(\\S+)\t(\\S+)\t");

	private static int[] networkTypeMap;

	/**
	 * Any Throwable from the native read, including a missing native library, yields 0.
	 */
	private static long readTrafficStats(String path)
	{
		long result;
		try
		{
			result = NativeUtils.getTrafficStats(path);
		} catch (Throwable e)
		{
			result = 0L;
		}
		return result;
	}

	/**
	 * A null info, or negative readings, give zero counts.
	 */
	public static TrafficTotals getInterfaceTraffic(InterfaceInfo info)
	{
		TrafficTotals result = new TrafficTotals();
		if (info != null)
		{
			long rxBytes = readTrafficStats(info.rxBytesPath);
			long txBytes = readTrafficStats(info.txBytesPath);
			if (rxBytes < 0L)
				rxBytes = 0L;
			result.rxBytes = rxBytes;
			if (txBytes < 0L)
				txBytes = 0L;
			result.txBytes = txBytes;
		}
		return result;
	}

	/**
	 * Skips the header line. The last interface with destination and mask 00000000 wins; without
	 * one, the first parsed line's interface is used. Returns null if the file is unreadable or
	 * has no matching line.
	 */
	public static InterfaceInfo findDefaultInterface()
	{
		InterfaceInfo result = null;
		File routeFile = new File("/proc/net/route");
		BufferedReader r = null;
		try
		{
			r = new BufferedReader(new FileReader(routeFile));
			r.readLine();
			String line;
			for (line = r.readLine(); line != null; line = r.readLine())
			{
				Matcher matcher = routePattern.matcher(line);
				if (!matcher.find())
					continue;
				String dest = matcher.group(2);
				String mask = matcher.group(8);
				if (("00000000".equals(dest) && "00000000".equals(mask)) || result == null)
					result = new InterfaceInfo(matcher.group(1));
			}
		} catch (Exception e)
		{
		} finally
		{
			try
			{
				if (r != null)
					r.close();
			} catch (Exception e)
			{
			}
		}
		return result;
	}

	/**
	 * Fills only the mobile fields of each uid's counters. A TrafficStats result of -1 or 0 falls
	 * back to the /proc/uid_stat tcp files. Wifi fields are left unchanged.
	 */
	public static void updateUidStats(SparseArray uidTotals)
	{
		for (int i = 0; i < uidTotals.size(); i++)
		{
			int uid = uidTotals.keyAt(i);
			TrafficCounters counters = (TrafficCounters) uidTotals.valueAt(i);
			counters.mobileRx = TrafficStatsReflector.getUidRxBytes(uid);
			if (counters.mobileRx == -1L || counters.mobileRx == 0L)
				counters.mobileRx = readTrafficStats(String.format("/proc/uid_stat/%d/tcp_rcv", new Object[] { Integer.valueOf(uid) }));
			counters.mobileTx = TrafficStatsReflector.getUidTxBytes(uid);
			if (counters.mobileTx == -1L || counters.mobileTx == 0L)
				counters.mobileTx = readTrafficStats(String.format("/proc/uid_stat/%d/tcp_snd", new Object[] { Integer.valueOf(uid) }));
		}
	}

	/**
	 * Adds the interface's growth since baseInterface to the mobile or wifi fields, then moves the
	 * baseline. baseInterface must hold a previous reading, or the full counter is added.
	 */
	public static void accumulateTraffic(TrafficCounters sample, NetworkType networkType, InterfaceInfo defaultInterface, TrafficTotals baseInterface)
	{
		if (networkType == NetworkType.NONETWORK || defaultInterface == null)
			return;

		TrafficTotals tt = getInterfaceTraffic(defaultInterface);
		switch (getNetworkTypeMap()[networkType.ordinal()])
		{
		case 2:
			sample.mobileRx += tt.rxBytes - baseInterface.rxBytes;
			sample.mobileTx += tt.txBytes - baseInterface.txBytes;
			break;
		case 3:
			sample.wifiRx += tt.rxBytes - baseInterface.rxBytes;
			sample.wifiTx += tt.txBytes - baseInterface.txBytes;
			break;
		}

		baseInterface.rxBytes = tt.rxBytes;
		baseInterface.txBytes = tt.txBytes;
	}

	/**
	 * Built once, then cached. Each constant is guarded separately, so a missing one leaves its
	 * slot 0, which no switch case handles.
	 */
	private static int[] getNetworkTypeMap()
	{
		if (networkTypeMap != null)
			return networkTypeMap;
		int[] array = new int[NetworkType.values().length];
		try
		{
			array[NetworkType.MOBILENETWORK.ordinal()] = 2;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			array[NetworkType.NONETWORK.ordinal()] = 1;
		} catch (NoSuchFieldError e)
		{
		}
		try
		{
			array[NetworkType.WIFINETWORK.ordinal()] = 3;
		} catch (NoSuchFieldError e)
		{
		}
		networkTypeMap = array;
		return networkTypeMap;
	}
}
