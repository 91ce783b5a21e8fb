/*
 * Copies legacy marker types into markertype, turning the old type column into name and keeping
 * _id, editable and date.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class MarkerTypeMigration implements EditorHost {
	final MigrationRunner owner;

	MarkerTypeMigration(MigrationRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void migrate(SQLiteDatabase source, SQLiteDatabase target) {
		Cursor cursor = null;
		try {
			cursor = source.query("markertype", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				String name = cursor.getString(cursor.getColumnIndex("type"));
				int editable = cursor.getInt(cursor.getColumnIndex("editable"));
				long date = cursor.getLong(cursor.getColumnIndex("date"));
				ContentValues values = new ContentValues();
				values.put("name", name);
				values.put("editable", editable);
				values.put("date", date);
				// Keeping _id preserves the links from copied markers; catId is left at its
				// default of -1, and the helper's seeding later replaces rows whose _id collides
				// with a built-in or unknown type.
				values.put("_id", id);
				target.insert("markertype", null, values);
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
