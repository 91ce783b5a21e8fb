package com.zenralix.security.service.core.sdk.hips;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** hips_log.db: the eventlog table (columns of EventLog.toContentValues). */
public final class HipsLogDatabase extends SQLiteOpenHelper {
    private final HipsConfig config;

    public HipsLogDatabase(Context context, HipsConfig config) {
        super(context, "hips_log.db", null, 2);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE eventlog (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, type INTEGER, timestamp INTEGER, title TEXT, content TEXT, action INTEGER, raw BLOB)");
        config.migrateEventLog(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        config.upgradeEventActions(db, oldVersion);
    }
}
