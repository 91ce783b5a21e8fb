/*
 * Names the content URI for schedule rows, with and without a trailing slash, and the fourteen
 * columns that BatterySchedule reads; its getUri appends the row id to the slash form.
 */
package com.zenralix.security.service.battery.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BatteryNightModeContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.service.battery/BatteryNightMode");
    public static final Uri CONTENT_URI_SLASH = Uri.parse("content://com.zenralix.security.service.battery/BatteryNightMode/");
    public static final String PROJECTION[] = {
        "_id", "modename", "comment", "type", "enabled", "action", "enter_id", "exit_id", "repeat", "updatetime", "delay_start", "delaytime", "startime", "endtime"
    };
}
