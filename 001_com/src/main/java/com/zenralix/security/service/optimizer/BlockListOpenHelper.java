package com.zenralix.security.service.optimizer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The optimizer's database: "task_blacklist" (autostart-blocked packages with their saved receiver
 * states, see AutostartBlockApp.toContentValues) and "task_whitelist" (rows of type and name:
 * 3 package, 2 shared uid, 1 process, see ContentValuesHelper).
 */
public final class BlockListOpenHelper extends SQLiteOpenHelper
{
    public BlockListOpenHelper(Context context)
    {
        super(context, "optimizer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE IF NOT EXISTS task_blacklist (name TEXT PRIMARY KEY, receiver TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS task_whitelist (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, name TEXT, UNIQUE(type, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        onCreate(db);
    }
}
