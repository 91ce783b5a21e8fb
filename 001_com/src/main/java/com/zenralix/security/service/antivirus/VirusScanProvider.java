package com.zenralix.security.service.antivirus;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.database.DatabaseUtilsCompat;
import android.text.TextUtils;

import com.zenralix.security.service.antivirus.internal.VirusDatabaseHelper;
import com.zenralix.security.service.antivirus.internal.VirusLogColumns;
import com.zenralix.security.service.antivirus.internal.VirusScanResultColumns;

import java.util.HashMap;

public class VirusScanProvider extends ContentProvider {
	private final UriMatcher uriMatcher;
	private Handler handler;
	/**
	 * Runs on the main looper handler. It is posted 60 s after each operation and cancelled
	 * whenever an operation opens the database.
	 */
	private Runnable resetDbTask = new ScanProviderCloser(this);
	VirusDatabaseHelper dbHelper;
	/**
	 * Each map sends a column name to itself. The query builder uses them to resolve the columns a
	 * caller asks for.
	 */
	private final HashMap resultProjectionMap;
	private final HashMap logProjectionMap;
	private final HashMap scanProjectionMap;

	/**
	 * Creates and initializes the provider
	 */
	public VirusScanProvider() {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.zenralix.security.service.antivirus",
				"VirusScanResult", 1);
		uriMatcher.addURI("com.zenralix.security.service.antivirus",
				"VirusScanResult/#", 2);
		uriMatcher.addURI("com.zenralix.security.service.antivirus",
				"VirusLogTable", 3);
		uriMatcher.addURI("com.zenralix.security.service.antivirus",
				"VirusLogTable/#", 4);
		uriMatcher.addURI("com.zenralix.security.service.antivirus",
				"VirusScan/*", 7);

		resultProjectionMap = new HashMap();
		resultProjectionMap.put("_id",
				"_id");
		resultProjectionMap.put("pkgname",
				"pkgname");
		resultProjectionMap.put("pkgfile",
				"pkgfile");
		resultProjectionMap.put("filemd5",
				"filemd5");
		resultProjectionMap.put("virusname",
				"virusname");
		resultProjectionMap.put("behavior",
				"behavior");
		resultProjectionMap.put("level",
				"level");
		resultProjectionMap.put("version",
				"version");
		resultProjectionMap.put("mode",
				"mode");
		resultProjectionMap.put("time",
				"time");
		resultProjectionMap.put("show",
				"show");
		resultProjectionMap.put("label",
				"label");
		resultProjectionMap.put("lasttime",
				"lasttime");

		logProjectionMap = new HashMap();
		logProjectionMap.put("_id", "_id");
		logProjectionMap.put("date", "date");
		logProjectionMap.put("problob",
				"problob");

		scanProjectionMap = new HashMap();
		scanProjectionMap.put("_id", "_id");
		scanProjectionMap.put("time", "time");
		scanProjectionMap.put("mode", "mode");
		scanProjectionMap.put("scanning",
				"scanning");
		scanProjectionMap.put("value", "value");
		scanProjectionMap.put("max", "max");
		scanProjectionMap.put("des", "des");
	}

	private SQLiteDatabase openDatabase() {
		// Cancel the pending release first, so the helper is not reset between opening and using
		// the database.
		handler.removeCallbacks(resetDbTask);
		if (dbHelper == null)
			dbHelper = new VirusDatabaseHelper(getContext());
		return dbHelper.getWritableDatabase();
	}

	void scheduleDbRelease() {
		// Every operation re-posts this, so the release happens only after 60000 ms (one minute)
		// with no provider calls.
		handler.postDelayed(resetDbTask, 60000);
	}

	/**
	 * Deletes rows from the table named by the URI. For an item URI the row id
	 * from the URI is combined with the selection. Listeners of the URI are
	 * notified.
	 * 
	 * @param uri
	 *            The content URI of the table or row
	 * @param selection
	 *            An SQL "WHERE" clause; if null, all rows matching the URI
	 *            pattern are selected.
	 * @param selectionArgs
	 *            Values for the "?" placeholders in the selection.
	 * @return The number of rows deleted.
	 * @throws IllegalArgumentException
	 *             if the incoming URI pattern is invalid.
	 */
	@Override
	public int delete(final Uri uri, final String selection,
			final String[] selectionArgs) {
		final SQLiteDatabase db = openDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = db.delete("VirusScanResult", selection,
					selectionArgs);
			break;
		case 2:
			// The row id from the URI is ANDed with the caller's selection. The # in the pattern
			// guarantees a numeric id for parseId.
			count = db.delete("VirusScanResult",
					DatabaseUtilsCompat.concatenateWhere("_id"
							+ " = " + ContentUris.parseId(uri), selection),
					selectionArgs);
			break;
		case 3:
			count = db.delete("VirusLogTable", selection,
					selectionArgs);
			break;
		case 4:
			count = db.delete("VirusLogTable",
					DatabaseUtilsCompat.concatenateWhere("_id"
							+ " = " + ContentUris.parseId(uri), selection),
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		scheduleDbRelease();
		// Observers of the given URI are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * This is called when a client calls
	 * {@link android.content.ContentResolver#getType(Uri)}. Returns the MIME
	 * data type of the URI given as a parameter.
	 * 
	 * @param uri
	 *            The URI whose MIME type is desired.
	 * @return The MIME type of the URI.
	 * @throws IllegalArgumentException
	 *             if the incoming URI pattern is invalid.
	 */
	@Override
	public String getType(final Uri uri) {

		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/com.zenralix.security.service.antivirus";
		case 2:
			return "vnd.android.cursor.item/com.zenralix.security.service.antivirus";
		case 3:
			return "vnd.android.cursor.dir/com.zenralix.security.service.antivirus.log";
		case 4:
			return "vnd.android.cursor.item/com.zenralix.security.service.antivirus.log";
		case 5:
			return "vnd.android.cursor.dir/com.zenralix.security.service.antivirus.scan";
		case 7:
			return "vnd.android.cursor.item/com.zenralix.security.service.antivirus.scan";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * Inserts a scan result or a log row. Before a scan result is inserted,
	 * any row with the same package file and last time is deleted.
	 * 
	 * @param initialValues
	 *            the value map whose data will be inserted into the provider.
	 * @return the URI of the inserted row.
	 * @throws SQLException
	 *             if no row was inserted.
	 */
	@Override
	public Uri insert(final Uri uri, final ContentValues initialValues) {
		if (initialValues == null) {

			throw new IllegalArgumentException("NULL initialValues:" + uri);
		}

		if (uriMatcher.match(uri) == 1) {
			final SQLiteDatabase db = openDatabase();
			// Removes an earlier result with the same pkgfile and lasttime, so the insert acts as
			// a replace. lasttime is compared as text, e.g. 42L becomes "42".
			db.delete("VirusScanResult", "pkgfile=? AND "
					+ "lasttime" + "=?", new String[] {
					initialValues
							.getAsString("pkgfile"),
					initialValues.getAsLong("lasttime")
							+ "" });
			final long rowId = db.insert(
					"VirusScanResult", null, initialValues);
			scheduleDbRelease();
			// insert returns -1 on failure, which falls through to the SQLException at the end.
			if (rowId > 0) {
				final Uri scanUri = ContentUris.withAppendedId(
						VirusScanResultColumns.CONTENT_URI_DIR, rowId);
				// Notifies the new row under CONTENT_URI_DIR, not the URI the caller passed.
				getContext().getContentResolver().notifyChange(scanUri, null);
				return scanUri;
			}
		} else if (uriMatcher.match(uri) == 3) {
			final SQLiteDatabase db = openDatabase();
			final long rowId = db.insert("VirusLogTable", null,
					initialValues);
			scheduleDbRelease();
			if (rowId > 0) {
				final Uri scanUri = ContentUris.withAppendedId(
						VirusLogColumns.CONTENT_URI_DIR, rowId);
				getContext().getContentResolver().notifyChange(scanUri, null);
				return scanUri;
			}
		}
		// Reached for any URI other than codes 1 and 3, and whenever the insert failed.
		throw new SQLException("Failed to insert row into " + uri);
	}

	/**
	 * Creates the handler used to schedule releasing the database helper.
	 */
	@Override
	public boolean onCreate() {
		handler = new Handler(getContext().getMainLooper());
		return true;
	}

	/**
	 * Queries scan results, logs or scan state. Item URIs restrict the query
	 * to the row id in the last path segment; without a sort order the newest
	 * rows come first.
	 */

	@Override
	public Cursor query(final Uri uri, final String[] projection,
			final String selection, String[] selectionArgs, final String sortOrder) {
		final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		Cursor c = null;

		String orderBy = sortOrder;

		switch (uriMatcher.match(uri)) {
		case 1:
			qb.setTables("VirusScanResult");
			qb.setProjectionMap(resultProjectionMap);
			// Without a sort order, results come newest first by time.
			if (TextUtils.isEmpty(orderBy)) {
				orderBy = "time COLLATE LOCALIZED DESC";
			}
			break;

		case 2:
			qb.setTables("VirusScanResult");
			qb.setProjectionMap(resultProjectionMap);
			qb.appendWhere("_id" + "=?");
			// The row id becomes the first selection argument, before any arguments from the caller.
			if (selectionArgs == null || selectionArgs.length <= 0) {
				selectionArgs = new String[] { uri.getLastPathSegment() };
			} else {
				final String[] args = new String[selectionArgs.length + 1];
				System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
				args[0] = uri.getLastPathSegment();
				selectionArgs = args;
			}

			if (TextUtils.isEmpty(orderBy)) {
				orderBy = "time COLLATE LOCALIZED DESC";
			}
			break;

		case 3:
			qb.setTables("VirusLogTable");
			qb.setProjectionMap(logProjectionMap);
			if (TextUtils.isEmpty(orderBy)) {
				orderBy = "date COLLATE LOCALIZED DESC";
			}
			break;

		case 4:
			qb.setTables("VirusLogTable");
			qb.setProjectionMap(logProjectionMap);
			qb.appendWhere("_id" + "=?");
			// As in case 2, the id comes before the caller's arguments.
			selectionArgs = DatabaseUtilsCompat.appendSelectionArgs(
					new String[] { uri.getLastPathSegment() },
					selectionArgs == null ? new String[0] : selectionArgs);
			if (TextUtils.isEmpty(orderBy)) {
				orderBy = "date COLLATE LOCALIZED DESC";
			}
			break;

		case 5:
			qb.setTables("VirusScan");
			qb.setProjectionMap(scanProjectionMap);
			break;
		case 7:
			qb.setTables("VirusScan");
			qb.setProjectionMap(scanProjectionMap);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		c = qb.query(openDatabase(), projection, selection, selectionArgs, null, null,
				orderBy);
		scheduleDbRelease();
		// Lets cursors on this URI see the notifyChange calls made by delete and update.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * Updates rows of the table named by the URI. For an item URI the row id
	 * from the URI is combined with the selection. Listeners of the URI are
	 * notified.
	 * 
	 * @param uri
	 *            The URI pattern to match and update.
	 * @param values
	 *            A map of column names (keys) and new values (values).
	 * @param selection
	 *            An SQL "WHERE" clause; if null, all rows matching the URI
	 *            pattern are selected.
	 * @param selectionArgs
	 *            Values for the "?" placeholders in the selection.
	 * @return The number of records affected.
	 */

	@Override
	public int update(final Uri uri, final ContentValues values,
			final String selection, final String[] selectionArgs) {
		final SQLiteDatabase db = openDatabase();
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = db.update("VirusScanResult", values, selection,
					selectionArgs);
			break;


		case 2:
			// As in delete, the id from the URI is ANDed with the selection.
			count = db.update(
					"VirusScanResult",
					values,
					DatabaseUtilsCompat.concatenateWhere("_id"
							+ " = " + ContentUris.parseId(uri), selection),
					selectionArgs);
			break;

		case 3:
			count = db.update("VirusLogTable", values, selection,
					selectionArgs);
			break;


		case 4:
			count = db.update(
					"VirusLogTable",
					values,
					DatabaseUtilsCompat.concatenateWhere("_id"
							+ " = " + ContentUris.parseId(uri), selection),
					selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		scheduleDbRelease();
		// Notifies even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
