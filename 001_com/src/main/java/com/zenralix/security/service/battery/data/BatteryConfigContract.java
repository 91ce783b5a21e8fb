/*
 * Names the content URI for battery settings, with and without a trailing slash, and the eight
 * columns of a config row; BatteryConfig.save updates through CONTENT_URI.
 */
package com.zenralix.security.service.battery.data;

import android.net.Uri;
import android.provider.BaseColumns;

public final class BatteryConfigContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.zenralix.security.service.battery/BatteryConfig");
    public static final Uri CONTENT_URI_SLASH = Uri.parse("content://com.zenralix.security.service.battery/BatteryConfig/");
    public static final String[] PROJECTION;

    static {
        PROJECTION = (new String[] {
            "_id", "actmode", "fulltime", "actime", "enabled", "capacity", "minbright", "bright"
        });
    }
}
