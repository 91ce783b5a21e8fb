/*
 * Holds the content URIs of the battery trigger table, with and without a trailing slash, and the
 * names of its eleven columns, starting with the BaseColumns "_id".
 */
package com.zenralix.security.service.battery.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BatteryTriggerContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.service.battery/BatteryTrigger");
    public static final Uri CONTENT_URI_DIR = Uri.parse("content://com.zenralix.security.service.battery/BatteryTrigger/");

    public static final String COLUMNS[] = {"_id", "name", "comment", "enabled", "type",
            "updatetime", "delaytime", "con_extra", "restore", "act_extra", "exception"};
}
