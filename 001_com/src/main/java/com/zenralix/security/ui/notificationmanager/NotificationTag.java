/*
 * Holds one saved notification snapshot of a package for the per-app screen: its post time,
 * decoded icon, and LEVEL_UNKNOWN or LEVEL_ALLOW state.
 */
package com.zenralix.security.ui.notificationmanager;

import android.graphics.Bitmap;

final class NotificationTag {
    public String packageName;
    public long postTime;
    public Bitmap icon;
    public int state;
}
