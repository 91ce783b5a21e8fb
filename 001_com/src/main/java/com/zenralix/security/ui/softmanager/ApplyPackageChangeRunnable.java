/*
 * Runs on the UI thread after PackageUpdateThread has refreshed the status of the matching apks in
 * group 0. For an added package, it moves each matching apk out of groups 1 to 6 and into the
 * category chosen by its new status. For a removed package, it moves matches into group 4, takes
 * same-package entries out of both pending sets and hands them to ApkRemovalRunnable on a
 * background thread. The list is redrawn in both cases.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class ApplyPackageChangeRunnable
    implements Runnable
{
    final PackageUpdateThread task;

    ApplyPackageChangeRunnable(PackageUpdateThread packageupdatethread)
    {
        task = packageupdatethread;
    }

    @Override
    public final void run()
    {
        if(!task.remove)
        {
            // Group 0 holds every apk, so it is the source here; only groups 1 to 6 are rewritten
            // and group 0 stays intact.
            for(Iterator iterator = task.activity.groups.get(0).iterator(); iterator.hasNext();)
            {
                AppPackageFile apppackagefile = (AppPackageFile)iterator.next();
                if(!task.packageName.equals(apppackagefile.getPackageName()))
                    continue;
                // Removing from every category first keeps an apk from sitting in two categories
                // at once.
                for(int j = 1; j < 7; j++)
                    task.activity.groups.get(j).remove(apppackagefile);

                // Re-file the apk into the category matching its refreshed status
                if(apppackagefile.getInstallStatus() != 0)
                    task.activity.groups.get(5).add(apppackagefile);
                else
                if(apppackagefile.getVersionDelta() > 0)
                    task.activity.groups.get(1).add(apppackagefile);
                else
                if(apppackagefile.getVersionDelta() < 0)
                    task.activity.groups.get(2).add(apppackagefile);
                else
                    task.activity.groups.get(3).add(apppackagefile);
            }
        } else
        {
            for(Iterator iterator1 = task.activity.groups.get(0).iterator(); iterator1.hasNext();)
            {
                AppPackageFile apppackagefile1 = (AppPackageFile)iterator1.next();
                if(!task.packageName.equals(apppackagefile1.getPackageName()))
                    continue;
                for(int i = 1; i < 7; i++)
                    task.activity.groups.get(i).remove(apppackagefile1);

                task.activity.groups.get(4).add(apppackagefile1);
            }

            // A copy is iterated so entries can be removed from pendingInstalledApks during the
            // loop without a ConcurrentModificationException.
            List list = new ArrayList(task.activity.pendingInstalledApks);
            HashSet hashset = new HashSet();
            for(Iterator iterator2 = list.iterator(); iterator2.hasNext();)
            {
                AppPackageFile apppackagefile3 = (AppPackageFile)iterator2.next();
                if(task.packageName.equals(apppackagefile3.getPackageName()))
                {
                    task.activity.pendingInstalledApks.remove(apppackagefile3);
                    hashset.add(apppackagefile3);
                }
            }

            // The same copy list is reused for pendingApks. The HashSet collects matches from both
            // sets, so a file found in both is handed over only once.
            list.clear();
            list.addAll(task.activity.pendingApks);
            for(Iterator iterator3 = list.iterator(); iterator3.hasNext();)
            {
                AppPackageFile apppackagefile2 = (AppPackageFile)iterator3.next();
                if(task.packageName.equals(apppackagefile2.getPackageName()))
                {
                    task.activity.pendingApks.remove(apppackagefile2);
                    hashset.add(apppackagefile2);
                }
            }

            if(hashset.size() > 0)
                (new Thread(new ApkRemovalRunnable(this, hashset))).start();
            // The dialog closes only when both pending sets are empty. For example, one installed
            // entry plus zero plain entries keeps it open.
            if(task.activity.pendingInstalledApks.size() + task.activity.pendingApks.size() == 0)
                task.activity.dialog.dismiss();
        }
        task.activity.adapter.notifyDataSetChanged();
    }
}
