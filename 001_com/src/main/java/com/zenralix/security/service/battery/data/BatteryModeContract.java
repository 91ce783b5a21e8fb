/*
 * Names the content URI for device profiles, with and without a trailing slash, and the sixteen
 * columns of a profile row; of its seven volume columns, BatteryMode reads and writes only
 * volumn_alarm, volumn_notif and volumn_ring.
 */
package com.zenralix.security.service.battery.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BatteryModeContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.service.battery/BatteryMode");
    public static final Uri CONTENT_URI_SLASH = Uri.parse("content://com.zenralix.security.service.battery/BatteryMode/");
    public static final String PROJECTION[] = {
        "_id", "modename", "comment", "type", "cfg_bright", "switches", "volumn_system", "volumn_call", "volumn_ring", "volumn_music", "volumn_alarm", "volumn_notif", "volumn_dtmf",
        "locktime", "enabled", "updatetime"
    };
}
