package com.zenralix.security.service.network;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.network.internal.TrafficMonitorProvider;
import com.zenralix.security.utility.TimeUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Client-side helpers that read and change traffic data through TrafficMonitorProvider; failures
 * come back as false, null or partial results instead of exceptions.
 */
public final class TrafficQuery
{
	/**
	 * Returns false when the query fails or the cursor has no rows; otherwise true for any nonzero
	 * state.
	 */
	public static boolean isMonitoringEnabled(Context context)
	{
		Cursor cursor = null;
		try
		{
			Uri queryUri = Uri.withAppendedPath(TrafficMonitorProvider.contentUri, "state");
			cursor = context.getContentResolver().query(queryUri, null, null, null, null);
			while(cursor.moveToNext())
			{
				int stateColumn = cursor.getColumnIndex("state");
				int state = cursor.getInt(stateColumn);
				return state != 0;
			}
		}
		catch(Exception e)
		{

		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return false;
	}

	public static void setMonitoringEnabled(Context context, boolean enabled)
	{
		ContentValues values = new ContentValues();
		// The provider reads this back with getAsBoolean, so it must stay a boolean.
		values.put("state", enabled);
		try
		{
			Uri updateUri = Uri.withAppendedPath(TrafficMonitorProvider.contentUri, "state");
			context.getContentResolver().update(updateUri, values, null, null);
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Returns date -> NetworkTrafficStats, or null if the query throws. A null bound leaves that
	 * end of the range open.
	 */
	public static SparseArray queryGlobalTraffic(Context context, Integer startTime, Integer endTime)
	{
		Cursor cursor = null;
		try
		{
			Uri.Builder builder = TrafficMonitorProvider.contentUri.buildUpon().appendPath("global");
			if(startTime != null)
			{
				builder.appendQueryParameter("from", startTime.toString());
			}
			if(endTime != null)
			{
				builder.appendQueryParameter("to", endTime.toString());
			}
			cursor = context.getContentResolver().query(builder.build(), null, null, null, null);
			return parseGlobalTraffic(cursor);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Returns date -> (uid -> TrafficRecord), or null if the query throws.
	 */
	public static SparseArray queryUidTraffic(Context context, Integer startTime, Integer endTime)
	{
		Cursor cursor = null;
		try
		{
			Uri.Builder builder = TrafficMonitorProvider.contentUri.buildUpon().appendPath("uid");
			if(startTime != null)
			{
				builder.appendQueryParameter("from", startTime.toString());
			}
			if(endTime != null)
			{
				builder.appendQueryParameter("to", endTime.toString());
			}
			cursor = context.getContentResolver().query(builder.build(), null, null, null, null);
			return parseUidTraffic(cursor);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return null;
	}

	public static SparseArray getTodayUidTraffic(Context context)
	{
		Cursor cursor = null;
		try
		{
			Uri queryUri = Uri.withAppendedPath(TrafficMonitorProvider.contentUri, "uid/today");
			cursor = context.getContentResolver().query(queryUri, null, null, null, null);
			SparseArray trafficStats = parseUidTraffic(cursor);
			// Takes the first date bucket; with no rows valueAt throws, and the method returns
			// null.
			return (SparseArray) trafficStats.valueAt(0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Sums cellular bytes only (Wi-Fi excluded) from the current billing cycle's start day through
	 * today.
	 */
	public static long getCycleTraffic(Context context)
	{
		Calendar startCal = new GregorianCalendar();
		startCal.set(Calendar.DAY_OF_MONTH, SettingsStore.getInt2("TrafficBillingDay"));
		Calendar endCal = new GregorianCalendar();
		// If this month's billing day is still ahead, the cycle began last month; e.g. billing day
		// 20 on the 5th starts on the 20th of last month.
		if(startCal.after(endCal))
		{
			startCal.add(Calendar.MONTH, -1);
		}
		int DaysSinceEpoch = TimeUtils.daysSinceEpoch(startCal);
		int TodaySinceEpoch = TimeUtils.daysSinceEpoch(endCal);
		SparseArray trafficStats = queryGlobalTraffic(context, DaysSinceEpoch, TodaySinceEpoch);
		long result = 0;
		// Days with no row are skipped, so gaps add nothing.
		for(int i = DaysSinceEpoch; i <= TodaySinceEpoch; i++)
		{
			NetworkTrafficStats stats = (NetworkTrafficStats) trafficStats.get(i);
			if(stats != null)
			{
				result += stats.getCellRx() + stats.getCellTx();
			}
		}
		return result;
	}

	public static long getAdjustedCycleTraffic(Context context)
	{
		// The stored adjustment is a signed offset added on top of the measured total.
		return getCycleTraffic(context) + SettingsStore.getLong2("TrafficAdjust");
	}

	public static void setTrafficAdjustment(long trafficBytes)
	{
		SettingsStore.setLong("TrafficAdjust", trafficBytes);
		// Records the day the adjustment was made, then notifies listeners that settings changed.
		SettingsStore.setInt("TrafficAdjustDate", TimeUtils.daysSinceEpoch(Calendar.getInstance()));
		Intent intent = new Intent("com.zenralix.security.intent.traffic_monitor_setting");
		BroadcastManager.getInstance().send(intent);
	}

	/**
	 * Rows are keyed by date; a later row with the same date replaces the earlier one. An
	 * exception part way returns the rows read so far.
	 */
	public static SparseArray parseGlobalTraffic(Cursor cursor)
	{
		SparseArray<NetworkTrafficStats> trafficStats = new SparseArray<NetworkTrafficStats>();
		try
		{
			int dateColumn = cursor.getColumnIndex("date");
			int cellRxColumn = cursor.getColumnIndex("cellrx");
			int cellTxColumn = cursor.getColumnIndex("celltx");
			int wifiRxColumn = cursor.getColumnIndex("wifirx");
			int wifiTxColumn = cursor.getColumnIndex("wifitx");
			while(cursor.moveToNext())
			{
				NetworkTrafficStats items = new NetworkTrafficStats(cursor.getInt(dateColumn));
				items.setCellRx(cursor.getLong(cellRxColumn));
				items.setCellTx(cursor.getLong(cellTxColumn));
				items.setWifiRx(cursor.getLong(wifiRxColumn));
				items.setWifiTx(cursor.getLong(wifiTxColumn));
				trafficStats.put(items.getDate(), items);
			}
		}
		catch(Exception e)
		{

		}
		return trafficStats;
	}

	/**
	 * Splits each date_uid key into a date bucket and a uid entry. Duplicate date and uid pairs
	 * keep the last row.
	 */
	public static SparseArray parseUidTraffic(Cursor cursor)
	{
		SparseArray<SparseArray<TrafficRecord>> trafficStats = new SparseArray<SparseArray<TrafficRecord>>();
		try
		{
			int dateUidColumn = cursor.getColumnIndex("date_uid");
			int cellRxColumn = cursor.getColumnIndex("cellrx");
			int cellTxColumn = cursor.getColumnIndex("celltx");
			int wifiRxColumn = cursor.getColumnIndex("wifirx");
			int wifiTxColumn = cursor.getColumnIndex("wifitx");
			while(cursor.moveToNext())
			{
				TrafficRecord items = new TrafficRecord(cursor.getLong(dateUidColumn));
				items.setCellRx(cursor.getLong(cellRxColumn));
				items.setCellTx(cursor.getLong(cellTxColumn));
				items.setWifiRx(cursor.getLong(wifiRxColumn));
				items.setWifiTx(cursor.getLong(wifiTxColumn));
				int date = items.getDate();
				SparseArray<TrafficRecord> uidMap = trafficStats.get(date);
				if(uidMap == null)
				{
					uidMap = new SparseArray<TrafficRecord>();
					trafficStats.put(date, uidMap);
				}
				uidMap.put(items.getUid(), items);
			}
		}
		catch(Exception e)
		{
		}
		return trafficStats;
	}
}
