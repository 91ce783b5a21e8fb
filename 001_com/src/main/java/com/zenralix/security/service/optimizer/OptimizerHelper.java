package com.zenralix.security.service.optimizer;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Pair;

import com.zenralix.security.service.core.services.ITaskManager;
import com.zenralix.security.service.privacy.ServiceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Kills apps and clears app caches for the optimizer screens and the other parts. The kill calls
 * return the memory freed (bytes), the cache calls the storage freed.
 */
public final class OptimizerHelper
{
    private static long availableMemory(ActivityManager am)
    {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    private static long availableStorage()
    {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /**
     * Kills the processes of the packages; this app is never killed. With the HIPS engine loaded
     * its task service stops them (by uid, as AutostartOptimizer hands them), else only their
     * background processes are killed.
     */
    public static long killPackages(Context context, Collection packageNames)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ITaskManager taskManager = ServiceLocator.getTaskManager();
        long before = availableMemory(am);
        for(Iterator iterator = packageNames.iterator(); iterator.hasNext();)
        {
            String packageName = (String) iterator.next();
            if(context.getPackageName().equals(packageName))
                continue;
            try
            {
                if(taskManager != null)
                {
                    taskManager.killTasks(new int[] { context.getPackageManager().getApplicationInfo(packageName, 0).uid });
                    continue;
                }
            }
            catch(Exception exception) { }
            am.killBackgroundProcesses(packageName);
        }
        return Math.max(availableMemory(am) - before, 0L);
    }

    public static long killPackage(Context context, String packageName)
    {
        ArrayList list = new ArrayList();
        list.add(packageName);
        return killPackages(context, list);
    }

    /** processes: RunningAppProcessInfo items (as ProcessScanner fills them) or package names. */
    public static long killProcesses(Context context, List processes)
    {
        return killPackages(context, packagesOf(processes));
    }

    private static Set packagesOf(Collection processes)
    {
        Set packages = new HashSet();
        for(Iterator iterator = processes.iterator(); iterator.hasNext();)
        {
            Object item = iterator.next();
            if(item instanceof RunningAppProcessInfo)
            {
                RunningAppProcessInfo process = (RunningAppProcessInfo) item;
                if(process.pkgList != null)
                    for(String name : process.pkgList)
                        packages.add(name);
            }
            else if(item != null)
                packages.add(item.toString());
        }
        return packages;
    }

    /** Kills the killable processes (those running a service too if asked) outside the task whitelist: (count, bytes freed). */
    public static Pair cleanAndMeasure(Context context, boolean includeServices)
    {
        List killable = new ArrayList();
        List background = new ArrayList();
        new ProcessScanner(context).scanProcesses(killable, new ArrayList(), new ArrayList());
        for(Iterator iterator = killable.iterator(); iterator.hasNext();)
        {
            RunningAppProcessInfo process = (RunningAppProcessInfo) iterator.next();
            if(includeServices || process.importance > RunningAppProcessInfo.IMPORTANCE_SERVICE)
                background.add(process);
        }
        Set packages = packagesOf(background);
        packages.removeAll(TaskWhitelist.getPackageSet(new TaskWhitelist(context).loadWhitelist()));
        packages.removeAll(PackageWhitelist.systemPackages);
        packages.remove(context.getPackageName());
        long freed = killPackages(context, packages);
        return new Pair(Integer.valueOf(packages.size()), Long.valueOf(freed));
    }

    /** Stops a power-hungry app: kills its processes. */
    public static void optimizeApp(Context context, String packageName)
    {
        killPackage(context, packageName);
    }

    /** Kills the given processes; returns the time it ran. */
    public static long optimizeProcesses(Context context, Collection processes)
    {
        killPackages(context, packagesOf(processes));
        return System.currentTimeMillis();
    }

    private static void deleteCache(Context context, String packageName)
    {
        if(context.getPackageName().equals(packageName))
        {
            CacheCleaner.delete(context.getCacheDir());
            return;
        }
        try
        {
            context.getPackageManager().deleteApplicationCacheFiles(packageName, null);
        }
        catch(Exception exception) { }
        File external = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
        if(external.exists())
            CacheCleaner.delete(external);
    }

    /** Clears the caches of the packages; returns the storage freed. */
    public static long clearCaches(Context context, List packageNames)
    {
        long before = availableStorage();
        for(Iterator iterator = packageNames.iterator(); iterator.hasNext();)
            deleteCache(context, (String) iterator.next());
        return Math.max(availableStorage() - before, 0L);
    }

    public static void clearCache(Context context, List packageNames)
    {
        clearCaches(context, packageNames);
    }
}
