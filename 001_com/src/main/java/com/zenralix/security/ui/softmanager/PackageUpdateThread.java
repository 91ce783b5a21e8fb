/*
 * Refreshes, off the UI thread, the install status of each apk in group 0 whose package name
 * matches. It then posts ApplyPackageChangeRunnable to move those apks into new categories.
 * packageName and remove are read by that runnable, and remove records whether the broadcast was a
 * removal.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.utility.AppPackageFile;

import java.util.Iterator;

final class PackageUpdateThread extends Thread
{
    final SDApkHelperActivity activity;
    String packageName;
    boolean remove;

    PackageUpdateThread(SDApkHelperActivity sdapkhelperactivity, String s, boolean flag)
    {
        super();
        activity = sdapkhelperactivity;
        packageName = s;
        remove = flag;
    }

    @Override
    public final void run()
    {
        try
        {
            for(Iterator iterator = activity.groups.get(0).iterator(); iterator.hasNext();)
            {
                AppPackageFile apppackagefile = (AppPackageFile)iterator.next();
                if(packageName.equals(apppackagefile.getPackageName()))
                    apppackagefile.refreshStatus(activity.getBaseContext(), true);
            }

            // The category lists are changed only on the UI thread, through runOnUiThread.
            activity.runOnUiThread(new ApplyPackageChangeRunnable(this));
        }
        catch(Exception exception) { }
    }
}
