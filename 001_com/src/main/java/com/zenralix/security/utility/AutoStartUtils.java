package com.zenralix.security.utility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import java.util.Iterator;

/**
 * Starting at boot: turns the BOOT_COMPLETED receivers of a package (or of this app) on and off,
 * and opens the system screens for an app (details, uninstall).
 */
public final class AutoStartUtils
{
    private static void setBootReceivers(Context context, String packageName, int state)
    {
        PackageManager pm = context.getPackageManager();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(packageName);
        for(Iterator iterator = pm.queryBroadcastReceivers(boot, PackageManager.MATCH_DISABLED_COMPONENTS).iterator(); iterator.hasNext();)
        {
            ResolveInfo info = (ResolveInfo) iterator.next();
            try
            {
                pm.setComponentEnabledSetting(new ComponentName(info.activityInfo.packageName, info.activityInfo.name), state, PackageManager.DONT_KILL_APP);
            }
            catch(Exception exception) { }
        }
    }

    /** Stops the package starting at boot. */
    public static void disableAutoStart(Context context, String packageName)
    {
        setBootReceivers(context, packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    public static void removeAutoStart(Context context, String packageName)
    {
        disableAutoStart(context, packageName);
    }

    /** Whether this app starts at boot: its boot receivers are not disabled. */
    public static boolean isAutoStartEnabled(Context context)
    {
        PackageManager pm = context.getPackageManager();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName());
        for(Iterator iterator = pm.queryBroadcastReceivers(boot, PackageManager.MATCH_DISABLED_COMPONENTS).iterator(); iterator.hasNext();)
        {
            ResolveInfo info = (ResolveInfo) iterator.next();
            if(pm.getComponentEnabledSetting(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                return false;
        }
        return true;
    }

    public static void setAutoStartEnabled(Context context, boolean enabled)
    {
        setBootReceivers(context, context.getPackageName(), enabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT : PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    public static void setEnabled(Context context, boolean enabled)
    {
        setAutoStartEnabled(context, enabled);
    }

    /** Opens the system's details screen of the package; false when it can't be opened. */
    public static boolean showAppDetails(Context context, String packageName)
    {
        try
        {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    /** Asks the system to uninstall the package. */
    public static void uninstallPackage(Context context, String packageName)
    {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
