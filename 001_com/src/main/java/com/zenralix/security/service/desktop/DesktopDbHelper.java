/*
 * Creates and versions the SQLite database behind the desktop toggle store, holding one table of
 * toggle rows keyed by an autoincrement _id.
 */
package com.zenralix.security.service.desktop;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DesktopDbHelper extends SQLiteOpenHelper {
    private static final String CREATE_TABLE_SQL = "CREATE TABLE desktop_toggles (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "type INTEGER NOT NULL, "
            + "toggle_index INTEGER NOT NULL, "
            + "action_id INTEGER, "
            + "desc VARCHAR)";
    private Context context;

    public DesktopDbHelper(Context context) {
        super(context, "desktopquickaction.db", null, 2);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int j) {
        // Any version change drops the table and recreates it empty, so stored toggles are lost on
        // upgrade.
        db.execSQL("DROP TABLE  IF EXISTS desktop_toggles");

        db.execSQL(CREATE_TABLE_SQL);
    }
}
