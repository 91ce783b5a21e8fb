package com.zenralix.security.service.network.internal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.network.NetworkTrafficStats;
import com.zenralix.security.service.network.TrafficQuery;
import com.zenralix.security.service.network.TrafficRecord;
import com.zenralix.security.utility.TimeUtils;

import java.util.Calendar;

/**
 * Keeps today's global and per-uid traffic in memory, adds the growth between successive
 * cumulative samples, and writes the rows to the database at fixed intervals.
 */
public final class TrafficRecorder
{
	private long lastGlobalSave;
	private long lastUidSave;
	private SQLiteDatabase database;
	private Context context;

	private int currentDate;
	private TrafficCounters lastGlobalTotals;
	private SparseArray uidTotals;

	private NetworkTrafficStats globalTraffic;
	private SparseArray uidTraffic;

	/**
	 * Save timers start at construction, so the first database write waits a full interval.
	 * loadCycle(0) loads today's rows.
	 */
	TrafficRecorder(Context context)
	{
		this.context = context;
		TrafficDatabaseHelper helper = new TrafficDatabaseHelper(this.context);
		this.database = helper.getWritableDatabase();
		lastGlobalSave = System.currentTimeMillis();
		lastUidSave = System.currentTimeMillis();
		lastGlobalTotals = null;
		uidTotals = new SparseArray();
		globalTraffic = null;
		uidTraffic = null;
		loadCycle(0);
	}

	/**
	 * Bounds are inclusive day numbers. Either may be null for an open end, and both null selects
	 * every row.
	 */
	public Cursor queryGlobalTraffic(Integer startDate, Integer endDate)
	{
		String selection = null;
		if (startDate != null && endDate != null)
			selection = String.format("(%s >= %d) AND (%s <= %d)", "date",
					startDate, "date", endDate);
		else if (startDate != null)
			selection = String.format("(%s >= %d)", "date", startDate);
		else if (endDate != null)
			selection = String.format("(%s <= %d)", "date", endDate);

		return database.query("global_traffic", null, selection, null, null, null, null);
	}

	public Cursor queryUidTraffic(Integer startDate, Integer endDate, Integer uid)
	{
		// date_uid keeps the day in the high 32 bits and the uid in the low bits
		Long realStart = startDate != null ? Long.valueOf(startDate.longValue()) : null;
		Long realEnd = endDate != null ? Long.valueOf(endDate.longValue()) : null;
		String selection = null;
		// For days 5 to 5 the range is 21474836480 (5 << 32) through 25769803775 (plus
		// 4294967295), which covers every low-32-bit value of that day.
		if (realStart != null && realEnd != null)
			selection = String.format("(%s >= %d) AND (%s <= %d)", "date_uid",
					Long.valueOf(realStart.longValue() << 32), "date_uid",
					Long.valueOf((realEnd.longValue() << 32) + 4294967295L));
		else if (realStart != null)
			selection = String.format("(%s >= %d)", "date_uid",
					Long.valueOf(realStart.longValue() << 32));
		else if (realEnd != null)
			selection = String.format("(%s <= %d)", "date_uid",
					Long.valueOf((realEnd.longValue() << 32) + 4294967295L));

		String uidSelection = selection;
		if (uid != null)
		{
			if (uidSelection != null)
				uidSelection += " AND ";
			else
				uidSelection = "";
			// The uid filter is joined by AND to any date range. With no dates it applies across
			// all days.
			uidSelection += String.format("(%s & %d = %d)", "date_uid", Integer.valueOf(65535), uid);
		}
		Cursor cursor = database.query("uid_traffic", null, uidSelection, null, null, null, null);
		return cursor;
	}

	public NetworkTrafficStats getGlobalTraffic()
	{
		return globalTraffic;
	}

	/**
	 * A date of 0 means today. Clears a stored traffic adjustment that falls outside the billing
	 * cycle holding currentDate, then loads that day's rows, falling back to empty stats.
	 */
	public void loadCycle(int date)
	{
		if (date == 0)
			currentDate = TimeUtils.daysSinceEpoch(null);
		else
			currentDate = date;

		int adjustDate = SettingsStore.getInt2("TrafficAdjustDate");
		if (adjustDate != -1)
		{
			int curDay = currentDate;
			int billingDay = SettingsStore.getInt2("TrafficBillingDay");
			Calendar curStart = TimeUtils.calendarForDay(curDay);
			Calendar curEnd = TimeUtils.calendarForDay(curDay);
			Calendar adjust = TimeUtils.calendarForDay(adjustDate);
			// Calendar fields 5 and 2 are DAY_OF_MONTH and MONTH. With billing day 10, day 3 gives
			// a cycle from the 10th of last month to the 10th of this month, both ends inclusive.
			if (curStart.get(5) < billingDay)
				curStart.add(2, -1);

			curStart.set(5, billingDay);
			if (curEnd.get(5) >= billingDay)
				curEnd.add(2, 1);

			curEnd.set(5, billingDay);
			boolean inRange = adjust.getTimeInMillis() >= curStart.getTimeInMillis() && adjust.getTimeInMillis() <= curEnd.getTimeInMillis();
			if (!inRange)
			{
				SettingsStore.setLong("TrafficAdjust", 0L);
				SettingsStore.setInt("TrafficAdjustDate", -1);
				// Listeners are told that the adjustment settings were cleared.
				BroadcastManager.getInstance().send(new Intent("com.zenralix.security.intent.traffic_monitor_setting"));
			}
		}

		Cursor globalCursor = null;
		try
		{
			globalCursor = queryGlobalTraffic(Integer.valueOf(currentDate), Integer.valueOf(currentDate));
			globalTraffic = (NetworkTrafficStats) TrafficQuery.parseGlobalTraffic(globalCursor).valueAt(0);
		} catch (Exception e)
		{
			// The cursor is closed here and set to null, so the finally block does not close it a
			// second time.
			if (globalCursor != null)
				globalCursor.close();
			globalCursor = null;
		} finally
		{
			if (globalCursor != null)
				globalCursor.close();
		}

		if (globalTraffic == null)
			globalTraffic = new NetworkTrafficStats(currentDate);

		Cursor uidCursor = null;
		try
		{
			uidCursor = queryUidTraffic(Integer.valueOf(currentDate), Integer.valueOf(currentDate), null);
			SparseArray uidStats = TrafficQuery.parseUidTraffic(uidCursor);
			uidTraffic = (SparseArray) uidStats.valueAt(0);
		} catch (Exception e)
		{
		} finally
		{
			if (uidCursor != null)
				uidCursor.close();
		}

		// With no stored rows for the day, every uid already tracked gets an empty record, so it
		// still appears in getUidTraffic.
		if (uidTraffic == null)
		{
			uidTraffic = new SparseArray();
			for (int i = 0; i < uidTotals.size(); ++i)
			{
				int uid = uidTotals.keyAt(i);
				if (uidTraffic.indexOfKey(uid) >= 0)
					continue;

				uidTraffic.put(uid, new TrafficRecord(currentDate, uid));
			}
		}
	}

	/**
	 * The growth for each uid goes to today's cell or wifi fields, chosen by the current network
	 * type. If loading a new day fails, this sample is dropped.
	 */
	public void recordUidTraffic(SparseArray liveStats, NetworkType networkType)
	{
		if (networkType == NetworkType.NONETWORK)
			return;

		try
		{
			int newDate = TimeUtils.daysSinceEpoch(null);
			if (newDate != currentDate)
				loadCycle(newDate);
		} catch (Exception e)
		{
			return;
		}

		try
		{
			database.beginTransaction();
			boolean writeThrough = false;
			// Records are written at most once every 180000 ms (3 minutes), all within one
			// transaction.
			if (System.currentTimeMillis() - lastUidSave >= 180000L)
				writeThrough = true;

			for (int i = 0; i < liveStats.size(); ++i)
			{
				int uid = liveStats.keyAt(i);
				TrafficCounters cumulative = (TrafficCounters) liveStats.valueAt(i);
				TrafficCounters liveTotals = (TrafficCounters) uidTotals.get(uid);
				TrafficRecord record = (TrafficRecord) uidTraffic.get(uid);

				// The first sample for a uid only sets its baseline, so its delta is zero.
				if (liveTotals == null)
				{
					liveTotals = new TrafficCounters(cumulative);
					uidTotals.put(uid, liveTotals);
				}
				if (record == null)
				{
					record = new TrafficRecord(currentDate, uid);
					uidTraffic.put(uid, record);
				}

				// A counter lower than the last sample is raised to it, so the delta is zero,
				// never negative. This changes the caller's liveStats entry.
				if (cumulative.mobileRx < liveTotals.mobileRx)
					cumulative.mobileRx = liveTotals.mobileRx;
				if (cumulative.mobileTx < liveTotals.mobileTx)
					cumulative.mobileTx = liveTotals.mobileTx;

				if (networkType == NetworkType.MOBILENETWORK)
				{
					record.addCellRx(cumulative.mobileRx - liveTotals.mobileRx);
					record.addCellTx(cumulative.mobileTx - liveTotals.mobileTx);
				} else
				{
					record.addWifiRx(cumulative.mobileRx - liveTotals.mobileRx);
					record.addWifiTx(cumulative.mobileTx - liveTotals.mobileTx);
				}

				if (writeThrough)
					database.replace("uid_traffic", null, record.toContentValues());

				// The current sample becomes the baseline for the next call.
				liveTotals.copyFrom(cumulative);
			}

			if (writeThrough)
				lastUidSave = System.currentTimeMillis();

			// Any earlier exception skips this line, so endTransaction rolls back the writes. The
			// in-memory additions stay.
			database.setTransactionSuccessful();
		} catch (Exception e)
		{
		} finally
		{
			try
			{
				database.endTransaction();
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * penalty scales only the cellular growth: 0.5 on 1000 bytes adds 500. Wifi growth is never
	 * scaled. The row is saved at most once per 60000 ms.
	 */
	public void recordGlobalTraffic(TrafficCounters cumulative, float penalty)
	{
		if (lastGlobalTotals == null)
			lastGlobalTotals = new TrafficCounters(cumulative);

		if (cumulative.mobileRx < lastGlobalTotals.mobileRx)
			cumulative.mobileRx = lastGlobalTotals.mobileRx;
		if (cumulative.mobileTx < lastGlobalTotals.mobileTx)
			cumulative.mobileTx = lastGlobalTotals.mobileTx;
		if (cumulative.wifiRx < lastGlobalTotals.wifiRx)
			cumulative.wifiRx = lastGlobalTotals.wifiRx;
		if (cumulative.wifiTx < lastGlobalTotals.wifiTx)
			cumulative.wifiTx = lastGlobalTotals.wifiTx;

		// The scaled path multiplies in float, which loses precision on large deltas. An exact 1.0
		// keeps full long arithmetic.
		if (penalty == 1.0F)
		{
			globalTraffic.addCellRx(cumulative.mobileRx - lastGlobalTotals.mobileRx);
			globalTraffic.addCellTx(cumulative.mobileTx - lastGlobalTotals.mobileTx);
		} else
		{
			globalTraffic.addCellRx((long) (penalty * (cumulative.mobileRx - lastGlobalTotals.mobileRx)));
			globalTraffic.addCellTx((long) (penalty * (cumulative.mobileTx - lastGlobalTotals.mobileTx)));
		}
		globalTraffic.addWifiRx(cumulative.wifiRx - lastGlobalTotals.wifiRx);
		globalTraffic.addWifiTx(cumulative.wifiTx - lastGlobalTotals.wifiTx);

		if (System.currentTimeMillis() - lastGlobalSave >= 60000L)
		{
			database.replace("global_traffic", null, globalTraffic.toContentValues());
			lastGlobalSave = System.currentTimeMillis();
		}

		lastGlobalTotals.copyFrom(cumulative);
	}

	public SparseArray getUidTraffic()
	{
		return uidTraffic;
	}

	/**
	 * Drops and recreates both tables and clears the adjustment. Setting currentDate to 0 makes
	 * the next recordUidTraffic see a day change and reload.
	 */
	public void resetDatabase()
	{
		SettingsStore.setLong("TrafficAdjust", 0L);
		SettingsStore.setInt("TrafficAdjustDate", -1);

		database.execSQL("DROP TABLE IF EXISTS `global_traffic`");
		database.execSQL("DROP TABLE IF EXISTS `uid_traffic`");
		database.execSQL("CREATE TABLE `global_traffic` (" +
							"`date` INTEGER PRIMARY KEY," +
							" `cellrx` BIGINT NOT NULL DEFAULT 0," +
							" `celltx` BIGINT NOT NULL DEFAULT 0," +
							" `wifirx` BIGINT NOT NULL DEFAULT 0," +
							" `wifitx` BIGINT NOT NULL DEFAULT 0" +
							")");
		database.execSQL("CREATE TABLE `uid_traffic` (" +
							"`date_uid` BIGINT PRIMARY KEY," +
							" `cellrx` BIGINT NOT NULL DEFAULT 0," +
							" `celltx` BIGINT NOT NULL DEFAULT 0," +
							" `wifirx` BIGINT NOT NULL DEFAULT 0," +
							" `wifitx` BIGINT NOT NULL DEFAULT 0" +
							")");
		currentDate = 0;
		BroadcastManager.getInstance().send(new Intent("com.zenralix.security.intent.traffic_monitor_setting"));
	}
}
