/*
 * Names the content URI for log entries, with and without a trailing slash, and the three columns
 * of a log row: _id plus the two that BatteryLog reads and writes.
 */
package com.zenralix.security.service.battery.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BatteryLogContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.service.battery/BatteryLog");
    public static final Uri CONTENT_URI_SLASH = Uri.parse("content://com.zenralix.security.service.battery/BatteryLog/");
    public static final String[] PROJECTION = {
        "_id", "comment", "logtime"
    };
}
