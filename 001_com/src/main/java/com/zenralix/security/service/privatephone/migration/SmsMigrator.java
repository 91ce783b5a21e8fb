/*
 * Copies each row of the source private_message table into the destination private_sms table,
 * renaming address to phone_number and mms_recv_type to type. As with calls, the contact column is
 * looked up in the owner's contactIds by the digest of the address bytes, so the links depend on
 * ContactMigrator having run first.
 */
package com.zenralix.security.service.privatephone.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.utility.FileDigest;

final class SmsMigrator implements MigrationStep {
    final PrivacyMigrator owner;

    SmsMigrator(PrivacyMigrator owner) {
        this.owner = owner;
    }

    @Override
    public final void migrate(SQLiteDatabase src, SQLiteDatabase dst) {
        Cursor cursor = null;
        try {
            cursor = src.query("private_message", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                byte[] address = cursor.getBlob(cursor.getColumnIndex("address"));
                // Address and body are read and written as blobs, so the source bytes are copied
                // unchanged with no text conversion.
                byte[] body = cursor.getBlob(cursor.getColumnIndex("body"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                int type = cursor.getInt(cursor.getColumnIndex("mms_recv_type"));
                int read = cursor.getInt(cursor.getColumnIndex("read"));
                int slot = cursor.getInt(cursor.getColumnIndex("sim_index"));
                ContentValues values = new ContentValues();
                values.put("body", body);
                // An address with no migrated contact gets null from the map, which leaves the
                // contact column null.
                values.put("contact", (Integer)owner.contactIds.get(FileDigest.digest(address)));
                values.put("date", date);
                values.put("phone_number", address);
                values.put("read", read);
                values.put("sim_index", slot);
                values.put("type", type);
                values.put("uid", uid);
                dst.insert("private_sms", null, values);
            }

        } catch (Exception localException) {
            // a failing table is skipped
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

}
