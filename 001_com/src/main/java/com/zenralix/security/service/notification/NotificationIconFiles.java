package com.zenralix.security.service.notification;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Icons of the notifications the HIPS engine saw, one file per package and post time in the
 * app's private notification_icons folder.
 */
public final class NotificationIconFiles {
    private final Context context;

    public NotificationIconFiles(Context context) {
        this.context = context;
    }

    public static File getIconFile(Context context, String packageName, long postTime) {
        return new File(context.getDir("notification_icons", Context.MODE_PRIVATE), packageName + "_" + postTime);
    }

    /** Saves the icon bytes of one notification; no bytes, no file. */
    public void store(String packageName, long postTime, byte[] icon) {
        if (icon == null)
            return;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getIconFile(context, packageName, postTime));
            out.write(icon);
        } catch (Exception e) {
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
            }
        }
    }
}
