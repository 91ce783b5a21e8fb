/*
 * Copies each legacy ipwhitelist row into the new ipwhitelist table, renaming contact_name to name
 * and keeping phone_number.
 */
package com.zenralix.security.service.phone.provider.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

final class IpWhitelistMigration implements EditorHost {
	final MigrationRunner owner;

	IpWhitelistMigration(MigrationRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void migrate(SQLiteDatabase source, SQLiteDatabase target) {
		Cursor cursor = null;
		try {
			cursor = source.query("ipwhitelist", null, null, null, null, null, null);
			// On any exception the stack trace is printed and the loop ends, leaving earlier
			// inserted rows in place.
			while (cursor.moveToNext()) {
				String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
				String contactName = cursor.getString(cursor.getColumnIndex("contact_name"));
				ContentValues values = new ContentValues();
				values.put("name", contactName);
				values.put("phone_number", phoneNumber);
				// The new _id comes from autoincrement, so legacy ids are not carried over.
				target.insert("ipwhitelist", null, values);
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
