package com.zenralix.security.service.core.sdk.hips;

import android.database.sqlite.SQLiteDatabase;

/** What the engine's databases ask of the app when they are created or upgraded. */
public interface HipsConfig {
    /** A new event log: brings over the events of the old lbe_security.db. */
    void migrateEventLog(SQLiteDatabase db);

    /** The event log is upgraded from oldVersion. */
    void upgradeEventActions(SQLiteDatabase db, int oldVersion);

    /** A new policy database in dataDir: brings over the old per-package permission records. */
    void migratePackageRecords(SQLiteDatabase db, String dataDir);
}
