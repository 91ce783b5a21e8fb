/*
 * Exposes six SQLite tables (BatteryLog, BatteryMode, BatteryNightMode, BatteryTrigger,
 * BatteryStatus, BatteryConfig) through content URIs, each with a whole-table URI and a single-row
 * URI ending in a numeric id. Every operation maps the URI to a match code, turns the code into a
 * table name and, for row URIs, narrows the selection to that _id before calling the database. The
 * database helper is created on first use. A delayed release task is re-armed after every call, so
 * the database stays open while calls keep arriving and is let go after a quiet minute. Deletes,
 * inserts and updates notify the content resolver so observers refresh.
 */
package com.zenralix.security.service.battery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;

import com.zenralix.security.service.battery.data.BatteryConfigContract;
import com.zenralix.security.service.battery.data.BatteryLogContract;
import com.zenralix.security.service.battery.data.BatteryModeContract;
import com.zenralix.security.service.battery.data.BatteryNightModeContract;
import com.zenralix.security.service.battery.data.BatteryStatusContract;
import com.zenralix.security.service.battery.data.BatteryTriggerContract;

public class BatteryProvider extends ContentProvider {
    /**
     * Maps URIs to codes 1 to 12: odd codes are whole tables and even codes are the matching "/#"
     * row form. An unmatched URI gives -1, which every public method rejects with
     * IllegalArgumentException.
     */
    private final UriMatcher uriMatcher;
    /**
     * Null until the first database call; openDatabase creates it once and reuses it afterwards.
     */
    BatteryDatabaseHelper dbHelper;
    /**
     * Bound to the main looper in onCreate, so the release task runs on the main thread; it is
     * null until onCreate has run.
     */
    private Handler handler;
    /**
     * One shared instance, so removeCallbacks in openDatabase cancels exactly the task that
     * scheduleRelease posted.
     */
    private Runnable releaseRunnable = new DatabaseCloser(this);

    public BatteryProvider() {
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryLog", 1);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryLog/#", 2);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryMode", 3);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryMode/#", 4);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryNightMode", 5);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryNightMode/#", 6);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryTrigger", 7);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryTrigger/#", 8);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryStatus", 9);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryStatus/#", 10);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryConfig", 11);
        uriMatcher.addURI("com.zenralix.security.service.battery", "BatteryConfig/#", 12);
    }

    /**
     * Requires onCreate to have run first, because handler is used before anything else; then
     * returns the helper's writable database on every request.
     */
    private SQLiteDatabase openDatabase() {
        // keep the database open while it is in use
        handler.removeCallbacks(releaseRunnable);
        if (dbHelper == null)
            dbHelper = new BatteryDatabaseHelper(getContext());
        return dbHelper.getWritableDatabase();
    }

    /**
     * Both codes of a pair share a table, e.g. 3 (BatteryMode) and 4 (BatteryMode/#) both give
     * BatteryMode; null only for codes outside 1 to 12, which callers reject beforehand.
     */
    private static String tableForMatch(int match) {
        switch (match) {
            case 1: // '\001'
            case 2: // '\002'
                return "BatteryLog";

            case 3: // '\003'
            case 4: // '\004'
                return "BatteryMode";

            case 5: // '\005'
            case 6: // '\006'
                return "BatteryNightMode";

            case 7: // '\007'
            case 8: // '\b'
                return "BatteryTrigger";

            case 9: // '\t'
            case 10: // '\n'
                return "BatteryStatus";

            case 11: // '\013'
            case 12: // '\f'
                return "BatteryConfig";

            default:
                return null;
        }
    }

    /**
     * Row codes take the id from the URI's last segment via parseId and AND it with any caller
     * selection; table codes return the selection unchanged, null included. Example: BatteryMode/7
     * with "level > 5" gives "(_id = 7) AND (level > 5)", and with null gives "_id = 7". The id is
     * written into the SQL text, unlike query, which binds it as an argument.
     */
    private static String buildSelection(int match, Uri uri, String selection) {
        switch (match) {
            case 2: // '\002'
            case 4: // '\004'
            case 6: // '\006'
            case 8: // '\b'
            case 10: // '\n'
            case 12: // '\f'
                long id = ContentUris.parseId(uri);
                if (selection == null)
                    return (new StringBuilder()).append("_id = ").append(id)
                            .toString();
                else
                    return (new StringBuilder()).append("(_id = ").append(id).append(") AND (").append(selection)
                            .append(")").toString();
        }
        return selection;
    }

    // releases the database after a minute without use
    private void scheduleRelease() {
        // postDelayed adds a fresh posting; the earlier one was already removed by openDatabase at
        // the start of this call.
        handler.postDelayed(releaseRunnable, 60000L);
    }

    /**
     * Returns the number of deleted rows; the change is announced on the request URI even when
     * nothing was deleted.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        if (match < 0)
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown URI ").append(uri).toString());
        int res = openDatabase().delete(tableForMatch(match), buildSelection(match, uri, selection), selectionArgs);
        scheduleRelease();
        getContext().getContentResolver().notifyChange(uri, null);
        return res;
    }

    /**
     * Table codes report a vnd.android.cursor.dir type and row codes a vnd.android.cursor.item
     * type, each with a per-table subtype.
     */
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1: // '\001'
                return "vnd.android.cursor.dir/com.zenralix.security.service.battery.log";

            case 2: // '\002'
                return "vnd.android.cursor.item/com.zenralix.security.service.battery.log";

            case 3: // '\003'
                return "vnd.android.cursor.dir/com.zenralix.security.service.battery.mode";

            case 4: // '\004'
                return "vnd.android.cursor.item/com.zenralix.security.service.battery.mode";

            case 5: // '\005'
                return "vnd.android.cursor.dir/com.zenralix.security.service.battery.nightmode";

            case 6: // '\006'
                return "vnd.android.cursor.item/com.zenralix.security.service.battery.nightmode";

            case 7: // '\007'
                return "vnd.android.cursor.dir/com.zenralix.security.service.battery.trigger";

            case 8: // '\b'
                return "vnd.android.cursor.item/com.zenralix.security.service.battery.trigger";

            case 9: // '\t'
                return "vnd.android.cursor.dir/com.zenralix.security.service.battery.status";

            case 10: // '\n'
                return "vnd.android.cursor.item/com.zenralix.security.service.battery.status";

            case 11: // '\013'
                return "vnd.android.cursor.dir/com.zenralix.security.service.battery.config";

            case 12: // '\f'
                return "vnd.android.cursor.item/com.zenralix.security.service.battery.config";
        }
        throw new IllegalArgumentException((new StringBuilder()).append("Unknown URI ").append(uri).toString());
    }

    /**
     * Uses replace, so values that collide with an existing key replace that row instead of
     * failing. The id in a row URI is ignored; only initialValues decide the row. On success, e.g.
     * new row 15 in BatteryLog, the result is BatteryLogContract.CONTENT_URI_SLASH with 15
     * appended.
     */
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (initialValues == null)
            throw new IllegalArgumentException((new StringBuilder()).append("NULL initialValues:").append(uri)
                    .toString());
        int match = uriMatcher.match(uri);
        if (match < 0)
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown URI ").append(uri).toString());
        long rowId = openDatabase().replace(tableForMatch(match), null, initialValues);
        scheduleRelease();
        Uri uriResult = null;
        // replace returns -1 on failure, so any non-positive id is reported as SQLException.
        if (rowId > 0L) {
            switch (match) {
                case 1: // '\001'
                case 2: // '\002'
                    uriResult = BatteryLogContract.CONTENT_URI_SLASH;
                    break;

                case 3: // '\003'
                case 4: // '\004'
                    uriResult = BatteryModeContract.CONTENT_URI_SLASH;
                    break;

                case 5: // '\005'
                case 6: // '\006'
                    uriResult = BatteryNightModeContract.CONTENT_URI_SLASH;
                    break;

                case 7: // '\007'
                case 8: // '\b'
                    uriResult = BatteryTriggerContract.CONTENT_URI_DIR;
                    break;

                case 9: // '\t'
                case 10: // '\n'
                    uriResult = BatteryStatusContract.CONTENT_URI_WITH_SLASH;
                    break;

                case 11: // '\013'
                case 12: // '\f'
                    uriResult = BatteryConfigContract.CONTENT_URI_SLASH;
                    break;
            }
            uriResult = ContentUris.withAppendedId(uriResult, rowId);
            // Observers are notified on the new row's URI, not on the URI that was passed in.
            getContext().getContentResolver().notifyChange(uriResult, null);
            return uriResult;
        } else {
            throw new SQLException((new StringBuilder()).append("Failed to insert row into ").append(uri).toString());
        }
    }

    /**
     * Only builds the main-thread handler; the database is opened on first use. Returning true
     * reports that the provider loaded.
     */
    public boolean onCreate() {
        handler = new Handler(getContext().getMainLooper());
        return true;
    }

    /**
     * For row URIs the id is bound as a selection argument taken from the last path segment.
     * Example: BatteryLog/3 with selection "a = ?" and args {"x"} runs "( a = ? ) AND ( _id  =? )"
     * with {"x", "3"}.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        if (match < 0)
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown URI ").append(uri).toString());
        switch (match) {
            case 2: // '\002'
            case 4: // '\004'
            case 6: // '\006'
            case 8: // '\b'
            case 10: // '\n'
            case 12: // '\f'
                if (selection == null) {
                    selection = "_id  =? ";
                    selectionArgs = (new String[] {
                            uri.getLastPathSegment()
                    });
                } else {
                    // the row id argument is appended after the caller's arguments
                    selection = "( " + selection + " ) AND ( _id  =? )";
                    // A null argument array is treated as empty, so the id lands at index 0.
                    if (selectionArgs == null)
                        selectionArgs = new String[0];
                    String as[] = new String[1 + selectionArgs.length];
                    System.arraycopy(selectionArgs, 0, as, 0, selectionArgs.length);
                    as[selectionArgs.length] = uri.getLastPathSegment();
                    selectionArgs = as;
                }
                break;

            default:
                break;
        }
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query(tableForMatch(match), null, selection, selectionArgs, null, null, sortOrder);
        scheduleRelease();
        // The cursor is registered for changes on the request URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Same URI and selection handling as delete; returns the number of updated rows and notifies
     * on the request URI.
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        if (match < 0)
            throw new IllegalArgumentException((new StringBuilder()).append("Unknown URI ").append(uri).toString());
        selection = buildSelection(match, uri, selection);
        String table = tableForMatch(match);
        SQLiteDatabase database = openDatabase();
        int res = database.update(table, values, selection, selectionArgs);
        scheduleRelease();
        getContext().getContentResolver().notifyChange(uri, null);
        return res;
    }
}
