/*
 * Loads the installed apps through InstalledAppsLoader and splits them into two AppGroups: the
 * first for apps without the system flag and the second for apps with it. Each group is sorted
 * with SystemAndNameComparator, the activity redraws through refreshGroups, and the progress
 * dialog is dismissed. A loader reset empties the groups and refreshes the same way.
 */
package com.zenralix.security.ui.softmanager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.SdkAppFile;
import com.zenralix.security.utility.SystemAndNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class PermissionLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
    final SinglePermissionListActivity activity;

    PermissionLoaderCallbacks(SinglePermissionListActivity singlepermissionlistactivity)
    {
        activity = singlepermissionlistactivity;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle)
    {
        return new InstalledAppsLoader(activity.getBaseContext(), activity.coreService);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj)
    {
        List list = (List)obj;
        // Clearing first makes a reload replace the groups instead of appending to them.
        activity.groups.clear();
        AppGroup appgroup = new AppGroup(activity.getString(0x7f080557), new ArrayList());
        AppGroup appgroup1 = new AppGroup(activity.getString(0x7f080558), new ArrayList());
        activity.groups.add(appgroup);
        activity.groups.add(appgroup1);
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            SdkAppFile sdkappfile = (SdkAppFile)iterator.next();
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM. For example, flags 0x5 include it and go to
            // the second group, while flags 0x4 go to the first.
            if((sdkappfile.getPackageInfo2().applicationInfo.flags & 1) != 0)
                ((List)appgroup1.second).add(sdkappfile);
            else
                ((List)appgroup.second).add(sdkappfile);
        }

        SystemAndNameComparator comparator = new SystemAndNameComparator();
        for(int i = 0; i < activity.groups.size(); i++)
            Collections.sort((List)((AppGroup)activity.groups.get(i)).second, comparator);

        // Sorting finishes before the refresh so the list is first drawn in order.
        SinglePermissionListActivity.refreshGroups(activity);
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onLoaderReset(Loader loader)
    {
        activity.groups.clear();
        SinglePermissionListActivity.refreshGroups(activity);
    }
}
