/*
 * Names the columns and content URIs of the battery status table that BatteryStatus reads and
 * inserts into; PROJECTION lists all seven columns, including extra, which BatteryStatus does not
 * use.
 */
package com.zenralix.security.service.battery.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BatteryStatusContract implements BaseColumns {

    public static final String[] PROJECTION = {
            _ID,
            "level",
            "charge",
            "temperature",
            "voltage",
            "extra",
            "time"
    };

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.service.battery/BatteryStatus");
    public static final Uri CONTENT_URI_WITH_SLASH = Uri.parse("content://com.zenralix.security.service.battery/BatteryStatus/");
}
