/*
 * Copies every row of the legacy calllog table into blocklog with type 3, carrying over number,
 * date, read flag and sim id.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class CallLogMigration implements EditorHost {
	final MigrationRunner owner;

	CallLogMigration(MigrationRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void migrate(SQLiteDatabase source, SQLiteDatabase target) {
		Cursor cursor = null;
		try {
			cursor = source.query("calllog", null, null, null, null, null, null);
			// On any exception the stack trace is printed and copying stops; rows already inserted
			// stay in the target.
			while (cursor.moveToNext()) {
				String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
				long date = cursor.getLong(cursor.getColumnIndex("date"));
				int read = cursor.getInt(cursor.getColumnIndex("read"));
				int simId = cursor.getInt(cursor.getColumnIndex("simid"));
				ContentValues values = new ContentValues();
				values.put("phone_number", phoneNumber);
				values.put("date", date);
				values.put("read", read);
				values.put("simid", simId);
				// Type 3 separates these rows in blocklog from the msglog rows, which
				// MsgLogMigration writes with type 1; no body is set.
				values.put("type", 0x03);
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
