package com.zenralix.security.service.core.sdk.hips;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/** hips_config.db in the context's databases: app_record (pkg, installtime, modifytime, version). */
public final class HipsConfigDatabase extends SQLiteOpenHelper {
    private final HipsConfig config;
    private final String dataDir;

    public HipsConfigDatabase(Context context, String dataDir, HipsConfig config) {
        super(context, "hips_config.db", null, 1);
        this.dataDir = dataDir;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE app_record (pkg TEXT PRIMARY KEY, installtime INTEGER, modifytime INTEGER, version INTEGER)");
        if (config != null)
            config.migratePackageRecords(db, dataDir);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
