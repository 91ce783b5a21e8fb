/*
 * Static helpers for the security app: converting dips and version strings, checking whether
 * downloaded adblock or virus pattern versions beat those stored in SettingsStore, finding and
 * creating app directories, picking a device identifier, and probing network and ROM state. The
 * class keeps no state of its own; the pattern checks read SettingsStore, and the backup and log
 * helpers build on getExternalDir.
 */
package com.zenralix.security.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.AppPackageFile;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CommonUtils {

	public static float dipToPx(Context context, float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

	/**
	 * Splits a packed integer code into major, minor and misc fields by dividing out millions,
	 * then ten-thousands; for example 1020003 gives 1, leaving 20003, which gives 2, leaving 3, so
	 * the result is "1.2.3". Any text that is not an integer yields the empty string.
	 */
	public static String formatVersion(String version) {
		try {
			int code = Integer.parseInt(version);
			int majorVersion = code / 1000000;
			code -= majorVersion * 1000000;
			int minorVersion = code / 10000;
			code -= minorVersion * 10000;
			int miscVersion = code;
			return String.format("%1$s.%2$s.%3$s", majorVersion, minorVersion, miscVersion);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Inverse of formatVersion: "1.2.3" becomes 1*1000000 + 2*10000 + 3 = 1020003. The length
	 * checks cap the fields at 3, 2 and 4 digits so they stay apart in the packed form; "unknown"
	 * or a string without exactly three dotted parts gives 0, while non-numeric parts throw
	 * NumberFormatException to the caller.
	 */
	public static int versionToCode(String version) {
		int code = 0;
		if (!"unknown".equals(version)) {
			String parts[] = version.split("\\.");
			if (parts.length == 3 && parts[0].length() < 4 && parts[1].length() < 3 && parts[2].length() < 5) {
				int majorVersion = Integer.parseInt(parts[0]);
				int minorVersion = Integer.parseInt(parts[1]);
				int miscVersion = Integer.parseInt(parts[2]);
				code = majorVersion * 1000000 + minorVersion * 10000 + miscVersion;
			}
		}
		return code;
	}

	public static boolean isNewerThan(String oldVersion, String newVersion) {
		try {
			int oldVer = versionToCode(newVersion);
			int newVer = Integer.parseInt(oldVersion);
			return newVer > oldVer;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Both versions are expected as "yyyyMMdd.suffix". A stored version without exactly one dot
	 * loses to anything, and a new one without it never wins. On the same date the suffixes decide
	 * case-insensitively, so "20120105.B" beats "20120105.a"; an unparsable date gives false.
	 */
	private static boolean isNewerDateVersion(String newVersion, String oldVersion) {
		oldVersion = oldVersion.trim();
		newVersion = newVersion.trim();
		String[] orig = oldVersion.split("\\.");
		String[] dest = newVersion.split("\\.");

		if (orig.length != 2) {
			return true;
		}
		if (dest.length != 2) {
			return false;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date oldDate = sdf.parse(orig[0]);
			Date newDate = sdf.parse(dest[0]);
			if (newDate.equals(oldDate)) {
				int oldMisc = dest[1].compareToIgnoreCase(orig[1]);
				if (oldMisc > 0) {
					return true;
				}
				return false;
			} else {
				return newDate.after(oldDate);
			}
		} catch (Exception ignored) {
			return false;
		}
	}

	public static CharSequence getLabelOrDefault(Context context, String packageName, String defValue) {
		try {
			return AppPackageFile.forPackage(context, packageName).getLabel();
		} catch (Exception e) {
			return defValue;
		}
	}

	public static String getExternalDir() {
		// A plain file sitting at the directory's path is removed first so mkdirs can create the
		// directory in its place; getBackupDir repeats this one level down.
		File exterDir = new File(Environment.getExternalStorageDirectory(), LBEApplication.EXTERNAL_DIR_NAME);
		if (!exterDir.isDirectory()) {
			exterDir.delete();
		}
		if (!exterDir.exists())
			exterDir.mkdirs();
		return exterDir.getAbsolutePath();
	}

	public static String getBackupDir() {
		File exterDir = new File(getExternalDir(), "backup");
		if (!exterDir.isDirectory()) {
			exterDir.delete();
		}
		if (!exterDir.exists())
			exterDir.mkdirs();
		return exterDir.getAbsolutePath();
	}

	public static boolean isAdblockPatternNewer(String newAdblockPatternVersion) {
		if (newAdblockPatternVersion == null)
			return false;
		String oldVersion = SettingsStore.getString2("adblock_pattern_version");
		return isNewerDateVersion(newAdblockPatternVersion, oldVersion);
	}

	public static boolean isVirusPatternNewer(String newVersion) {
		if (newVersion == null)
			return false;
		return isNewerDateVersion(newVersion, SettingsStore.getString2("virus_pattern_ver"));
	}

	/**
	 * Falls back step by step: the telephony device ID, then ANDROID_ID, then Build.SERIAL read
	 * through reflection on SDK levels above 8, and finally the literal "UNKNOWN", so the result
	 * is never null or empty.
	 */
	public static String getDeviceId2(Context context) {

		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e1) {
		}
		if (("".equals(deviceId) || deviceId == null)) {
			deviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		}
		if ((deviceId == null || deviceId.length() == 0) && Build.VERSION.SDK_INT > 8) {
			try {
				Field serialNum = Build.class.getDeclaredField("SERIAL");
				serialNum.setAccessible(true);
				deviceId = (String) serialNum.get(null);

			} catch (Exception e) {
			}
		}

		if ((deviceId == null) || (deviceId.length() == 0)) {
			deviceId = "UNKNOWN";
		}

		return deviceId;
	}

	public static File getCleanLogFile() {
		File logFile = new File(getExternalDir(), "cleanlog.txt");
		// A log larger than 1 MiB (1048576 bytes) is deleted so writing starts afresh; the
		// returned File may not exist yet.
		if (logFile.length() > 1024 * 1024) {
			logFile.delete();
		}
		return logFile;
	}

	public static String getInfoDir(Context context) {
		File infDir = new File(String.format("%s/inf", context.getFilesDir().getAbsolutePath()));
		if (!infDir.exists()) {
			infDir.mkdir();
		}
		return infDir.getAbsolutePath();
	}

	public static boolean isNetworkAvailable(Context mContext) {
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isWapProxyNetwork(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// Wi-Fi and network type 9 never use the carrier proxy; a missing active network
			// throws a NullPointerException here, which is caught below and gives false.
			if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == 9) {
				return false;
			}
			String name = info.getExtraInfo();
			if (name == null)
				return false;

			boolean outcome = false;
			// Only these APN names, compared case-insensitively, mark a WAP proxy network.
			if (name.equalsIgnoreCase("cmwap") || name.equalsIgnoreCase("ctwap") || name.equalsIgnoreCase("3gwap")) {
				outcome = true;
			} else if (name.equalsIgnoreCase("uniwap")) {
				outcome = true;
			}
			return outcome;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean hasMiuiPackage(Context context) {
		try {
			context.getPackageManager().getPackageInfo("miui", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static final boolean isMiui() {
		// A missing property reads as 0, so ROMs without it report false.
		int code = SystemPropertiesHelper.getIntProperty("ro.miui.ui.version.code");
		if (code >= 3)
			return true;
		return false;
	}

	public static String getNetworkTypeName(Context context, TelephonyManager tm) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		try {
			// Wi-Fi being switched on, even if not connected, takes priority over the mobile
			// network type.
			if (wm.isWifiEnabled()) {
				return "wifi";
			}
		} catch (Exception e) {
		}

		switch (tm.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return "edge";
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "GPRS";
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return "UMTS";
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return "unknown";
		// Any mobile type not listed above is reported as "none".
		default:
			return "none";
		}
	}
}
