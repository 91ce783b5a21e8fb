/*
 * Names the log table, its content URIs under the antivirus authority, and its columns;
 * VirusDatabaseHelper builds the table from these, and VirusLog reads and writes rows with them.
 */
package com.zenralix.security.service.antivirus.internal;

import android.net.Uri;
import android.provider.BaseColumns;

public final class VirusLogColumns implements BaseColumns {
	public static final String TABLE_NAME = "VirusLogTable";
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.zenralix.security.service.antivirus/" + TABLE_NAME);
	public static final Uri CONTENT_URI_DIR = Uri.parse("content://com.zenralix.security.service.antivirus/" + TABLE_NAME + "/");
	public static final String PROBLEM_BLOB = "problob";
	public static final String DATE = "date";
	public static final String[] PROJECTION = new String[] { _ID, PROBLEM_BLOB,
			DATE };
}
