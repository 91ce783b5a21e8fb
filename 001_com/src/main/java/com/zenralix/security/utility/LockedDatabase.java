package com.zenralix.security.utility;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Keeps a file lock for as long as the database is open. close releases both and acts only once.
 */
public abstract class LockedDatabase {

    public abstract SQLiteOpenHelper getOpenHelper();

    private FileLocker lock;
    private SQLiteDatabase database;
    private boolean closed;
    private boolean shared;

    public final SQLiteDatabase getDatabase() {
        if (closed)
            return null;
        if (database == null)
            open();
        return database;
    }

    public LockedDatabase(File lockFile, boolean shared) {
        lock = new FileLocker(lockFile, shared);
        this.shared = shared;
    }

    private void open() {
        try {
            // Runs on first use, after subclass fields are initialized. If opening fails,
            // the lock stays held and getDatabase returns null.
            SQLiteOpenHelper openHelper = getOpenHelper();
            if (shared)
                database = openHelper.getWritableDatabase();
            else
                database = openHelper.getReadableDatabase();
        } catch (Exception e) {
            // Do nothing.
        }
    }

    @Override
    protected void finalize() {
        close();
    }

    public final void close() {
        if (closed)
            return;
        closed = true;
        if (database != null)
            database.close();
        lock.unlock();
    }

}
