/*
 * Holds one adware scan result and converts it to and from rows of the adware_result table, either
 * as ContentValues or from the current Cursor row. Booleans are written as 1 or 0 and read back as
 * true for any non-zero value, so a stored 2 also reads as true. Both readers turn any failure
 * into a null result, so callers must check for null before use.
 */
package com.zenralix.security.service.adblock.adware;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.zenralix.security.service.adblock.RuleSet;

public final class AdwareResult implements BaseColumns {
	public String packageName;
	public int versionCode;
	public boolean isScanned;
	public boolean isAdware;
	public long scanTime;
	public String patternVersion;
	public RuleSet adwareSet;

	public AdwareResult(final String p, final int v, final boolean scanned,
			final boolean adware, final long time, final String pv,
			final RuleSet as) {
		packageName = p;
		versionCode = v;
		isScanned = scanned;
		isAdware = adware;
		scanTime = time;
		patternVersion = pv;
		adwareSet = as;
	}

	/**
	 * Any exception makes this return null, for example a missing integer key whose null value is
	 * unboxed, or a failure from RuleSet.parseFrom.
	 */
	public static AdwareResult fromContentValues(final ContentValues values) {
		try {
			final String p = values.getAsString("package");
			final int versionCode = values
					.getAsInteger("version_code");
			final boolean isScanned = values
					.getAsInteger("is_scanned") != 0;
			final boolean isAdware = values
					.getAsInteger("is_adware") != 0;
			final long scanTime = values
					.getAsLong("scan_time");
			final String pv = values
					.getAsString("pattern_version");
			final RuleSet as = RuleSet.parseFrom(values
					.getAsByteArray("adware_set"));
			return new AdwareResult(p, versionCode, isScanned, isAdware,
					scanTime, pv, as);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Reads the row the cursor points at; a column absent from the cursor makes
	 * getColumnIndexOrThrow throw, which also ends in null.
	 */
	public static AdwareResult fromCursor(final Cursor cursor) {
		try {
			final String p = cursor.getString(cursor
					.getColumnIndexOrThrow("package"));
			final int versionCode = cursor.getInt(cursor
					.getColumnIndexOrThrow("version_code"));
			final boolean isScanned = cursor.getInt(cursor
					.getColumnIndexOrThrow("is_scanned")) != 0;
			final boolean isAdware = cursor.getInt(cursor
					.getColumnIndexOrThrow("is_adware")) != 0;
			final long scanTime = cursor.getLong(cursor
					.getColumnIndexOrThrow("scan_time"));
			final String pv = cursor.getString(cursor
					.getColumnIndexOrThrow("pattern_version"));
			final RuleSet as = RuleSet.parseFrom(cursor.getBlob(cursor
					.getColumnIndexOrThrow("adware_set")));
			return new AdwareResult(p, versionCode, isScanned, isAdware,
					scanTime, pv, as);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * No _id is written, so an insert gets the next autoincrement id; adwareSet must not be null,
	 * since nothing here catches the exception from toByteArray.
	 */
	public final ContentValues toContentValues() {
		final ContentValues values = new ContentValues();
		values.put("adware_set", adwareSet.toByteArray());
		values.put("is_adware", isAdware ? 1 : 0);
		values.put("is_scanned", isScanned ? 1 : 0);
		values.put("package", packageName);
		values.put("version_code", versionCode);
		values.put("pattern_version", patternVersion);
		values.put("scan_time", scanTime);
		return values;
	}
}
