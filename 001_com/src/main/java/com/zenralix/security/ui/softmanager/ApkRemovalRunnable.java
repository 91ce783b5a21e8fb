/*
 * Runs on its own thread, started by ApplyPackageChangeRunnable. It passes the absolute path of
 * each apk in the given set to PluginInstaller.install with mode 2, one file at a time in set
 * iteration order. The activity reached through the parent task supplies the installer's context.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.plugin.PluginInstaller;
import com.zenralix.security.utility.AppPackageFile;

import java.util.HashSet;
import java.util.Iterator;

final class ApkRemovalRunnable
    implements Runnable
{
    final ApplyPackageChangeRunnable parent;
    private final HashSet apks;

    ApkRemovalRunnable(ApplyPackageChangeRunnable applypackagechangerunnable, HashSet hashset)
    {
        parent = applypackagechangerunnable;
        apks = hashset;
    }

    @Override
    public final void run()
    {
        PluginInstaller plugininstaller = new PluginInstaller(parent.task.activity);
        AppPackageFile apppackagefile;
        for(Iterator iterator = apks.iterator(); iterator.hasNext(); plugininstaller.install(apppackagefile.getAbsolutePath(), 2))
            apppackagefile = (AppPackageFile)iterator.next();

    }
}
