/*
 * Carries one log entry: a comment and the time it was made, in milliseconds since the epoch. An
 * entry built from text is stamped with the current time, an entry built from a cursor keeps the
 * stored time, and toContentValues writes both columns but no _id.
 */
package com.zenralix.security.service.battery.data;

import android.content.ContentValues;
import android.database.Cursor;

public final class BatteryLog {
    private String comment;
    private long logTime;

    public BatteryLog(Cursor cursor) {
        comment = cursor.getString(cursor.getColumnIndex("comment"));
        logTime = cursor.getLong(cursor.getColumnIndex("logtime"));
    }

    public BatteryLog(String userComment) {
        comment = userComment;
        logTime = System.currentTimeMillis();
    }

    public final ContentValues toContentValues() {
        ContentValues contentvalues;
        contentvalues = new ContentValues();

        contentvalues.put("comment", comment);
        contentvalues.put("logtime", Long.valueOf(logTime));
        return contentvalues;
    }

    public final String getComment() {
        return comment;
    }

    public final long getLogTime() {
        return logTime;
    }
}
