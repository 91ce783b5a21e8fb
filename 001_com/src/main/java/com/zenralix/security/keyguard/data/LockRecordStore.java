/*
 * Reads and writes lock records through the application's content resolver, keeping the SKeyguard
 * table and the private-space copies in step. insertRecord writes SKeyguard first, then replaces
 * PPKeyguard with the same record under the new id. syncTables copies lock rows from the private
 * password provider back into SKeyguard, and saveAsFirst keeps a record at row 1. Every method
 * catches all exceptions, so a failing provider yields -1, an empty record, an empty list or no
 * change instead of an error.
 */
package com.zenralix.security.keyguard.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.zenralix.security.LBEApplication;

import java.util.ArrayList;
import java.util.List;

public final class LockRecordStore {

    public static long insertRecord(LockRecord record) {
        long firstInsert = -1;
        try {
            // Clearing the id keeps _ID out of the values so the provider assigns a fresh one.
            record.setRowId(-1);
            ContentResolver resolver = LBEApplication.getInstance().getContentResolver();

            Uri rowUri = resolver.insert(KeyguardContract.keyguardUri, record.toContentValues());
            // PPKeyguard is emptied before the mirror insert, so it holds only the latest record.
            resolver.delete(PrivateKeyguardContract.keyguardUri, null, null);

            // The mirror copy carries the SKeyguard row id; for example, a new row 5 is stored in
            // PPKeyguard with _ID 5.
            record.setRowId(ContentUris.parseId(rowUri));
            resolver.insert(PrivateKeyguardContract.keyguardUri, record.toContentValues());
            firstInsert = Long.parseLong(rowUri.getLastPathSegment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInsert;
    }

    public static LockRecord findById(long rowId) {
        Cursor cursor = null;
        LockRecord rec = new LockRecord();
        try {
            // If no row matches, moveToFirst fails and reading the row throws; the exception is
            // swallowed and the blank LockRecord with rowId -1 is returned.
            cursor = LBEApplication.getInstance().getContentResolver()
                    .query(KeyguardContract.keyguardUri, null, KeyguardContract._ID + "=" + rowId, null, null);
            cursor.moveToFirst();
            rec = new LockRecord(cursor);
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rec;
    }

    /**
     * Returns a raw List of LockRecord, one per SKeyguard row; a null cursor or a query failure
     * leaves it empty.
     */
    public static List findAll() {
        Cursor cursor = null;
        List recs = new ArrayList();
        try {
            cursor = LBEApplication.getInstance().getContentResolver()
                    .query(KeyguardContract.keyguardUri, null, null, null, null);
            while (cursor.moveToNext()) {
                recs.add(new LockRecord(cursor));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return recs;
    }

    public static void syncTables() {
        ContentResolver resolver = LBEApplication.getInstance().getContentResolver();
        Cursor keyguard = null;
        Cursor privateDB = null;
        try {
            keyguard = resolver.query(KeyguardContract.keyguardUri, new String[] { KeyguardContract._ID }, null, null,
                    null);
            // When SKeyguard already has rows, only private row 1 is copied, replacing SKeyguard
            // row 1 by a delete followed by an insert at its id-suffixed URI.
            if (keyguard != null && keyguard.getCount() > 0) {
                privateDB = resolver.query(PrivateKeyguardContract.privatePasswordUri, null, "_id=1", null, null);
                if (privateDB.moveToFirst()) {
                    LockRecord rec = new LockRecord(privateDB);
                    resolver.delete(KeyguardContract.keyguardUri, KeyguardContract._ID + "=1", null);
                    resolver.insert(rec.buildUri(KeyguardContract.keyguardUri), rec.toContentValues());
                }
            } else {
                // With SKeyguard empty, every private row is copied in, and the values keep each
                // source _ID.
                privateDB = resolver.query(PrivateKeyguardContract.privatePasswordUri, null, null, null, null);
                while (privateDB.moveToNext()) {
                    LockRecord rec = new LockRecord(privateDB);
                    resolver.insert(KeyguardContract.keyguardUri, rec.toContentValues());
                }
            }
        } catch (Exception e) {
        } finally {
            if (keyguard != null) {
                keyguard.close();
            }
            if (privateDB != null) {
                privateDB.close();
            }
        }
    }

    public static void saveAsFirst(LockRecord lockRec) {
        Cursor cursor = null;
        try {
            cursor = LBEApplication.getInstance().getContentResolver()
                    .query(KeyguardContract.keyguardUri, new String[] { KeyguardContract._ID },
                            KeyguardContract._ID + "=1", null, null);
            // With no row 1 yet, the record is inserted with id 1; otherwise row 1 is overwritten
            // by an update.
            if (cursor == null || cursor.getCount() <= 0) {
                insertAsFirst(lockRec);
            } else {
                lockRec.setRowId(1);
                LBEApplication
                        .getInstance()
                        .getContentResolver()
                        .update(lockRec.buildUri(KeyguardContract.keyguardUri), lockRec.toContentValues(), null, null);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Forces _ID 1 into the values and returns the id from the result URI, or -1 on failure.
     */
    private static long insertAsFirst(LockRecord lockRec) {
        try {
            lockRec.setRowId(1);
            Uri rowUri = LBEApplication.getInstance().getContentResolver()
                    .insert(KeyguardContract.keyguardUri, lockRec.toContentValues());
            return Long.parseLong(rowUri.getLastPathSegment());
        } catch (Exception e) {
            return -1;
        }
    }
}
