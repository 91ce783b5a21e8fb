/*
 * Works through the activity's two pending sets, pendingInstalledApks first and then pendingApks.
 * Each apk is taken out of its set; if PluginInstaller.uninstall succeeds for its package, install
 * is called for its path with mode 2, and otherwise the apk is put back to stay pending. When both
 * sets end up empty, updateSelectionState refreshes the screen. The activity is reached through
 * owner.builder.scanTask.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.plugin.PluginInstaller;
import com.zenralix.security.utility.AppPackageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PruneApkListTask implements Runnable
{
    final ConfirmClickListener owner;

    PruneApkListTask(ConfirmClickListener confirmclicklistener)
    {
        owner = confirmclicklistener;
    }

    @Override
    public final void run()
    {
        // A copy is iterated because the live set changes inside the loop.
        List list = new ArrayList(owner.builder.scanTask.activity.pendingInstalledApks);
        PluginInstaller plugininstaller = new PluginInstaller(owner.builder.scanTask.activity);
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            AppPackageFile apppackagefile = (AppPackageFile)iterator.next();
            // The apk is removed before the attempt and re-added on failure, so only failed apks
            // stay pending. For example, three entries with one failure leave one.
            owner.builder.scanTask.activity.pendingInstalledApks.remove(apppackagefile);
            if(plugininstaller.uninstall(apppackagefile.getPackageName()))
            {
                plugininstaller.install(apppackagefile.getAbsolutePath(), 2);
                continue;
            }
            owner.builder.scanTask.activity.pendingInstalledApks.add(apppackagefile);
        }

        list.clear();
        list.addAll(owner.builder.scanTask.activity.pendingApks);
        for(Iterator iterator1 = list.iterator(); iterator1.hasNext();)
        {
            AppPackageFile apppackagefile1 = (AppPackageFile)iterator1.next();
            owner.builder.scanTask.activity.pendingApks.remove(apppackagefile1);
            if(plugininstaller.uninstall(apppackagefile1.getPackageName()))
            {
                plugininstaller.install(apppackagefile1.getAbsolutePath(), 2);
                continue;
            }
            owner.builder.scanTask.activity.pendingApks.add(apppackagefile1);
        }

        // The screen is refreshed only when nothing remains pending in either set.
        if(owner.builder.scanTask.activity.pendingApks.size() + owner.builder.scanTask.activity.pendingInstalledApks.size() == 0)
            SDApkHelperActivity.updateSelectionState(owner.builder.scanTask.activity);
    }
}
