/*
 * Opens the SQLite file holding adware scan results, one row per result in table adware_result,
 * whose columns match the keys AdwareResult reads and writes; the schema version is 3.
 */
package com.zenralix.security.service.adblock.adware;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 扫描结果数据库
 */
public final class AdwareDbHelper extends SQLiteOpenHelper {
	public AdwareDbHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, "adwarescan.db", factory, 3);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Dropping first lets onCreate rebuild the table from any state.
		db.execSQL("DROP TABLE IF EXISTS adware_result");
		db.execSQL("CREATE TABLE adware_result(_id"
				+ " integer primary key autoincrement, "
				+ "package ntext, "
				+ "version_code integer, "
				+ "is_scanned boolean, "
				+ "is_adware boolean, "
				+ "scan_time bigint, "
				+ "pattern_version ntext, "
				+ "adware_set blob)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a database at version 1 is rebuilt, losing its stored rows; from version 2 the
		// table is left unchanged.
		if (oldVersion == 1) {
			db.execSQL("DROP TABLE IF EXISTS adware_result");
			db.execSQL("CREATE TABLE adware_result(_id"
					+ " integer primary key autoincrement, "
					+ "package ntext, "
					+ "version_code integer, "
					+ "is_scanned boolean, "
					+ "is_adware boolean, "
					+ "scan_time bigint, "
					+ "pattern_version ntext, "
					+ "adware_set blob)");
		}
	}
}
