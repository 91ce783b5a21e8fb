/*
 * Serves call- and message-blocking data through one content provider, mapping each URI to an
 * integer code with a static UriMatcher and branching on that code in query, insert, update and
 * delete. Most codes read or write tables in the helper's SQLite database, but location and
 * common-number codes read two databases opened in onCreate, builtin and keyword codes parse JSON
 * assets into in-memory cursors, and restorelog codes use the static entries map. The by_phone
 * lookups scan a whole table and return the first row that PhoneNumberUtil reports as an exact or
 * national-significant-number match. Inserting into the blacklist or whitelist removes the
 * matching number from the other list. onCreate must run first, because every other method uses
 * the databases and helper it opens; it also records the access day and prunes expired log and
 * cache rows.
 */
package com.zenralix.security.service.phone.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.v4.database.DatabaseUtilsCompat;
import android.text.TextUtils;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.block.LookupFactory;
import com.zenralix.security.service.phone.block.PhoneLookupBase;
import com.zenralix.security.utility.LongKeyedMap;
import com.zenralix.security.utility.ResourceUnpacker;
import com.zenralix.security.utility.TimeUtils;

import java.util.Arrays;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Content provider for the com.zenralix.security.phone authority. Block lists, block log, keywords,
 * markers and caches live in the helper's database. Locations and common numbers come from
 * databases opened by ResourceUnpacker. The restore log exists only in memory.
 */
public class TelephonyProvider extends ContentProvider {
    /**
     * Codes are not contiguous and their order is arbitrary; each switch below relies on these
     * exact numbers. Codes with no branch in a given method fall to its default case and raise
     * IllegalArgumentException, so the builtin, location and common-number codes are read-only
     * here.
     */
    private static final UriMatcher uriMatcher;
    /**
     * Static, so it is shared by every instance of the provider in the process. It holds the
     * restorelog records in memory only, keyed by each record's date value, and is lost when the
     * process ends.
     */
    public static LongKeyedMap entries = new LongKeyedMap();
    public static final Uri contentUri = Uri.parse("content://com.zenralix.security.phone");
    /**
     * Column order for both restorelog cursors; the rows built in query must list their values in
     * this same order.
     */
    private static final String[] projection = new String[]{
            "phone_number",
            "date",
            "type",
            "body"
    };
    /**
     * Created lazily on the first marker insert that has a usable type name, inside a block
     * synchronized on this provider.
     */
    private PhoneLookupBase blockRecorder = null;
    private SQLiteDatabase regionsDatabase;
    private SQLiteDatabase commonNumDatabase;
    private TelephonyDatabaseHelper databaseHelper;

    /**
     * Builds the builtin keyword list from the keywords.ini asset, assigning each entry its array
     * index as _id. No database is involved, so the cursor has no notification URI.
     */
    private static Cursor loadKeywords() {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                "_id",
                "keyword"
        });

        try {
            // The asset is expected to hold a JSON array; any parse or read failure jumps to the
            // catch below.
            JSONArray jsonArray = new JSONArray(ResourceUnpacker.readJson("keywords.ini"));
            for (int i = 0; i < jsonArray.length(); ++i) {
                matrixCursor.addRow(new Object[]{
                        (long) i,
                        jsonArray.get(i)
                });
            }
        } catch (Exception e) {
            // Rows added before a failure stay in the cursor, so a bad asset yields a partial or
            // empty cursor rather than null.
            e.printStackTrace();
        }

        return matrixCursor;
    }

    /**
     * Finds the first commonnumber row that matches the given number and returns a copy of it in a
     * one-row cursor. It returns null for an empty or null number and when no row matches.
     */
    private Cursor queryCommonNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            PhoneNumberUtil numberMatcher = PhoneNumberUtil.getInstance();
            Cursor sourceCursor = null;

            try {
                // Reads the whole table because matching is done in Java with PhoneNumberUtil, not
                // in SQL. Each lookup is therefore linear in the table size.
                sourceCursor = commonNumDatabase.query(
                        "commonnumber",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                );

                int indexId = sourceCursor.getColumnIndex("_id");
                int indexNumber = sourceCursor.getColumnIndex("number");
                int indexName = sourceCursor.getColumnIndex("name");
                int indexTitleId = sourceCursor.getColumnIndex("title_id");
                PhoneNumberUtil.MatchType result;
                // Moves forward until a row matches exactly or by national significant number, or
                // until rows run out. Running out returns null, and the finally block still closes
                // the source cursor.
                do {
                    if (!sourceCursor.moveToNext()) {
                        return null;
                    }
                    result = numberMatcher.isNumberMatch(phoneNumber, sourceCursor.getString(indexNumber));
                } while (result != PhoneNumberUtil.MatchType.EXACT_MATCH && result != PhoneNumberUtil.MatchType.NSN_MATCH);
                MatrixCursor matchingCursor = new MatrixCursor(new String[]{
                        "_id",
                        "number",
                        "name",
                        "title_id"
                }, 1);
                // The matching row is copied into a MatrixCursor because the finally block closes
                // sourceCursor before the caller could read it.
                matchingCursor.addRow(new Object[]{
                        sourceCursor.getInt(indexId),
                        sourceCursor.getString(indexNumber),
                        sourceCursor.getString(indexName),
                        sourceCursor.getInt(indexTitleId)
                });
                return matchingCursor;
            } finally {
                if (sourceCursor != null) {
                    sourceCursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Backs the blacklist/by_phone and whitelist/by_phone lookups. After finding a match it
     * re-queries that row by _id, so the caller gets a real table cursor that it must close; this
     * cursor has no notification URI.
     */
    private Cursor queryMatchingEntry(String tableName, String phone1) {
        SQLiteDatabase database = this.databaseHelper.getReadableDatabase();
        Cursor query = null;

        try {
            // Only rows with type 0 are compared, so entries of any other type never match here.
            query = database.query(tableName, null, "type = 0", null, null, null, null);

            PhoneNumberUtil numberMatcher = PhoneNumberUtil.getInstance();
            int indexId = query.getColumnIndex("_id");
            int indexPhone = query.getColumnIndex("phone_number");
            while (query.moveToNext()) {
                long id = query.getLong(indexId);
                PhoneNumberUtil.MatchType nr = numberMatcher.isNumberMatch(phone1, query.getString(indexPhone));
                if ((nr == PhoneNumberUtil.MatchType.EXACT_MATCH) || (nr == PhoneNumberUtil.MatchType.NSN_MATCH)) {
                    // The id comes from the table itself, so it is always numeric when
                    // concatenated. The scan cursor is closed by finally, but the returned cursor
                    // is not.
                    return database.query(tableName, null, "_id = " + id, null, null, null, null);
                }
            }
            return null;
        } catch (Exception ex) {
            // Any failure, such as a missing table or an unparsable number, is reported as no
            // match.
            return null;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Compares phone_number as literal text, unlike the PhoneNumberUtil matching used elsewhere.
     * Differently formatted forms of one number therefore count as different here.
     */
    private static boolean existsPhoneNumber(SQLiteDatabase database, String tableName, String phone) {
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, "phone_number = ?", new String[]{phone}, null, null, null);
            if (cursor != null && cursor.getCount() > 0)
                return true;
        } catch (Exception ex) {
            // On a query error the method falls through and reports that the number is absent.
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return false;
    }

    // Deletes the exact-number entry matching the phone number and returns its id, or -1 if none.
    private static long deleteMatchingNumber(SQLiteDatabase database, String tableName, String phone) {
        Cursor query = null;
        try {
            // Considers only rows with type 0, the same filter used by queryMatchingEntry.
            query = database.query(tableName, null, "type = 0", null, null, null, null);

            PhoneNumberUtil numberMatcher = PhoneNumberUtil.getInstance();
            int indexId = query.getColumnIndex("_id");
            int indexPhone = query.getColumnIndex("phone_number");
            // Stops at the first match, so only one row is deleted even when several rows match
            // the number.
            for (long id; query.moveToNext(); ) {
                id = query.getLong(indexId);
                PhoneNumberUtil.MatchType result = numberMatcher.isNumberMatch(phone, query.getString(indexPhone));
                if ((result == PhoneNumberUtil.MatchType.EXACT_MATCH) || (result == PhoneNumberUtil.MatchType.NSN_MATCH)) {
                    database.delete(tableName, "_id = " + id, null);
                    return id;
                }
            }
            return -1;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        // Reached only when an exception interrupted the scan.
        return -1L;
    }

    /**
     * Same first-match scan as queryCommonNumber, run on the ipwhitelist table with no type
     * filter. Returns null on an empty number or when nothing matches.
     */
    private Cursor queryWhitelistMatch(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            PhoneNumberUtil numberMatcher = PhoneNumberUtil.getInstance();
            SQLiteDatabase database = this.databaseHelper.getReadableDatabase();
            Cursor sourceCursor = null;

            try {
                // The whole table is read and matched in Java, row by row.
                sourceCursor = database.query("ipwhitelist", null, null, null, null, null, null);
                int indexId = sourceCursor.getColumnIndex("_id");
                int indexPhoneNumber = sourceCursor.getColumnIndex("phone_number");
                int indexName = sourceCursor.getColumnIndex("name");
                PhoneNumberUtil.MatchType result;
                do {
                    if (!sourceCursor.moveToNext()) {
                        return null;
                    }
                    result = numberMatcher.isNumberMatch(phoneNumber, sourceCursor.getString(indexPhoneNumber));
                } while (result != PhoneNumberUtil.MatchType.EXACT_MATCH && result != PhoneNumberUtil.MatchType.NSN_MATCH);

                MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                        "_id",
                        "phone_number",
                        "name"
                }, 1);
                // The row is copied out before finally closes sourceCursor.
                matrixCursor.addRow(new Object[]{
                        sourceCursor.getInt(indexId),
                        sourceCursor.getString(indexPhoneNumber),
                        sourceCursor.getString(indexName)
                });
                return matrixCursor;

            } finally {
                if (sourceCursor != null)
                    sourceCursor.close();
            }
        }

        return null;
    }

    /**
     * Turns a JSON asset holding an array of objects into a cursor, using the array index as _id.
     * The asset's number field is exposed under the column name phone_number.
     */
    private static Cursor loadBuiltinNumbers(String fileName) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "name", "phone_number"});

        try {
            JSONArray availArray = new JSONArray(ResourceUnpacker.readJson(fileName));
            for (int i = 0; i < availArray.length(); ++i) {
                // An element that is not an object, or an object missing a field, throws; the
                // empty catch keeps any rows already added.
                JSONObject jsonObject = (JSONObject) availArray.get(i);
                String name = jsonObject.getString("name");
                String phoneNumber = jsonObject.getString("number");

                cursor.addRow(new Object[]{(long) i, name, phoneNumber});
            }

        } catch (Exception ex) {
        }

        return cursor;
    }

    /**
     * Returns the first marker row that matches the number, copied into a one-row cursor with six
     * columns. It returns null for an empty number or when no row matches.
     */
    private Cursor queryMarkerMatch(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            PhoneNumberUtil numberMatcher = PhoneNumberUtil.getInstance();
            SQLiteDatabase database = this.databaseHelper.getReadableDatabase();
            MatrixCursor c = null;
            Cursor cursor = null;
            try {
                cursor = database.query("marker", null, null, null, null, null, null);

                int indexId = cursor.getColumnIndex("_id");
                int indexPhone = cursor.getColumnIndex("phone_number");
                int indexMarkerType = cursor.getColumnIndex("marker_type");
                int indexDate = cursor.getColumnIndex("date");
                int indexUpload = cursor.getColumnIndex("upload");
                int indexDuartion = cursor.getColumnIndex("duration");

                PhoneNumberUtil.MatchType result;
                do {
                    // c is still null at this point, so exhausting the rows returns null.
                    if (!cursor.moveToNext())
                        return c;

                    result = numberMatcher.isNumberMatch(phoneNumber, cursor.getString(indexPhone));

                } while (result != PhoneNumberUtil.MatchType.EXACT_MATCH && result != PhoneNumberUtil.MatchType.NSN_MATCH);

                c = new MatrixCursor(new String[]{
                        "_id", "phone_number", "marker_type",
                        "date", "upload", "duration"
                }, 1);
                // Every column is copied before finally closes the source cursor, which is what
                // lets the result outlive this method.
                c.addRow(new Object[]{
                        cursor.getInt(indexId), cursor.getString(indexPhone),
                        cursor.getInt(indexMarkerType), cursor.getLong(indexDate),
                        cursor.getInt(indexUpload), cursor.getLong(indexDuartion)
                });

            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return c;
        }
        return null;
    }

    /**
     * Looks up the newest marker_cache row for the number, which is compared as exact text, and
     * resolves its type to a name through markertype. Returns null when there is no cache row, no
     * matching type, a null name, or an error.
     */
    private Cursor queryMarkerCache(String phoneNumber) {
        SQLiteDatabase database = this.databaseHelper.getReadableDatabase();
        Cursor query = null;
        Cursor query2 = null;

        try {
            // The limit is placed in the orderBy argument, so only the most recent row by date is
            // returned. Column positions follow the projection: 0 is count, 1 is type and 2 is
            // date.
            query = database.query(
                    "marker_cache", new String[]{
                            "count", "type", "date"
                    }, "number = ?", new String[]{phoneNumber}, null, null, "date desc limit 1"
            );

            // -1 serves as a marker for no cache row, so a stored type of -1 is also treated as
            // missing.
            int markerType = -1;
            if (query != null && query.moveToNext())
                markerType = query.getInt(1);

            if (markerType != -1) {
                // The cached type may equal either catId or _id in markertype, so both columns are
                // checked against the same value.
                query2 = database.query(
                        "markertype",
                        new String[]{"name"},
                        "catId = ? or _id = ?",
                        new String[]{String.valueOf(markerType), String.valueOf(markerType)},
                        null,
                        null,
                        "date desc limit 1"
                );

                if (query2 != null) {
                    if (query2.moveToNext()) {
                        String markerTypeName = query2.getString(0);
                        if (markerTypeName != null) {
                            MatrixCursor result = new MatrixCursor(new String[]{"number", "date", "count", "type"}, 1);
                            // query is still open here because the return value is built before
                            // finally runs. Date is read as a string, count as an int, and the
                            // type column carries the resolved name instead of the number.
                            result.addRow(new Object[]{phoneNumber, query.getString(2), query.getInt(0), markerTypeName});
                            return result;
                        }
                    }
                    query2.close();
                }
                return null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (query != null)
                query.close();
        }

        return null;
    }

    /**
     * Finds the first yellowpage_cache row that matches the number using PhoneNumberUtil. Returns
     * number, name and date, with no _id column; it returns null when nothing matches or any step
     * throws.
     */
    private Cursor queryYellowpageCache(String phoneNumber) {
        SQLiteDatabase database = this.databaseHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query("yellowpage_cache", null, null, null, null, null, null);
            PhoneNumberUtil numberMatcher = PhoneNumberUtil.getInstance();
            int indexName = cursor.getColumnIndex("name");
            int indexNumber = cursor.getColumnIndex("number");
            int indexDate = cursor.getColumnIndex("date");
            PhoneNumberUtil.MatchType result;
            String number;
            do {
                if (!cursor.moveToNext())
                    return null;

                number = cursor.getString(indexNumber);
                result = numberMatcher.isNumberMatch(phoneNumber, number);
            } while (result != PhoneNumberUtil.MatchType.EXACT_MATCH && result != PhoneNumberUtil.MatchType.NSN_MATCH);
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                    "number", "name", "date"
            });
            // The number returned is the cached form from the table, which may be formatted
            // differently from the number the caller passed in.
            matrixCursor.addRow(new Object[]{number, cursor.getString(indexName), cursor.getInt(indexDate)});
            return matrixCursor;
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes by URI code and sends a change notification for the URI only when at least one row,
     * or restorelog entry, was removed. Single-item codes narrow the caller's selection by the _id
     * taken from the URI.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database = this.databaseHelper.getWritableDatabase();
        int i;
        switch (uriMatcher.match(uri)) {
            case 1:
                i = database.delete("blacklist", selection, selectionArgs);
                break;
            case 2:
                // concatenateWhere joins the clauses with AND, putting each in parentheses, and
                // returns just one clause when the other is empty. For example, URI id 5 with
                // selection "date < 100" gives "(_id = 5) AND (date < 100)".
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                i = database.delete("blacklist", selection, selectionArgs);
                break;
            case 4:
                i = database.delete("whitelist", selection, selectionArgs);
                break;
            case 5:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                i = database.delete("whitelist", selection, selectionArgs);
                break;
            // The blocklog sub-URIs map to fixed type values: call is 3, sms is 1 and mms is 2.
            // The type clause is always added, so these URIs cannot delete rows of another type.
            case 7:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 3", selection);
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            case 8:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 3", selection);
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            case 9:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 1", selection);
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            case 10:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 1", selection);
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            case 11:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 2", selection);
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            case 12:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 2", selection);
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            case 14:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                i = database.delete("ipwhitelist", selection, selectionArgs);
                break;
            case 13:
                i = database.delete("ipwhitelist", selection, selectionArgs);
                break;
            case 16:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                i = database.delete("keyword", selection, selectionArgs);
                break;
            case 15:
                i = database.delete("keyword", selection, selectionArgs);
                break;
            case 27:
                i = database.delete("marker", selection, selectionArgs);
                break;
            case 28:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                i = database.delete("marker", selection, selectionArgs);
                break;
            // The caller's selection and arguments are ignored here; only a markertype row with
            // this id and editable = 1 can be removed. Markers of that type are then deleted as
            // well.
            case 31:
                selection = DatabaseUtilsCompat.concatenateWhere("editable = 1", "_id = " + ContentUris.parseId(uri));
                i = database.delete("markertype", selection, null);
                // The extra MarkerTypeContract notification is sent only when both the type and at
                // least one marker were removed. i counts only the markertype rows.
                if (i != 0 && database.delete("marker", "marker_type = " + ContentUris.parseId(uri), null) != 0) {
                    getContext().getContentResolver().notifyChange(MarkerTypeContract.contentUri, null);
                    break;
                }
                break;
            case 33:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            case 32:
                i = database.delete("blocklog", selection, selectionArgs);
                break;
            // The count reported is the number of records held before clearing.
            case 36:
                i = entries.size();
                entries.clear();
                break;
            // Always reports 1, even when no entry has this id, so a notification is sent either
            // way.
            case 37:
                i = 1;
                entries.remove(Long.valueOf(ContentUris.parseId(uri)));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        if (i != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return i;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts by URI code and returns the new row URI, the collection URI with the row id
     * appended. Duplicates and failed inserts leave id at -1 and end in SQLException rather than a
     * null return.
     */
    @Override
    public Uri insert(final Uri uri, ContentValues contentValues) {
        ContentValues values;
        if (contentValues == null)
            values = new ContentValues();
        else
            values = contentValues;
        long id = -1;
        SQLiteDatabase database = this.databaseHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1: {
                // An existing row with the identical phone_number text blocks the insert; id stays
                // -1, so the method throws at the end.
                if (existsPhoneNumber(database, "blacklist", values.getAsString("phone_number"))) {
                    id = -1;
                    break;
                }
                // SQLiteDatabase.insert returns -1 on failure, which skips the cross-list cleanup.
                id = database.insert("blacklist", null, values);
                if (id >= 0) {
                    // A number added to the blacklist is removed from the whitelist.
                    long whitelist_id = deleteMatchingNumber(database, "whitelist", values.getAsString("phone_number"));
                    // The removed whitelist row gets its own notification on its item URI, so
                    // observers of that list see the removal.
                    if (whitelist_id >= 0)
                        getContext().getContentResolver().notifyChange(Uri.withAppendedPath(WhitelistContract.contentUri, Long.toString(whitelist_id)), null);
                }
                break;
            }
            case 4: {
                if (existsPhoneNumber(database, "whitelist", values.getAsString("phone_number"))) {
                    id = -1;
                    break;
                }
                // Mirrors the blacklist branch, with the two lists swapped.
                id = database.insert("whitelist", null, values);
                if (id >= 0) {
                    // A number added to the whitelist is removed from the blacklist.
                    long blacklist_id = deleteMatchingNumber(database, "blacklist", values.getAsString("phone_number"));
                    // Notifies the removed blacklist row's item URI, so blacklist observers see
                    // the change.
                    if (blacklist_id >= 0)
                        getContext().getContentResolver().notifyChange(Uri.withAppendedPath(BlacklistContract.contentUri, Long.toString(blacklist_id)), null);
                }
                break;
            }
            case 7: {
                // Forces type 3, overwriting any type the caller supplied, so rows inserted
                // through this URI always read back through blocklog/call.
                values.put("type", Integer.valueOf(3));
                id = database.insert("blocklog", null, values);
                if (id > 0) {
                    Uri insert_uri = ContentUris.withAppendedId(BlockLogContract.contentUri, id);
                    // This notification on the BlockLogContract URI is sent in addition to the
                    // generic one sent near the end on the incoming URI.
                    getContext().getContentResolver().notifyChange(insert_uri, null);
                }
                break;
            }
            case 9: {
                values.put("type", Integer.valueOf(1));
                id = database.insert("blocklog", null, values);
                if (id > 0) {
                    Uri insert_uri = ContentUris.withAppendedId(BlockLogContract.contentUri, id);
                    getContext().getContentResolver().notifyChange(insert_uri, null);
                }
                break;
            }
            case 11: {
                values.put("type", Integer.valueOf(2));
                id = database.insert("blocklog", null, values);
                if (id > 0) {
                    Uri insert_uri = ContentUris.withAppendedId(BlockLogContract.contentUri, id);
                    getContext().getContentResolver().notifyChange(insert_uri, null);
                }
                break;
            }
            case 15:
                id = database.insert("keyword", null, values);
                break;
            case 27: {
                // The marker row is written first; the type lookup and upload that follow cannot
                // undo it.
                id = database.insert("marker", null, values);

                {
                    String phoneNumber = values.getAsString("phone_number");
                    int markerType = values.getAsInteger("marker_type");
                    Cursor typeCursor = null;

                    try {
                        typeCursor = database.query("markertype", null, "_id = " + markerType, null, null, null, null);

                        if (typeCursor != null) {
                            if (typeCursor.moveToNext()) {
                                String markerTypeName = typeCursor.getString(typeCursor.getColumnIndex("name"));

                                // Uploads only when a number is present, the type id is positive
                                // and the type row has a name.
                                if (phoneNumber != null && markerType > 0 && markerTypeName != null) {
                                    // Provider methods can run on several threads at once; the
                                    // lock makes sure a single recorder is created and that
                                    // uploads do not overlap.
                                    synchronized (this) {
                                        if (this.blockRecorder == null)
                                            this.blockRecorder = LookupFactory.create(null);
                                        this.blockRecorder.uploadMark(phoneNumber, markerType, markerTypeName);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    } finally {
                        if (typeCursor != null) {
                            typeCursor.close();
                        }
                    }

                    // This break exits the switch, so case 27 does not fall into case 30. The
                    // marker id then goes through the common notify-and-return path.
                    break;
                }
            }
            case 30:
                id = database.insert("markertype", null, values);
                break;
            case 32:
                id = database.insert("blocklog", null, values);
                break;
            case 36:
                // Restorelog records go only into the in-memory map, keyed by their date. The
                // method returns null and sends no notification, unlike the database-backed codes.
                final PhoneRecord record = new PhoneRecord();
                record.phoneNumber = values.getAsString("phone_number");
                record.timestamp = values.getAsLong("date");
                record.type = values.getAsInteger("type");
                record.content = values.getAsString("body");
                entries.put(record.timestamp, record);
                return null;
            case 13: {
                id = database.insert("ipwhitelist", null, values);
                break;
            }
            case 38: {
                // replace inserts, or replaces a row that conflicts on a unique constraint, and
                // returns the row id of the result, or -1 on failure.
                id = database.replace("marker_cache", null, values);
                break;
            }
            case 40: {
                id =  database.replace("yellowpage_cache", null, values);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // For example, an insert on blacklist that gets row id 12 returns and notifies
        // blacklist/12.
        if (id >= 0) {
            Uri insert_uri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(insert_uri, null);
            return insert_uri;
        }
        throw new SQLException("Failed to insert row into " + uri);

    }

    @Override
    public boolean onCreate() {
        // The helper and both unpacked databases must be ready before any other provider method
        // runs, because those methods use these fields without checks.
        this.databaseHelper = new TelephonyDatabaseHelper(getContext());
        this.regionsDatabase = ResourceUnpacker.openDatabase("regions.db");
        this.commonNumDatabase = ResourceUnpacker.openDatabase("commonnum.db");
        long retentionDays = 0L;

        // Opening the writable database here lets the pruning below run, and creates or upgrades
        // the schema as the helper defines it.
        SQLiteDatabase database = this.databaseHelper.getWritableDatabase();

        // Stores the current day count from TimeUtils as the last access marker.
        SettingsStore.setInt("last_access", TimeUtils.daysSinceEpoch(null));

        // Setting value 0 keeps 7 days of block log and value 1 keeps 30 days; any other value
        // leaves retentionDays at 0 and skips pruning.
        if (SettingsStore.getInt2("phonemanager_msglog_savetime") == 0)
            retentionDays = 7L;
        else if (SettingsStore.getInt2("phonemanager_msglog_savetime") == 1)
            retentionDays = 30L;

        if (retentionDays != 0) {
            // The arithmetic is done in long because retentionDays is long. For 7 days the cutoff
            // is now minus 604,800,000 ms.
            long expireTimestamp = System.currentTimeMillis() - (60 * (60 * (24 * retentionDays))) * 1000;
            try {
                // Delete failures are swallowed so that onCreate still returns true and the
                // provider stays usable.
                // one delete covers every log type (calls, SMS and MMS share the table)
                database.delete("blocklog", String.format("%1$s < %2$d", "date", expireTimestamp), null);
            } catch (Exception ex) { }
        }

        // Marker cache entries expire after 30 days.
        long expireTimestamp = System.currentTimeMillis() - (60 * (60 * (24 * 30L))) * 1000;
        try {
            // 30 days is 2,592,000,000 ms, which exceeds the int range; the 30L above keeps the
            // product in long.
            database.delete("marker_cache",  "date < " + expireTimestamp, null);
        }
        catch (Exception ex) { }

        // Returns true even when pruning failed, so the provider is always reported as loaded.
        return true;
    }

    /**
     * The parameter named whereClause is passed to SQLiteQueryBuilder as the column list. Codes
     * that break out of the switch are queried on the helper database at the end; every other code
     * returns its own cursor early.
     */
    public Cursor query(Uri uri, String[] whereClause, String where, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String selection = where;
        SQLiteDatabase database;

        switch (uriMatcher.match(uri)) {
            case 1:
                qb.setTables("blacklist");
                break;
            case 2:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("blacklist");
                break;
            case 3:
                // Builtin lists come from JSON assets, and the caller's projection, selection and
                // sort order are ignored.
                return loadBuiltinNumbers("telblack.ini");
            case 6:
                return loadBuiltinNumbers("telwhite.ini");
            case 4:
                qb.setTables("whitelist");
                break;
            case 5:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("whitelist");
                break;
            case 13:
                qb.setTables("ipwhitelist");
                break;
            case 14:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("ipwhitelist");
                break;
            case 7:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 3", where);
                qb.setTables("blocklog");
                break;
            case 8:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 3", selection);
                qb.setTables("blocklog");
                break;
            case 9:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 1", where);
                qb.setTables("blocklog");
                break;
            case 10:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 1", selection);
                qb.setTables("blocklog");
                break;
            case 11:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 2", where);
                qb.setTables("blocklog");
                break;
            case 12:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 2", selection);
                qb.setTables("blocklog");
                break;
            case 16:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("keyword");
                break;
            case 15:
                qb.setTables("keyword");
                break;
            case 17:
                return loadKeywords();
            case 18:
                qb.setTables("areas");
                // Location rows come from the regions database, not the helper's, and the cursor
                // is registered for changes on the requested URI.
                Cursor c = qb.query(this.regionsDatabase, whereClause, selection, selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case 19:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("areas");
                Cursor cc = qb.query(this.regionsDatabase, whereClause, selection, selectionArgs, null, null, sortOrder);
                cc.setNotificationUri(getContext().getContentResolver(), uri);
                return cc;
            case 20: {
                // The last path segment is used as the number exactly as given; no normalisation
                // is done here.
                String phoneNumber = uri.getLastPathSegment();
                if(!TextUtils.isEmpty(phoneNumber)) {
                    // Mobile numbers: look up the region from the per-prefix section table.
                    if (phoneNumber.length() >= 7) {
                        // For example, "13812345678" gives header "13" and num "81234", and the
                        // query picks the sec_13 row with the largest prefix not above "81234". If
                        // the header is not in the list, the landline check below is still tried.
                        String header = phoneNumber.substring(0, 2);
                        String num = phoneNumber.substring(2, 7);
                        // binarySearch requires MOBILE_PREFIXES to be sorted. Only headers found
                        // in that array ever become part of a table name.
                        if (Arrays.binarySearch(EditorHost.MOBILE_PREFIXES, header) >= 0) {
                            final String sql = String.format(
                                    "select a.id as id, a.province as province, a.city as city, a.areacode as areacode " +
                                            "from sec_%1$s s inner join areas a on a.id=s.area " +
                                            "where s.prefix <= ? order by s.prefix desc limit 1",
                                    header);
                            return regionsDatabase.rawQuery(sql, new String[] {num});
                        }
                    }

                    // Landline numbers: look up the region by the 3- or 4-digit area code.
                    if(phoneNumber.length() >= 3 && phoneNumber.charAt(0) == '0') {
                        String num = null;
                        // A second digit of 0 to 2 means a 3-character area code, such as "010"
                        // from "0101234567". A higher digit means a 4-character code, such as
                        // "0571" from "057112345678", and needs at least 4 characters.
                        if(phoneNumber.charAt(1) <= '2') {
                            num = phoneNumber.substring(0, 3);
                        }
                        else if(phoneNumber.charAt(1) > '2' && phoneNumber.length() >= 4) {
                            num = phoneNumber.substring(0, 4);
                        }
                        if(null != num) {
                            final String sql = "select * from areas where areacode=?";
                            return regionsDatabase.rawQuery(sql, new String[]{num});
                        }
                    }
                }
                // Reached for empty numbers, and for numbers that match neither the mobile rule
                // nor the landline rule.
                return null;
            }
            case 21:
                qb.setTables("commonnumber");
                // Common numbers come from the separate commonnum database.
                Cursor c2 = qb.query(this.commonNumDatabase, whereClause, selection, selectionArgs, null, null, sortOrder);
                c2.setNotificationUri(getContext().getContentResolver(), uri);
                return c2;
            case 22:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("commonnumber");
                Cursor cc2 = qb.query(this.commonNumDatabase, whereClause, selection, selectionArgs, null, null, sortOrder);
                cc2.setNotificationUri(getContext().getContentResolver(), uri);
                return cc2;
            case 23: {
                return queryCommonNumber(uri.getLastPathSegment());
            }
            case 24:
                qb.setTables("title");
                Cursor c3 = qb.query(this.commonNumDatabase, whereClause, selection, selectionArgs, null, null, sortOrder);
                c3.setNotificationUri(getContext().getContentResolver(), uri);
                return c3;
            case 25:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("title");
                Cursor c4 = qb.query(this.commonNumDatabase, whereClause, selection, selectionArgs, null, null, sortOrder);
                c4.setNotificationUri(getContext().getContentResolver(), uri);
                return c4;
            case 27:
                qb.setTables("marker");
                break;
            case 28:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("marker");
                break;
            case 30:
                qb.setTables("markertype");
                break;
            case 26:
                // Returns a one-row copy of the matching row, or null.
                return queryWhitelistMatch(uri.getLastPathSegment());
            case 29:
                return queryMarkerMatch(uri.getLastPathSegment());
            case 31:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("markertype");
                break;
            case 33:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                qb.setTables("blocklog");
                break;
            case 32:
                qb.setTables("blocklog");
                break;
            case 34:
                // Unlike the other by_phone lookups, this returns a live table cursor for the
                // matched row rather than a copy.
                return queryMatchingEntry("blacklist", uri.getLastPathSegment());
            case 35:
                return queryMatchingEntry("whitelist", uri.getLastPathSegment());
            case 39:
                return queryMarkerCache(uri.getLastPathSegment());
            case 38:
                qb.setTables("marker_cache");
                break;
            case 42:
                return queryYellowpageCache(uri.getLastPathSegment());
            case 41:
                // There is no break, so this falls into case 40 with the id clause added.
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
            case 40:
                qb.setTables("yellowpage_cache");
                break;
            case 36: {
                MatrixCursor mc = new MatrixCursor(projection);
                // Rows follow whatever iteration order LongKeyedMap gives its values; nothing is
                // sorted here.
                for (PhoneRecord record : (Collection<PhoneRecord>) entries.values())
                    mc.addRow(new Object[]{record.phoneNumber, record.timestamp, record.type, record.content});
                return mc;
            }
            case 37:
                MatrixCursor m2 = new MatrixCursor(projection);
                // The URI id is looked up as the record's date key; an unknown id yields an empty
                // cursor, not null.
                PhoneRecord phoneRecord = (PhoneRecord) entries.get(ContentUris.parseId(uri));

                if (phoneRecord != null)
                    m2.addRow(new Object[]{phoneRecord.phoneNumber, phoneRecord.timestamp, phoneRecord.type, phoneRecord.content});
                return m2;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        database = this.databaseHelper.getReadableDatabase();
        // Shared path for the helper-database tables; the cursor is registered for change
        // notifications on the exact URI that was queried.
        Cursor c6 = qb.query(database, whereClause, selection, selectionArgs, null, null, sortOrder);
        c6.setNotificationUri(getContext().getContentResolver(), uri);

        return c6;
    }

    /**
     * Updates by URI code with the same table and filter rules as delete. Unlike delete, it
     * notifies the URI even when no rows changed.
     */
    public int update(Uri uri, ContentValues contentValues, String where, String[] selectionArgs) {
        ContentValues values;
        String selection;
        if (contentValues == null)
            values = new ContentValues();
        else
            values = contentValues;

        selection = where;
        SQLiteDatabase database = this.databaseHelper.getWritableDatabase();
        int result = 0;
        switch (uriMatcher.match(uri)) {
            case 1:
                result = database.update("blacklist", values, selection, selectionArgs);
                break;
            case 2:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                result = database.update("blacklist", values, selection, selectionArgs);
                break;
            case 4:
                result = database.update("whitelist", values, selection, selectionArgs);
                break;
            case 5:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                result = database.update("whitelist", values, selection, selectionArgs);
                break;
            case 7:
                // where and selection hold the same value at this point, so using either gives the
                // same clause.
                selection = DatabaseUtilsCompat.concatenateWhere("type = 3", where);
                result = database.update("blocklog", values, selection, selectionArgs);
                break;
            case 8:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), where);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 3", selection);
                result = database.update("blocklog", values, selection, selectionArgs);
                break;
            case 9:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 1", selection);
                result = database.update("blocklog", values, selection, selectionArgs);
                break;
            case 10:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 1", selection);
                result = database.update("blocklog", values, selection, selectionArgs);
                break;
            case 11:
                selection = DatabaseUtilsCompat.concatenateWhere("type = 2", selection);
                result = database.update("blocklog", values, selection, selectionArgs);
                break;
            case 12:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
                selection = DatabaseUtilsCompat.concatenateWhere("type = 2", selection);
                result = database.update("blocklog", values, selection, selectionArgs);
                break;
            // The item code narrows the selection by _id, then falls into the collection code that
            // performs the update.
            case 14:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
            case 13:
                result = database.update("ipwhitelist", values, selection, selectionArgs);
                break;
            case 16:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
            case 15:
                result = database.update("keyword", values, selection, selectionArgs);
                break;
            case 28:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
            case 27:
                result = database.update("marker", values, selection, selectionArgs);
                break;
            case 31:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
            case 30:
                result = database.update("markertype", values, selection, selectionArgs);
                break;
            case 33:
                selection = DatabaseUtilsCompat.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
            case 32:
                result = database.update("blocklog", values, selection, selectionArgs);
                break;
            // Restorelog entries cannot be updated; result stays 0, but a notification is still
            // sent.
            case 36:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    static {
        // "#" matches only numeric segments, so paths such as blacklist/builtin and marker/type
        // get their own codes instead of matching the numeric-id patterns. "*" accepts any text,
        // which the by_phone patterns rely on to carry the number.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.zenralix.security.phone", "blacklist", 1);
        uriMatcher.addURI("com.zenralix.security.phone", "blacklist/#", 2);
        uriMatcher.addURI("com.zenralix.security.phone", "blacklist/builtin", 3);
        uriMatcher.addURI("com.zenralix.security.phone", "whitelist", 4);
        uriMatcher.addURI("com.zenralix.security.phone", "whitelist/#", 5);
        uriMatcher.addURI("com.zenralix.security.phone", "whitelist/builtin", 6);
        uriMatcher.addURI("com.zenralix.security.phone", "ipcall_exception", 13);
        uriMatcher.addURI("com.zenralix.security.phone", "ipcall_exception/#", 14);
        uriMatcher.addURI("com.zenralix.security.phone", "ipcall_exception/by_phone/*", 26);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog", 32);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog/#", 33);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog/call", 7);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog/call/#", 8);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog/sms", 9);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog/sms/#", 10);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog/mms", 11);
        uriMatcher.addURI("com.zenralix.security.phone", "blocklog/mms/#", 12);
        uriMatcher.addURI("com.zenralix.security.phone", "keyword", 15);
        uriMatcher.addURI("com.zenralix.security.phone", "keyword/#", 16);
        uriMatcher.addURI("com.zenralix.security.phone", "keyword/builtin", 17);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_location", 18);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_location/#", 19);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_location/by_phone/*", 20);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage", 21);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage/#", 22);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage/by_phone/*", 23);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage/categories", 24);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage/categories/#", 25);
        uriMatcher.addURI("com.zenralix.security.phone", "marker", 27);
        uriMatcher.addURI("com.zenralix.security.phone", "marker/#", 28);
        uriMatcher.addURI("com.zenralix.security.phone", "marker/by_phone/*", 29);
        uriMatcher.addURI("com.zenralix.security.phone", "marker/type", 30);
        uriMatcher.addURI("com.zenralix.security.phone", "marker/type/#", 31);
        uriMatcher.addURI("com.zenralix.security.phone", "blacklist/by_phone/*", 34);
        uriMatcher.addURI("com.zenralix.security.phone", "whitelist/by_phone/*", 35);
        uriMatcher.addURI("com.zenralix.security.phone", "restorelog", 36);
        uriMatcher.addURI("com.zenralix.security.phone", "restorelog/#", 37);
        uriMatcher.addURI("com.zenralix.security.phone", "marker/cache", 38);
        uriMatcher.addURI("com.zenralix.security.phone", "marker/cache/by_phone/*", 39);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage/cache", 40);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage/cache/#", 41);
        uriMatcher.addURI("com.zenralix.security.phone", "cn_yellowpage/cache/by_phone/*", 42);
    }
}
