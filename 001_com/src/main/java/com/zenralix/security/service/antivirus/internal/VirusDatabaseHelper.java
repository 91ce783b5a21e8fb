/*
 * Creates and versions the SQLite file viruscan.db, which holds three tables: per-package scan
 * results, scan log blobs, and a VirusScan table of progress-style fields. The first two tables
 * take their table and column names from the column constant classes, so renaming a constant
 * changes the schema. A version change discards all stored rows instead of migrating them.
 */
package com.zenralix.security.service.antivirus.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VirusDatabaseHelper extends SQLiteOpenHelper {

	public VirusDatabaseHelper(Context context) {
		// Database version 7; raising it makes SQLiteOpenHelper call onUpgrade on existing
		// installs, which wipes every table.
		super(context, "viruscan.db", null, 7);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + VirusScanResultColumns.TABLE_NAME + " ("
				+ VirusScanResultColumns._ID + " INTEGER PRIMARY KEY,"
				+ VirusScanResultColumns.PACKAGE_NAME + " TEXT,"
				+ VirusScanResultColumns.PACKAGE_FILE + " TEXT,"
				+ VirusScanResultColumns.FILE_MD5 + " TEXT,"
				+ VirusScanResultColumns.VIRUS_NAME + " TEXT,"
				+ VirusScanResultColumns.BEHAVIOR + " TEXT,"
				+ VirusScanResultColumns.LEVEL + " INT,"
				+ VirusScanResultColumns.VERSION + " TEXT,"
				+ VirusScanResultColumns.LABEL + " TEXT,"
				+ VirusScanResultColumns.MODE + " INT,"
				+ VirusScanResultColumns.TIME + " BIGINT,"
				+ VirusScanResultColumns.LAST_TIME + " BIGINT,"
				+ VirusScanResultColumns.SHOW_FLAG + " INT" +");");
		db.execSQL("CREATE TABLE " + VirusLogColumns.TABLE_NAME + " ("
				+ VirusLogColumns._ID + " INTEGER PRIMARY KEY,"
				+ VirusLogColumns.DATE + " BIGINT,"
				+ VirusLogColumns.PROBLEM_BLOB + " BLOB" + ");");
		db.execSQL("CREATE TABLE VirusScan ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "time BIGINT,"
				+ "mode INT,"
				+ "scanning INT,"
				+ "value INT,"
				+ "max INT,"
				+ "des TEXT"
				+ ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops all three tables and rebuilds them through onCreate, so every saved result, log
		// and scan row is lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + VirusScanResultColumns.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + VirusLogColumns.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS VirusScan");
		onCreate(db);
	}
}
