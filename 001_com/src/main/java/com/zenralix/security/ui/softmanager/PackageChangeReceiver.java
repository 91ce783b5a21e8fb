/*
 * Turns package-added and package-removed broadcasts into a PackageUpdateThread for the affected
 * package, with the remove flag set for removals.
 */
package com.zenralix.security.ui.softmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver extends BroadcastReceiver
{
    final SDApkHelperActivity activity;

    PackageChangeReceiver(SDApkHelperActivity sdapkhelperactivity)
    {
        super();
        activity = sdapkhelperactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        try
        {
            // The scheme-specific part of the data URI is the package name. An intent without data
            // throws here, and the catch below absorbs that along with any other failure.
            String s = intent.getData().getSchemeSpecificPart();
            if(s == null)
                return;
            if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
            {
                (new PackageUpdateThread(activity, s, false)).start();
                return;
            }
            // Any other action starts nothing.
            if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED"))
                (new PackageUpdateThread(activity, s, true)).start();
        }
        catch(Exception exception) { }
    }
}
