/*
 * Backs up and restores the telephony filter database: the ip whitelist, blacklist, whitelist,
 * marker, marker type and keyword tables. backupTo reads each table into entries of a bundle that
 * starts as a merge of the report's existing config. It also serialises the keyword list as a JSON
 * array into the bundle name and into the settings key "key_words_info", then sets the bundle as
 * the report's attributes. restoreFrom empties each table and refills it from the signature bundle
 * inside one transaction. It takes keywords from the bundle description or, failing that, from the
 * result's name parsed as a JSON object. moveFiles moves the second context's database file into
 * the first context's path.
 */
package com.zenralix.security.service.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.provider.TelephonyDatabaseHelper;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state; every call builds its own TelephonyDatabaseHelper.
 */
final class TelephonyMigration implements BackupHandler {
    @Override
    public final void backupTo(final ScanReportBuilder2 scanReportBuilder2, final Context context) {
        // Starting from a merge keeps whatever config the report already carries, and the lists
        // below are appended to it.
        final RuleSetBuilder2 configBuilder = ConfigBundle.newBuilder();
        if (scanReportBuilder2.hasConfig()) {
            configBuilder.mergeFrom(scanReportBuilder2.getConfig());
        }
        final TelephonyDatabaseHelper telephonyDatabaseHelper = new TelephonyDatabaseHelper(context);
        final SQLiteDatabase readableDatabase = telephonyDatabaseHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query("ipwhitelist", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final KeyValueBuilder pair = KeyValue.newBuilder();
                // For an ip whitelist row, name is stored as the value and phone_number as the
                // key. restoreFrom writes a KeyValue's value to name and its key to phone_number.
                pair.setValue(cursor.getString(cursor.getColumnIndex("name")));
                pair.setKey(cursor.getString(cursor.getColumnIndex("phone_number")));
                configBuilder.addPair(pair);
            }
            cursor.close();
            cursor = readableDatabase.query("blacklist", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ConfigEntryBuilder rule = ConfigEntry.newBuilder();
                // The blacklist and whitelist rows share one layout: type as level, name as value,
                // apply_to as size, phone_number as name. restoreFrom uses the same mapping for
                // both tables.
                rule.setLevel(cursor.getInt(cursor.getColumnIndex("type")));
                rule.setValue(cursor.getString(cursor.getColumnIndex("name")));
                rule.setSize(cursor.getInt(cursor.getColumnIndex("apply_to")));
                rule.setName(cursor.getString(cursor.getColumnIndex("phone_number")));
                configBuilder.addRule(rule);
            }
            cursor.close();
            cursor = readableDatabase.query("whitelist", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ConfigEntryBuilder entry = ConfigEntry.newBuilder();
                entry.setLevel(cursor.getInt(cursor.getColumnIndex("type")));
                entry.setValue(cursor.getString(cursor.getColumnIndex("name")));
                entry.setSize(cursor.getInt(cursor.getColumnIndex("apply_to")));
                entry.setName(cursor.getString(cursor.getColumnIndex("phone_number")));
                configBuilder.addEntry(entry);
            }
            cursor.close();
            cursor = readableDatabase.query("marker", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final TimeWindowBuilder id = TimeWindow.newBuilder();
                // For a marker row: marker_type and upload become the first and second values, and
                // date and duration the first and second times.
                id.setFirstValue(cursor.getInt(cursor.getColumnIndex("marker_type")));
                id.setFirstTime(cursor.getLong(cursor.getColumnIndex("date")));
                id.setSecondValue(cursor.getInt(cursor.getColumnIndex("upload")));
                id.setLabel(cursor.getString(cursor.getColumnIndex("phone_number")));
                id.setSecondTime(cursor.getLong(cursor.getColumnIndex("duration")));
                configBuilder.addWindow(id);
            }
            cursor.close();
            cursor = readableDatabase.query("markertype", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                final ScanRecordBuilder tag = ScanRecord.newBuilder();
                // The marker type keeps its _id as code, so restoreFrom's replace can put each
                // type back under its old id.
                tag.setCode(cursor.getInt(cursor.getColumnIndex("_id")));
                tag.setCount(cursor.getInt(cursor.getColumnIndex("editable")));
                tag.setName(cursor.getString(cursor.getColumnIndex("name")));
                tag.setSize(cursor.getLong(cursor.getColumnIndex("date")));
                tag.setLevel(cursor.getInt(cursor.getColumnIndex("catId")));
                configBuilder.addFilter(tag);
            }
            cursor.close();
            // Every keyword becomes one string element; for example, keywords "a" and "b" give
            // ["a","b"]. That same text is both the bundle name and the saved setting.
            final JSONArray jsonArray = new JSONArray();
            cursor = readableDatabase.query("keyword", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                jsonArray.put(cursor.getString(cursor.getColumnIndex("keyword")));
            }
            configBuilder.setName(jsonArray.toString());
            // The setting is written only if every earlier table was read without an exception.
            SettingsStore.setString("key_words_info", jsonArray.toString());
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        finally {
            // Closes the keyword cursor, or whichever cursor was open when an exception hit; the
            // earlier ones were closed in order.
            if (cursor != null) {
                cursor.close();
            }
        }
        readableDatabase.close();
        telephonyDatabaseHelper.close();
        scanReportBuilder2.setAttributes(configBuilder);
    }
    
    @Override
    public final void moveFiles(final Context context, final Context context2) {
        final File databasePath = context.getDatabasePath("lbesec_telephony.db");
        final File databasePath2 = context2.getDatabasePath("lbesec_telephony.db");
        databasePath.delete();
        databasePath2.renameTo(databasePath);
    }
    
    @Override
    public final void cleanup(final Context context) {
    }
    
    @Override
    public final void restoreFrom(final ScanResult scanResult, final Context context, final Context context2) {
        // The first context's database file is deleted, while the restore writes through the
        // helper built on the second context.
        context.getDatabasePath("lbesec_telephony.db").delete();
        final TelephonyDatabaseHelper telephonyDatabaseHelper = new TelephonyDatabaseHelper(context2);
        final SQLiteDatabase writableDatabase = telephonyDatabaseHelper.getWritableDatabase();
        try {
            // A single transaction covers every table. Any exception that reaches the outer catch
            // is rethrown, so the transaction is never marked successful and is rolled back.
            writableDatabase.beginTransaction();
            final ConfigBundle signature = scanResult.getSignature();
            writableDatabase.delete("ipwhitelist", null, null);
            if (signature.getRulesCount() > 0) {
                for (final KeyValue keyValue : (List<KeyValue>) signature.getRulesList()) {
                    final ContentValues values = new ContentValues();
                    values.put("name", keyValue.getValue());
                    values.put("phone_number", keyValue.getKey());
                    writableDatabase.insert("ipwhitelist", null, values);
                }
            }
            writableDatabase.delete("blacklist", null, null);
            if (signature.getEntriesCount() > 0) {
                for (final ConfigEntry configEntry : (List<ConfigEntry>) signature.getEntriesList()) {
                    final ContentValues values = new ContentValues();
                    values.put("apply_to", configEntry.getSize());
                    values.put("type", configEntry.getLevel());
                    values.put("name", configEntry.getValue());
                    values.put("phone_number", configEntry.getName());
                    writableDatabase.insert("blacklist", null, values);
                }
            }
            writableDatabase.delete("whitelist", null, null);
            if (signature.getNamesCount() > 0) {
                for (final ConfigEntry configEntry : (List<ConfigEntry>) signature.getNamesList()) {
                    final ContentValues values = new ContentValues();
                    values.put("apply_to", configEntry.getSize());
                    values.put("type", configEntry.getLevel());
                    values.put("name", configEntry.getValue());
                    values.put("phone_number", configEntry.getName());
                    writableDatabase.insert("whitelist", null, values);
                }
            }
            writableDatabase.delete("marker", null, null);
            if (signature.getIdsCount() > 0) {
                for (final TimeWindow timeWindow : (List<TimeWindow>) signature.getIdsList()) {
                    final ContentValues values = new ContentValues();
                    values.put("marker_type", timeWindow.getFirstValue());
                    values.put("date", timeWindow.getFirstTime());
                    values.put("phone_number", timeWindow.getLabel());
                    values.put("upload", timeWindow.getSecondValue());
                    if (timeWindow.getSecondTime() != -1L) {
                        values.put("duration", timeWindow.getSecondTime());
                    }
                    values.put("duration", timeWindow.getSecondTime());
                    writableDatabase.insert("marker", null, values);
                }
            }
            writableDatabase.delete("markertype", null, null);
            if (signature.getTagsCount() > 0) {
                for (final ScanRecord scanRecord : (List<ScanRecord>) signature.getTagsList()) {
                    final ContentValues values = new ContentValues();
                    values.put("_id", scanRecord.getCode());
                    values.put("name", scanRecord.getName());
                    values.put("editable", scanRecord.getCount());
                    values.put("date", scanRecord.getSize());
                    // A level of -2 leaves catId out of the row, so SQLite uses the column's
                    // default.
                    if (scanRecord.getLevel() != -2) {
                        values.put("catId", scanRecord.getLevel());
                    }
                    writableDatabase.replace("markertype", null, values);
                }
            }
            // Keywords come from the bundle if present, else from the "key_words_info" entry of the JSON name.
            JSONArray keywords;
            // Parse failures here, including a null names() from an empty JSON object, are caught
            // and give an empty keyword list, so the restore goes on.
            try {
                final JSONArray defaultKeywords = keywords = new JSONArray();
                // A description, when present, must itself be a JSON array of keywords.
                if (signature.hasDescription()) {
                    keywords = new JSONArray(signature.getDescription());
                }
                else {
                    final JSONObject jsonObject = new JSONObject(scanResult.getName());
                    final JSONArray names = jsonObject.names();
                    int n = 0;
                    while (true) {
                        // Reset on each pass so that scanning every key without finding
                        // "key_words_info" leaves the empty default.
                        keywords = defaultKeywords;
                        if (n >= names.length()) {
                            break;
                        }
                        final String string = names.getString(n);
                        if (string.equals("key_words_info")) {
                            // The value under "key_words_info" is a string holding a JSON array,
                            // like the one backupTo saves, and is parsed a second time.
                            keywords = new JSONArray(jsonObject.getString(string));
                            break;
                        }
                        ++n;
                    }
                }
            }
            catch (final Exception ex) {
                ex.printStackTrace();
                keywords = new JSONArray();
            }
            // The keyword table is cleared even when the list is empty, so a restore with no
            // keywords leaves it empty.
            writableDatabase.delete("keyword", null, null);
            for (int i = 0; i < keywords.length(); ++i) {
                // A failing element is logged and skipped without aborting the transaction.
                try {
                    final String keyword = keywords.getString(i);
                    final ContentValues values = new ContentValues();
                    values.put("keyword", keyword);
                    writableDatabase.replace("keyword", null, values);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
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
        // Reached only after a successful restore, because the catch rethrows.
        writableDatabase.close();
        telephonyDatabaseHelper.close();
    }
}
