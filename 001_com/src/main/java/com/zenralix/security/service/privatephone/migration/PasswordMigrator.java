/*
 * Turns each row of the source private_password table into a password-type LockRecord and inserts
 * it into the destination SKeyguard table; this step does not use the owner's contact map.
 */
package com.zenralix.security.service.privatephone.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.keyguard.data.LockType;

final class PasswordMigrator implements MigrationStep {
    final PrivacyMigrator owner;

    PasswordMigrator(PrivacyMigrator owner) {
        this.owner = owner;
    }

    @Override
    public final void migrate(SQLiteDatabase src, SQLiteDatabase dst) {
        Cursor cursor = null;
        try {
            cursor = src.query("private_password", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                LockRecord lock = new LockRecord();
                lock.setPassword(password);
                // The source id is carried over as the record's row id, and every migrated record
                // is marked as a PASSWD lock regardless of its source row.
                lock.setRowId(id);
                lock.setType(LockType.PASSWD);
                dst.insert("SKeyguard", null, lock.toContentValues());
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
