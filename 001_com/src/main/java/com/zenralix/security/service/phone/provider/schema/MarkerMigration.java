/*
 * Copies legacy marker rows into the new marker table, mapping address to phone_number and
 * marker_type_id to marker_type.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class MarkerMigration implements EditorHost {
	final MigrationRunner owner;

	MarkerMigration(MigrationRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void migrate(SQLiteDatabase source, SQLiteDatabase target) {
		Cursor cursor = null;
		try {
			cursor = source.query("marker", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				String phoneNumber = cursor.getString(cursor.getColumnIndex("address"));
				// The type id is copied unchanged, which still matches because MarkerTypeMigration
				// keeps legacy marker type _id values.
				int markerTypeId = cursor.getInt(cursor.getColumnIndex("marker_type_id"));
				int upload = cursor.getInt(cursor.getColumnIndex("upload"));
				long date = cursor.getLong(cursor.getColumnIndex("date"));
				// duration is not set, so each copied row takes the column default of 0.
				ContentValues values = new ContentValues();
				values.put("marker_type", markerTypeId);
				values.put("date", date);
				values.put("phone_number", phoneNumber);
				values.put("upload", upload);
				target.insert("marker", null, values);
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
