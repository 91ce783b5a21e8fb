/*
 * Copies each legacy msglog row into blocklog with type 1, carrying over number, date, read flag,
 * sim id and message body.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class MsgLogMigration implements EditorHost {
	final MigrationRunner owner;

	MsgLogMigration(MigrationRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void migrate(SQLiteDatabase source, SQLiteDatabase target) {
		Cursor cursor = null;
		try {
			cursor = source.query("msglog", null, null, null, null, null, null);
			// Columns are looked up by name on every row; a failure on any row prints its stack
			// trace and ends the copy, with earlier rows kept.
			while (cursor.moveToNext()) {
				String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
				long date = cursor.getLong(cursor.getColumnIndex("date"));
				int read = cursor.getInt(cursor.getColumnIndex("read"));
				String body = cursor.getString(cursor.getColumnIndex("body"));
				int simId = cursor.getInt(cursor.getColumnIndex("simid"));
				ContentValues values = new ContentValues();
				values.put("phone_number", phoneNumber);
				values.put("date", date);
				values.put("read", read);
				values.put("simid", simId);
				// Type 1 distinguishes message rows from call rows, which CallLogMigration writes
				// with type 3; title and raw stay null.
				values.put("type", 0x01);
				values.put("body", body);
				target.insert("blocklog", null, values);
			}
			return;
		} catch (Exception ignored) {
			ignored.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
