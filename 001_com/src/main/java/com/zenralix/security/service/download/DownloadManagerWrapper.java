package com.zenralix.security.service.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's own download list (downloads.db), with the columns of the platform download manager:
 * a request is stored as pending (status 1) and fetched by DownloadHelper's worker, which moves
 * it to running (2), success (8) or failed (16, reason 1001-1009). Every change is announced on
 * CONTENT_URI, so cursors from query follow it.
 */
public final class DownloadManagerWrapper {
    public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.downloads/my_downloads");
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private final Context context;
    private final SQLiteOpenHelper helper;

    public DownloadManagerWrapper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new SQLiteOpenHelper(this.context, "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, is_public_api INTEGER,"
                        + " notificationpackage TEXT, destination INTEGER, hint TEXT, download_extra BLOB, title TEXT,"
                        + " description TEXT, mimetype TEXT, visibility INTEGER, allowed_network_types INTEGER,"
                        + " allow_roaming INTEGER, is_visible_in_downloads_ui INTEGER, no_integrity INTEGER,"
                        + " overwrite INTEGER DEFAULT 0, resumable INTEGER DEFAULT 0, status INTEGER DEFAULT 1,"
                        + " reason INTEGER DEFAULT 0, local_uri TEXT, bytes_so_far INTEGER DEFAULT 0,"
                        + " total_size INTEGER DEFAULT -1, last_modified_timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Stores the request as pending; returns its id, or -1 when it could not be stored. */
    public long enqueue(DownloadRequest request) {
        ContentValues values = request.toContentValues(context.getPackageName());
        for (String key : values.keySet().toArray(new String[0]))
            if (key.startsWith("http_header_"))
                values.remove(key);
        values.put("status", STATUS_PENDING);
        values.put("last_modified_timestamp", System.currentTimeMillis());
        long id = helper.getWritableDatabase().insert("downloads", null, values);
        if (id > 0)
            changed();
        return id;
    }

    public Cursor query(DownloadQuery query) {
        Cursor cursor = helper.getReadableDatabase().query("downloads", null, query.getSelection(),
                query.getSelectionArgs(), null, null, "_id");
        cursor.setNotificationUri(context.getContentResolver(), CONTENT_URI);
        return cursor;
    }

    /** Removes the downloads (a running fetch stops at its next write); returns how many. */
    public int remove(long... ids) {
        DownloadQuery query = new DownloadQuery().setFilterById(ids);
        int n = helper.getWritableDatabase().delete("downloads", query.getSelection(), query.getSelectionArgs());
        if (n > 0)
            changed();
        return n;
    }

    /** Writes the worker's progress into a download's row; false when the row is gone. */
    public boolean update(long id, ContentValues values) {
        values.put("last_modified_timestamp", System.currentTimeMillis());
        int n = helper.getWritableDatabase().update("downloads", values, "_id=?", new String[] { String.valueOf(id) });
        changed();
        return n > 0;
    }

    private void changed() {
        context.getContentResolver().notifyChange(CONTENT_URI, null);
    }
}
