/*
 * Copies the private-phone SQLite tables (contacts, calls, SMS and lock records) into a backup
 * bundle and writes them back on restore. backupTo reads each table through PrivateDatabaseHelper
 * and turns every row into a builder entry. Those entries go into a bundle that starts as a copy
 * of any config already on the report, and the bundle is then set as the report's attributes.
 * restoreFrom empties each table and refills it from the result's signature bundle inside one
 * transaction. Because the backup carries no contact row ids, it re-links calls and SMS to the
 * newly inserted contacts by matching number and name strings. moveFiles replaces the first
 * context's database file with the second context's file.
 */
package com.zenralix.security.service.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.common.bytes.BlobString;
import com.zenralix.security.keyguard.data.LockRecord;
import com.zenralix.security.service.privatephone.PrivateDatabaseHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state, so each call opens and closes its own database helper.
 */
final class PrivatePhoneMigration implements BackupHandler {
    @Override
    public final void backupTo(final ScanReportBuilder2 scanReportBuilder2, final Context context) {
        // Merging the report's existing config keeps whatever it already holds; this method only
        // appends contact, call, SMS and lock entries to it.
        final RuleSetBuilder2 configBuilder = ConfigBundle.newBuilder();
        if (scanReportBuilder2.hasConfig()) {
            configBuilder.mergeFrom(scanReportBuilder2.getConfig());
        }
        // Contact row id to the contact's name and number, used for the call and SMS entries.
        final HashMap<Integer, Pair<BlobString, BlobString>> hashMap = new HashMap<Integer, Pair<BlobString, BlobString>>();
        final PrivateDatabaseHelper privateDatabaseHelper = new PrivateDatabaseHelper(context);
        final SQLiteDatabase readableDatabase = privateDatabaseHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Each query reads every row and column; the loops read only the columns named below.
            cursor = readableDatabase.query("private_contact", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ScanItemBuilder threshold = ScanItem.newBuilder();
                // Fields used for a contact: block_type as count, name as path, number as label,
                // uid as size. restoreFrom reads the same ScanItem fields back into the same
                // columns.
                threshold.setCount(cursor.getInt(cursor.getColumnIndex("block_type")));
                final BlobString name = BlobString.fromBytes(cursor.getBlob(cursor.getColumnIndex("name")));
                final BlobString number = BlobString.fromBytes(cursor.getBlob(cursor.getColumnIndex("number")));
                final int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                threshold.setPath(name);
                threshold.setLabel(number);
                threshold.setSize(uid);
                configBuilder.addThreshold(threshold);
                // Keyed by the contact's own row id, which the call and SMS rows store in their
                // contact column.
                hashMap.put(cursor.getInt(cursor.getColumnIndex("_id")), new Pair<BlobString, BlobString>(name, number));
            }
            // Each cursor is closed before the variable is reused, because the finally block can
            // only close the last one.
            cursor.close();
            cursor = readableDatabase.query("private_call", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ScanReportBuilder action = ScanReport.newBuilder();
                action.setLevel(cursor.getInt(cursor.getColumnIndex("block_type")));
                action.setSize(cursor.getLong(cursor.getColumnIndex("date")));
                action.setCount(cursor.getInt(cursor.getColumnIndex("read")));
                action.setRank(cursor.getInt(cursor.getColumnIndex("sim_index")));
                action.setWeight(cursor.getInt(cursor.getColumnIndex("duration")));
                action.setScore(cursor.getInt(cursor.getColumnIndex("uid")));
                // Only calls whose contact id is in the map get a name (source) and number
                // (detail). restoreFrom writes that number as the call's phone_number and uses it
                // to find the new contact id.
                final int contactId = cursor.getInt(cursor.getColumnIndex("contact"));
                if (hashMap.containsKey(contactId)) {
                    action.setSource(hashMap.get(contactId).first);
                    action.setDetail(hashMap.get(contactId).second);
                }
                configBuilder.addAction(action);
            }
            cursor.close();
            cursor = readableDatabase.query("private_sms", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ScanRecordBuilder2 condition = ScanRecord2.newBuilder();
                condition.setModel(BlobString.fromBytes(cursor.getBlob(cursor.getColumnIndex("phone_number"))));
                condition.setSerial(BlobString.fromBytes(cursor.getBlob(cursor.getColumnIndex("body"))));
                condition.setTimestamp(cursor.getLong(cursor.getColumnIndex("date")));
                condition.setScore(cursor.getInt(cursor.getColumnIndex("type")));
                condition.setCount(cursor.getInt(cursor.getColumnIndex("read")));
                condition.setFlags(cursor.getInt(cursor.getColumnIndex("sim_index")));
                condition.setVersion(cursor.getInt(cursor.getColumnIndex("uid")));
                // For an SMS the contact's name, not its number, is stored as deviceId, and
                // restoreFrom matches on that name.
                final int contactId = cursor.getInt(cursor.getColumnIndex("contact"));
                if (hashMap.containsKey(contactId)) {
                    condition.setDeviceId(hashMap.get(contactId).first);
                }
                configBuilder.addCondition(condition);
            }
            cursor.close();
            cursor = readableDatabase.query("SKeyguard", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ScanDetailBuilder flag = ScanDetail.newBuilder();
                final LockRecord lockRecord = new LockRecord(cursor);
                // The lock row id is kept as startTime so restoreFrom can write it back as _id and
                // keep the same row ids.
                flag.setStartTime(lockRecord.getRowId());
                flag.setCount(lockRecord.getTypeCode());
                // Each optional group is set only when the record has it: pattern (level and
                // title), password (owner), question (path and reason). restoreFrom's has checks
                // therefore see only these.
                if (lockRecord.hasPattern()) {
                    flag.setLevel(lockRecord.getLevel());
                    flag.setTitle(lockRecord.getPattern());
                }
                if (lockRecord.hasPassword()) {
                    flag.setOwner(lockRecord.getPassword());
                }
                if (lockRecord.hasQuestion()) {
                    flag.setPath(lockRecord.getQuestion());
                    flag.setReason(lockRecord.getAnswer());
                }
                configBuilder.addFlag(flag);
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            privateDatabaseHelper.close();
        }
        // The merged bundle replaces the report's attributes even after a partial read.
        scanReportBuilder2.setAttributes(configBuilder);
    }
    
    @Override
    public final void moveFiles(final Context context, final Context context2) {
        // The destination file is deleted first so that renameTo can move the second context's
        // database into the first context's path.
        final File databasePath = context.getDatabasePath("lbesec_privatephone.db");
        final File databasePath2 = context2.getDatabasePath("lbesec_privatephone.db");
        databasePath.delete();
        databasePath2.renameTo(databasePath);
    }
    
    /**
     * Nothing to clean up, since backupTo and restoreFrom close their own database handles.
     */
    @Override
    public final void cleanup(final Context context) {
    }
    
    @Override
    public final void restoreFrom(final ScanResult scanResult, final Context context, final Context context2) {
        // The first context's database file is deleted, while all writes below go to the database
        // opened through the second context.
        context.getDatabasePath("lbesec_privatephone.db").delete();
        final PrivateDatabaseHelper privateDatabaseHelper = new PrivateDatabaseHelper(context2);
        final SQLiteDatabase writableDatabase = privateDatabaseHelper.getWritableDatabase();
        try {
            // One transaction covers every delete and insert. If anything throws,
            // setTransactionSuccessful is never reached, so endTransaction rolls everything back
            // and the exception is rethrown.
            writableDatabase.beginTransaction();
            final ConfigBundle signature = scanResult.getSignature();
            // The first map is keyed by contact number and the second by contact name, each
            // pointing to the new contact row id. With a duplicate number or name, the later
            // contact wins.
            final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
            final HashMap<String, Integer> hashMap2 = new HashMap<String, Integer>();
            writableDatabase.delete("private_contact", null, null);
            if (signature.getPackagesCount() > 0) {
                for (final ScanItem scanItem : (List<ScanItem>) signature.getPackagesList()) {
                    final ContentValues values = new ContentValues();
                    values.put("name", scanItem.getPath().toByteArray());
                    values.put("number", scanItem.getLabel().toByteArray());
                    values.put("uid", scanItem.getSize());
                    values.put("block_type", scanItem.getCount());
                    // SQLiteDatabase.insert returns -1 on failure, and that value would then be
                    // stored in both maps. For example, contact name "A" with number "100"
                    // inserted as row 7 maps "100" to 7 and "A" to 7.
                    final long insert = writableDatabase.insert("private_contact", null, values);
                    hashMap.put(scanItem.getLabel().toString(), (int)insert);
                    hashMap2.put(scanItem.getPath().toString(), (int)insert);
                }
            }
            writableDatabase.delete("private_call", null, null);
            if (signature.getUrlsCount() > 0) {
                for (final ScanReport scanReport : (List<ScanReport>) signature.getUrlsList()) {
                    final ContentValues values = new ContentValues();
                    values.put("date", scanReport.getSize());
                    values.put("duration", scanReport.getWeight());
                    values.put("phone_number", scanReport.getDetail().toByteArray());
                    values.put("read", scanReport.getCount());
                    values.put("sim_index", scanReport.getRank());
                    values.put("block_type", scanReport.getLevel());
                    values.put("uid", scanReport.getScore());
                    // Relinks the call by number: a call whose detail is "100" gets contact 7 in
                    // the example above. If no contact matches, the contact column is left out.
                    final String string = scanReport.getDetail().toString();
                    if (hashMap.containsKey(string)) {
                        values.put("contact", hashMap.get(string));
                    }
                    writableDatabase.insert("private_call", null, values);
                }
            }
            writableDatabase.delete("private_sms", null, null);
            if (signature.getHostsCount() > 0) {
                for (final ScanRecord2 scanRecord2 : (List<ScanRecord2>) signature.getHostsList()) {
                    final ContentValues values = new ContentValues();
                    values.put("body", scanRecord2.getSerial().toByteArray());
                    values.put("date", scanRecord2.getTimestamp());
                    values.put("phone_number", scanRecord2.getModel().toByteArray());
                    values.put("read", scanRecord2.getCount());
                    values.put("sim_index", scanRecord2.getFlags());
                    values.put("type", scanRecord2.getScore());
                    values.put("uid", scanRecord2.getVersion());
                    // Relinks the SMS by contact name, using the second map; an SMS with deviceId
                    // "A" gets contact 7.
                    final String string = scanRecord2.getDeviceId().toString();
                    if (hashMap2.containsKey(string)) {
                        values.put("contact", hashMap2.get(string));
                    }
                    writableDatabase.insert("private_sms", null, values);
                }
            }
            writableDatabase.delete("SKeyguard", null, null);
            if (signature.getServicesCount() > 0) {
                for (final ScanDetail detail : (List<ScanDetail>) signature.getServicesList()) {
                    final ContentValues values = new ContentValues();
                    // replace keyed on _id restores each lock row under its backed-up id. Fields
                    // map as follows: count to act, level to pl, title to pa, owner to pp, path to
                    // qq, reason to qa.
                    values.put("_id", detail.getStartTime());
                    if (detail.hasCount()) {
                        values.put("act", detail.getCount());
                    }
                    if (detail.hasLevel()) {
                        values.put("pl", detail.getLevel());
                    }
                    if (detail.hasTitle()) {
                        values.put("pa", detail.getTitle());
                    }
                    if (detail.hasOwner()) {
                        values.put("pp", detail.getOwner());
                    }
                    if (detail.hasPath()) {
                        values.put("qq", detail.getPath());
                    }
                    if (detail.hasReason()) {
                        values.put("qa", detail.getReason());
                    }
                    writableDatabase.replace("SKeyguard", null, values);
                }
            }
            // Each entry here becomes a lock row with act fixed to 2 and its message in pp. This
            // loop runs after the one above, so an entry whose code equals an existing _id
            // replaces that row. backupTo in this class never fills this list.
            if (signature.getPathsCount() > 0) {
                for (final ErrorInfo errorInfo : (List<ErrorInfo>) signature.getPathsList()) {
                    final ContentValues values = new ContentValues();
                    values.put("pp", errorInfo.getMessage());
                    values.put("_id", errorInfo.getCode());
                    values.put("act", 2);
                    writableDatabase.replace("SKeyguard", null, values);
                }
            }
            writableDatabase.setTransactionSuccessful();
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        finally {
            writableDatabase.endTransaction();
        }
        // Reached only when the restore succeeded, since the catch above rethrows.
        writableDatabase.close();
        privateDatabaseHelper.close();
    }
}
