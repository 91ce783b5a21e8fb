package com.zenralix.security.service.optimizer;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.zenralix.security.service.core.services.IRootOperation;
import com.zenralix.security.service.core.services.ProcessInternalInfo;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.IPSparseArray;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the running processes and the groups of packages that must keep running (home screens,
 * input methods, widget providers). Constructing one refreshes the static tables the static
 * getters return. It also blocks packages and sets component states, through the root service
 * when there is one.
 */
public final class ProcessScanner
{
    private static IPSparseArray processes = new IPSparseArray();
    private static HashMap groups = new HashMap();
    private static final String[] GROUP_NAMES = {"launcher", "inputmethod", "appwidget"};
    private final Context context;

    public ProcessScanner(Context context)
    {
        this.context = context;
        refresh();
    }

    private void refresh()
    {
        PackageManager pm = new PackageManagerWrapper(context);
        IPSparseArray table = new IPSparseArray();
        List running = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if(running != null)
            for(Iterator iterator = running.iterator(); iterator.hasNext();)
            {
                RunningAppProcessInfo process = (RunningAppProcessInfo) iterator.next();
                ProcessInternalInfo info = new ProcessInternalInfo();
                info.pid = process.pid;
                info.packageNames = process.pkgList != null ? process.pkgList : new String[] {process.processName};
                info.foreground = process.importance <= RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                try
                {
                    info.system = (pm.getApplicationInfo(info.packageNames[0], 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                }
                catch(Exception exception) { }
                table.put(process.pid, info);
            }
        HashMap map = new HashMap();
        ArrayList launchers = new ArrayList();
        for(Iterator iterator = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0).iterator(); iterator.hasNext();)
            launchers.add(((ResolveInfo) iterator.next()).activityInfo.packageName);
        map.put(GROUP_NAMES[0], launchers);
        ArrayList inputMethods = new ArrayList();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null)
            for(Iterator iterator = imm.getEnabledInputMethodList().iterator(); iterator.hasNext();)
                inputMethods.add(((InputMethodInfo) iterator.next()).getPackageName());
        map.put(GROUP_NAMES[1], inputMethods);
        ArrayList widgets = new ArrayList();
        try
        {
            for(Iterator iterator = AppWidgetManager.getInstance(context).getInstalledProviders().iterator(); iterator.hasNext();)
                widgets.add(((AppWidgetProviderInfo) iterator.next()).provider.getPackageName());
        }
        catch(Exception exception) { }
        map.put(GROUP_NAMES[2], widgets);
        synchronized(ProcessScanner.class)
        {
            processes = table;
            groups = map;
        }
    }

    /** The running processes by pid. */
    public static synchronized IPSparseArray getProcesses()
    {
        return processes;
    }

    public static String[] getGroupNames()
    {
        return GROUP_NAMES;
    }

    /** Group name to the ArrayList of its package names. */
    public static synchronized Map getGroups()
    {
        return groups;
    }

    /**
     * Sorts the running processes into those that may be killed (not visible, not this app's), those
     * whose package the task whitelist keeps, and the others (visible ones, this app's).
     */
    public final void scanProcesses(List killable, List whitelisted, List others)
    {
        List running = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if(running == null)
            return;
        Set kept = TaskWhitelist.getPackageSet(new TaskWhitelist(context).loadWhitelist());
        for(Iterator iterator = running.iterator(); iterator.hasNext();)
        {
            RunningAppProcessInfo process = (RunningAppProcessInfo) iterator.next();
            String packageName = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            if(kept.contains(packageName))
                whitelisted.add(process);
            else if(process.importance <= RunningAppProcessInfo.IMPORTANCE_VISIBLE || context.getPackageName().equals(packageName))
                others.add(process);
            else
                killable.add(process);
        }
    }

    /** Stops the package's processes so it no longer runs after its autostart was blocked. */
    public final void blockPackage(String packageName)
    {
        IRootOperation root = ServiceLocator.getRootOperation();
        try
        {
            if(root != null)
                root.removeProcess(packageName);
            else
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
        }
        catch(Exception exception) { }
    }

    public final void setComponentState(int uid, ComponentName component, int state)
    {
        IRootOperation root = ServiceLocator.getRootOperation();
        try
        {
            if(root != null)
                root.setComponentState(uid / 100000, component, state, PackageManager.DONT_KILL_APP);
            else
                context.getPackageManager().setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
        catch(Exception exception) { }
    }
}
