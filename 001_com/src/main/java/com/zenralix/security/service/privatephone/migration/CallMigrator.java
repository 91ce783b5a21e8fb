/*
 * Copies each row of the source private_call table into the destination private_call table,
 * renaming number to phone_number and linking each call to a migrated contact. The contact id
 * comes from the owner's contactIds map, which ContactMigrator fills, so the links are only filled
 * in when this step runs after that one.
 */
package com.zenralix.security.service.privatephone.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.utility.FileDigest;

final class CallMigrator implements MigrationStep {
    final PrivacyMigrator owner;

    CallMigrator(PrivacyMigrator owner) {
        this.owner = owner;
    }

    @Override
    public final void migrate(SQLiteDatabase src, SQLiteDatabase dst) {
        Cursor cursor = null;
        try {
            // All columns are read with no filter or order, so rows are copied in whatever order
            // the query returns them.
            cursor = src.query("private_call", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex("block_type"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                byte[] number = cursor.getBlob(cursor.getColumnIndex("number"));
                int read = cursor.getInt(cursor.getColumnIndex("read"));
                int slot = cursor.getInt(cursor.getColumnIndex("sim_index"));
                int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                ContentValues values = new ContentValues();
                // The key is the digest of the raw number bytes, the same key ContactMigrator
                // stores under; a number with no migrated contact gets null from the map, so the
                // contact column is written as null.
                values.put("contact", (Integer)owner.contactIds.get(FileDigest.digest(number)));
                values.put("date", date);
                values.put("duration", duration);
                values.put("phone_number", number);
                values.put("read", read);
                values.put("sim_index", slot);
                values.put("block_type", type);
                values.put("uid", uid);
                dst.insert("private_call", null, values);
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
