/*
 * Maps rows of the app_record table (columns pkg, installtime, modifytime, version) to objects and
 * back. fromCursor turns a query result into a map keyed by package name, and toContentValues
 * gives the values for a row insert or replace.
 */
package com.zenralix.security.service.core.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;

public final class AppRecord
{
    /**
     * Selection string that matches one row by package, with the name passed as the single
     * argument.
     */
    public static final String PKG_WHERE = String.format("%1$s=?", "pkg");

    private long modifyTime;
    private long installTime;
    private String packageName;
    private int version;

    private AppRecord()
    {
        super();
    }

    public AppRecord(String pkg, long installTime, long modifyTime)
    {
        super();
        packageName = pkg;
        this.installTime = installTime;
        this.modifyTime = modifyTime;
        // New records carry version 27, the value SdkEngine's startup scan compares against.
        version = 27;
    }

    /**
     * Reads from the cursor's current position to its end; a row whose read throws is skipped, and
     * a repeated pkg keeps the later row.
     */
    public static HashMap fromCursor(Cursor cursor)
    {
        int index_pkg = cursor.getColumnIndex("pkg");
        int index_installtime = cursor.getColumnIndex("installtime");
        int index_modifytime = cursor.getColumnIndex("modifytime");
        int index_version = cursor.getColumnIndex("version");
        HashMap result = new HashMap();
        while (cursor.moveToNext()) {
            try {
                AppRecord record = new AppRecord();
                record.packageName = cursor.getString(index_pkg);
                record.installTime = cursor.getLong(index_installtime);
                record.modifyTime = cursor.getLong(index_modifytime);
                record.version = cursor.getInt(index_version);
                result.put(record.packageName, record);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public final String getPackageName()
    {
        return packageName;
    }

    public final void setInstallTime(long installTime)
    {
        this.installTime = installTime;
    }

    public final long getInstallTime()
    {
        return installTime;
    }

    public final int getVersion()
    {

        return version;
    }

    public final void markCurrentVersion()
    {
        version = 27;
    }

    public final ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("pkg", packageName);
        values.put("installtime", installTime);
        values.put("modifytime", modifyTime);
        values.put("version", version);
        return values;
    }
}
