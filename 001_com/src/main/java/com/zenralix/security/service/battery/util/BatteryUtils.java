/*
 * Static helpers for the battery service: estimate run time and charge delay from a PowerInfo
 * drain model and current device settings, normalise the level from a battery broadcast Intent,
 * and read or write config, mode and log rows through the application's content resolver. Query
 * helpers close their cursor and return null instead of throwing.
 */
package com.zenralix.security.service.battery.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryConfigContract;
import com.zenralix.security.service.battery.data.BatteryLog;
import com.zenralix.security.service.battery.data.BatteryLogContract;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.data.BatteryModeContract;
import com.zenralix.security.utility.DeviceSettings;

public final class BatteryUtils {
	/**
	 * Adds the drain of each feature DeviceSettings reports active plus a brightness-scaled screen
	 * term, then returns capacity over that total times level / 100 times 3,600,000; e.g. capacity
	 * 1500, drain 150, level 50 gives 18,000,000.
	 */
	public static float estimateUsageTime(int currentLevel, int capacity,
			PowerInfo powerInfo) {
		float l = powerInfo.baseDrain;
		DeviceSettings settings = DeviceSettings.getInstance();
		if (!settings.isAirplaneModeOn())
			l += powerInfo.radioDrain;
		if (settings.isWifiEnabled())
			l += powerInfo.wifiDrain + powerInfo.wifiExtra / 10L;
		if (settings.isMobileDataEnabled())
			l += powerInfo.mobileDrain / 10L;
		if (DeviceSettings.isAutoSyncEnabled())
			l += powerInfo.mobileDrain / 100L;
		if (settings.isGpsEnabled())
			l += powerInfo.gpsDrain / 20L;
		if (settings.isBluetoothEnabled())
			l += powerInfo.btDrain + powerInfo.btExtra / 20L;
		int brightness = settings.getBrightness();
		// A negative brightness counts as 128, mid-range of 0..255. Base 100, scale 255,
		// brightness 255 gives (100 + 255) / 4 = 88.75.
		float screenDrain = (powerInfo.screenBase + powerInfo.screenScale
				* (brightness < 0 ? 128 : brightness) / 255L) / 4L;
		return (float) capacity / (l + screenDrain) * currentLevel
				/ 100.0F * 3600000F;
	}

	/**
	 * Plug types other than 1 and 2 give 0. Below full charge the result is 1,200,000 plus the
	 * missing share of 3,600,000 over the plug divisor times capacity, e.g. plug 2, level 80,
	 * capacity 1000 gives 720000 / 500 * 1000 + 1200000 = 2,640,000.
	 */
	public static float computeDelayMillis(int plugType, long modeDelayMillis,
			int batteryLevel, int capacity) {
		float f2 = 0, f3 = 0;
		switch (plugType) {
		case 1:
			f2 = 850.0F;
			break;
		case 2:
			f2 = 500.0F;
			break;
		case 0:
		default:
			return 0;
		}
		if (batteryLevel < 100) {
			float f4 = 3600000L * (100 - batteryLevel) / 100.0F;
			f3 = 1.2E06F + f4 / f2 * capacity;
		} else if (modeDelayMillis > 0) {
			float f5 = 1200000L
					- (System.currentTimeMillis() - modeDelayMillis);
			if ((long) f5 > 0)
				f3 = f5;
		}
		return f3;
	}

	public static int getBatteryLevel(Intent intent) {
		int maxLevel = 100;
		int scale = intent.getIntExtra("scale", maxLevel);
		int level = maxLevel * intent.getIntExtra("level", 0) / scale;
		float voltage = intent.getIntExtra("voltage", 0);
		// Readings between 3000 and 5000 are taken as millivolts and turned into volts; other
		// values stay unchanged.
		if ((voltage > 3000.0F) && (voltage < 5000.0F))
			voltage /= 1000.0F;
		float divideNumber = 1.0F;
		// Scale the level down when it is far above what the voltage suggests
		if (voltage > 3.72F
				&& level / (maxLevel * ((voltage - 3.6F) / 0.5999999F)) > 5.0F)
			divideNumber = 10.0F;
		// E.g. 4.0 V expects about 66.7, so level 500 (ratio 7.5) becomes 50, while level 100
		// (ratio 1.5) stays; the result is then capped at 100.
		level = (int) (level / divideNumber);
		if (level > maxLevel)
			level = maxLevel;
		return level;
	}

	/**
	 * When the cursor is null or has no row, a default config is saved so later calls read it
	 * back.
	 */
	public static BatteryConfig getBatteryInfo() {
		Context context = LBEApplication.getInstance();
		BatteryConfig batteryInfo = null;
		Cursor cursor = context.getContentResolver().query(
				BatteryConfigContract.CONTENT_URI,
				BatteryConfigContract.PROJECTION, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				batteryInfo = new BatteryConfig(cursor);
			cursor.close();
		}
		if (batteryInfo == null) {
			batteryInfo = new BatteryConfig();
			batteryInfo.save(context);
		}
		return batteryInfo;
	}

	/**
	 * Returns null when no row matches or the query throws; the finally block closes the cursor on
	 * every path.
	 */
	public static BatteryMode queryBatteryEntry(long id) {
		Cursor cursor = null;
		try {
			cursor = ((Context) LBEApplication.getInstance())
					.getContentResolver().query(
							Uri.withAppendedPath(
									BatteryModeContract.CONTENT_URI_SLASH,
									Long.toString(id)), null, null, null, null);
			if ((cursor == null) || (!cursor.moveToNext())) {
				return null;
			}
			BatteryMode batteryMode = new BatteryMode(cursor);
			return batteryMode;
		} catch (Exception exception) {
			// ignore
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	public static void recordMode(boolean recordData, String comment) {
		if (recordData) {
			BatteryLog mode = new BatteryLog(comment);
			LBEApplication.getInstance()
					.getContentResolver()
					.insert(BatteryLogContract.CONTENT_URI,
							mode.toContentValues());
		}
	}

	/**
	 * Only 1, 2 and 4 are valid.
	 */
	public static boolean isValidMode(int mode) {
		switch (mode) {
		case 1:
		case 2:
		case 4:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Projects only modename; returns null on a missing row or any exception.
	 */
	public static String getModeName(long id) {
		Cursor cursor = null;
		try {
			cursor = ((Context) LBEApplication.getInstance())
					.getContentResolver().query(
							Uri.withAppendedPath(
									BatteryModeContract.CONTENT_URI_SLASH,
									Long.toString(id)),
							new String[] { "modename" }, null, null, null);
			if ((cursor == null) || (!cursor.moveToNext())) {
				return null;
			}
			String str = cursor.getString(cursor.getColumnIndex("modename"));
			return str;
		} catch (Exception exception) {
			// ignore
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	public static void playNotification() {
		RingtoneManager.getRingtone(LBEApplication.getInstance(),
				RingtoneManager.getDefaultUri(2)).play();
	}
}
