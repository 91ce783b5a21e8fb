/*
 * Holds one row of the notification manager list. An item is built either from a live
 * NotificationRecord, keeping its Notification, its flags as state and its clearable flag, or from
 * a saved snapshot that has only a package, post time, state and decoded icon.
 * FragmentNotificationAdapter later fills view with the content it builds and reuses it on each
 * bind.
 */
package com.zenralix.security.ui.notificationmanager;

import android.app.Notification;
import android.graphics.Bitmap;
import android.view.View;

import com.zenralix.security.service.core.services.NotificationRecord;

final class NotificationItem {
    public String pkgName;
    public String tag;
    public int id;
    public View view;
    public Notification notification;
    public boolean clearable;
    public long postTime;
    public int state;
    public Bitmap icon;

    public NotificationItem(NotificationRecord record) {
        this.pkgName = record.packageName;
        this.tag = record.tag;
        this.id = record.id;
        this.notification = record.notification;
        this.postTime = record.postTime;
        // The record's flags become the item state, which the adapters and loaders compare against
        // ServiceLevels values.
        this.state = record.flags;
        this.clearable = record.clearable;
        this.view = null;
        this.icon = null;
    }

    public NotificationItem(String packageName, long postTime, int state, Bitmap icon) {
        this.pkgName = packageName;
        this.tag = null;
        this.id = 0;
        this.notification = null;
        this.postTime = postTime;
        this.state = state;
        this.clearable = false;
        this.view = null;
        this.icon = icon;
    }
}
