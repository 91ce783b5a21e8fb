package com.zenralix.security.utility;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Notification.setLatestEventInfo, which the framework no longer has: fills in the title, text,
 * content view and click intent of a notification built field by field.
 */
public final class NotificationInfo {

    public static void setLatestEventInfo(Notification notification, Context context, CharSequence title,
            CharSequence text, PendingIntent intent) {
        Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
        builder.setContentTitle(title).setContentText(text);
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        notification.contentView = builder.createContentView();
        notification.contentIntent = intent;
    }
}
