package com.zenralix.security.proto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zenralix.security.ui.privacy.RootWarnActivity;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Whether this device can take the root-free patch, which replaces the system settings provider
 * (com.android.providers.settings). Flag 1: the provider's APK still carries its classes.dex, so
 * a patched copy can be built from it.
 */
public final class RootFreeChecker {
    private static final String PATCH_TARGET = "com.android.providers.settings";

    private final Context context;
    private int flags;

    public RootFreeChecker(Context context) {
        this.context = context;
    }

    /** Looks at the device again; returns the flags. */
    public int getState() {
        flags = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(PATCH_TARGET, 0);
            if (hasDexEntry(new File(info.sourceDir)))
                flags |= 1;
        } catch (Exception e) {
        }
        return flags;
    }

    public int getFlags() {
        return flags;
    }

    public static boolean hasDexEntry(File apk) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(apk);
            return zip.getEntry("classes.dex") != null;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (zip != null)
                    zip.close();
            } catch (Exception e) {
            }
        }
    }

    /** Version of the installed patch: the provider's version when it was updated over the system one, else 0. */
    public static int getPatchVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PATCH_TARGET, 0);
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                return info.versionCode;
        } catch (Exception e) {
        }
        return 0;
    }

    /** Tells the user that the patch needs root permission granted to the app. */
    public static void showRootDialog(Context context) {
        context.startActivity(new Intent(context, RootWarnActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
