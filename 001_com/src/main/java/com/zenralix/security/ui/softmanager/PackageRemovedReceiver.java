/*
 * Keeps AppConfigActivity in step with the package it shows. A system PACKAGE_REMOVED for that
 * package closes the screen, and so does the app's own package_remove broadcast when its pkg_name
 * extra names the package. Any other action naming the package reloads its policy info from
 * coreService.
 */
package com.zenralix.security.ui.softmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageRemovedReceiver extends BroadcastReceiver
{
    final AppConfigActivity activity;

    PackageRemovedReceiver(AppConfigActivity appconfigactivity)
    {
        super();
        activity = appconfigactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // Actions other than the system one carry the package name as the pkg_name extra rather
        // than in the data URI.
        if(!s.equals("android.intent.action.PACKAGE_REMOVED"))
        {
            try
            {
                String s1 = intent.getStringExtra("pkg_name");
                if(!activity.appInfo.getPackageName().equals(s1))
                    return;
                if("com.zenralix.security.intent.package_remove".equals(s))
                {
                    activity.finish();
                    return;
                }
                // Any exception from the lookup is caught and ignored, which leaves the old info
                // in place.
                activity.appInfo.setSdkInfo(activity.coreService.getPolicyInfo(s1));
            }
            catch(Exception exception) { }
            return;
        }
        // A system removal names the package in the data URI's scheme-specific part.
        String s2 = intent.getData().getSchemeSpecificPart();
        if(activity.appInfo.getPackageName().equals(s2))
            activity.finish();
    }
}
