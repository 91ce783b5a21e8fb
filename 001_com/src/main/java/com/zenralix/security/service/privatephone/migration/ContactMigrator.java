/*
 * Copies each private_contact row into the destination and records the row id the destination
 * assigned, keyed by the digest of the number bytes, so later steps can turn a number into the new
 * contact id.
 */
package com.zenralix.security.service.privatephone.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.utility.FileDigest;

final class ContactMigrator implements MigrationStep {
    final PrivacyMigrator owner;

    ContactMigrator(PrivacyMigrator owner) {
        this.owner = owner;
    }

    @Override
    public final void migrate(SQLiteDatabase src, SQLiteDatabase dst) {
        Cursor cursor = null;
        try {
            cursor = src.query("private_contact", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                byte[] name = cursor.getBlob(cursor.getColumnIndex("name"));
                byte[] number = cursor.getBlob(cursor.getColumnIndex("number"));
                int type = cursor.getInt(cursor.getColumnIndex("block_type"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));

                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("number", number);
                values.put("uid", uid);
                values.put("block_type", type);
                // insert returns the new row id as a long, or -1 on error, and the value cast to
                // int is what goes into contactIds.
                int id = (int)dst.insert("private_contact", null, values);

                // When two contacts share a digest key, the later put overwrites, so calls and
                // messages for that number link to the contact inserted last.
                owner.contactIds.put(FileDigest.digest(number), Integer.valueOf(id));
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
