/*
 * Models one stored event record and converts it between database rows, ContentValues and Parcels.
 * Rows are written either by toContentValues or by the static buildValues. They are read back in
 * bulk by fromCursor and filtered with WHERE clauses from buildSelection or the ID and package
 * selections. The column names pkg, type, timestamp, title, content, action and raw are repeated
 * as literals in each of these methods, so they must stay in step. writeToParcel and
 * EventLogCreator share one field order.
 */
package com.zenralix.security.service.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventLog implements Parcelable
{

    EventLog() {

    }
    /**
     * The third string argument is stored as title and the fourth as content, whatever the
     * parameter names say, so callers must pass them in that order; rowId stays -1.
     */
    public EventLog(String packageName, int type, long timestamp, String content,
            String name, int action, byte[] raw) {
        this.packageName = packageName;
        this.type = type;
        this.timestamp = timestamp;
        this.title = content;
        this.content = name;
        this.action = action;
        this.raw = raw;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getType() {
        return this.type;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getAction() {
        return this.action;
    }



    /**
     * Builds an insert row like toContentValues, but raw is produced here by marshalling the given
     * list into Parcel bytes, and no _id is set. If writeList throws, for example on an element a
     * Parcel cannot write, null is returned instead of a partial row; the Parcel is recycled in
     * both cases.
     */
    public static ContentValues buildValues(String packageName, int type, long timestamp,
            String title, String content, int action, List records) {
        ContentValues values = new ContentValues();
        values.put("pkg", packageName);
        values.put("type", type);
        values.put("timestamp", timestamp);
        values.put("title", title);
        values.put("content", content);
        values.put("action", action);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeList(records);
            values.put("raw", parcel.marshall());
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
        return values;
    }

    /**
     * Returns a WHERE clause with the values written into the text rather than passed as ?
     * arguments, and joins its parts with AND. Example: types {3} with only start 100 give (type =
     * 3) AND (timestamp >= 100); types {1, 2} give (type in (1, 2)) because Arrays.toString yields
     * [1, 2]. Both bounds give an inclusive BETWEEN. With all arguments null the buffer is empty.
     */
    public static StringBuffer buildSelection(int[] eventTypes, Long startTime, Long endTime) {
        StringBuffer buf = new StringBuffer();
        boolean added = false;
        if (eventTypes != null) {
            if (eventTypes.length == 1) {
                buf.append(String.format("(%1$s = %2$d)","type",eventTypes[0]));
            } else {
                // An empty array also takes this branch and yields (type in ()).
                buf.append(String.format("(%1$s in %2$s)","type",
                        Arrays.toString(eventTypes).replace('[','(').replace(']',')')));
            }
            added = true;
        }
        // If exactly one bound is set, a one-sided comparison is used; if both are null, no time
        // condition is added.
        if (startTime == null || endTime == null) {
            if (startTime != null && endTime == null) {
                if (added) {
                    buf.append(" AND ");
                }
                buf.append(String.format("(%1$s >= %2$d)","timestamp",startTime));
            } else if (startTime == null && endTime != null) {
                if (added) {
                    buf.append(" AND ");
                }
                buf.append(String.format("(%1$s <= %2$d)","timestamp",endTime));
            }
        } else {
            if (added) {
                buf.append(" AND ");
            }
            buf.append(String.format("(%1$s BETWEEN %2$d AND %3$d)","timestamp",startTime,endTime));
        }
        return buf;
    }

    /**
     * Reads every row after the cursor's current position into new EventLog objects, looking up
     * each column index once before the loop. The cursor is neither rewound nor closed here, so a
     * fresh cursor yields all rows and the caller must still close it.
     */
    public static List fromCursor(Cursor cursor) {
        int _id = cursor.getColumnIndex("_id");
        int pkg = cursor.getColumnIndex("pkg");
        int type = cursor.getColumnIndex("type");
        int timestamp = cursor.getColumnIndex("timestamp");
        int title = cursor.getColumnIndex("title");
        int content = cursor.getColumnIndex("content");
        int action = cursor.getColumnIndex("action");
        int raw = cursor.getColumnIndex("raw");
        List records = new ArrayList();
        while (cursor.moveToNext()) {
            EventLog record = new EventLog();
            record.rowId = cursor.getInt(_id);
            record.packageName = cursor.getString(pkg);
            record.type = cursor.getInt(type);
            record.timestamp = cursor.getLong(timestamp);
            record.title = cursor.getString(title);
            record.content = cursor.getString(content);
            record.action = cursor.getInt(action);
            record.raw = cursor.getBlob(raw);
            records.add(record);
        }
        return records;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match EventLogCreator.createFromParcel exactly, because a Parcel
     * carries no field names; rowId goes first.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rowId);
        dest.writeString(this.packageName);
        dest.writeInt(this.type);
        dest.writeLong(this.timestamp);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.action);
        dest.writeByteArray(this.raw);
    }

    public static final Creator CREATOR = new EventLogCreator();
    /**
     * -1 marks a record with no database row yet; fromCursor and the creator overwrite it.
     */
    long rowId = -1 ;
    String packageName;
    int type;
    long timestamp;
    String title;
    String content;
    int action;
    byte[] raw;

    /**
     * Selections with one ? placeholder, to be used with a single selection argument holding the
     * id or the package name.
     */
    public static final String ID_SELECTION = String.format("%1$s=?", "_id");
    public static final String PKG_SELECTION = String.format("%1$s=?", "pkg");

    /**
     * Leaves _id out while rowId is negative, so an insert lets the database assign it; a record
     * read by fromCursor keeps its id in the values.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (this.rowId >= 0) {
            values.put("_id", this.rowId);
        }
        values.put("pkg", this.packageName);
        values.put("type", this.type);
        values.put("timestamp", this.timestamp);
        values.put("title", this.title);
        values.put("content", this.content);
        values.put("action", this.action);
        values.put("raw", this.raw);
        return values;

    }
}
