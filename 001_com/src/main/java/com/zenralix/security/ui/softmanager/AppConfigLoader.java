/*
 * Builds the grouped rows of the per-app settings screen for one package. loadData adds an adware
 * row, a startup-receiver row and an SDK process row, each only when its checks pass. It then adds
 * one row per permission that the app's SDK info allows. Masks from PermissionCache sort those
 * permission rows into three lists. Each non-empty list becomes an AppGroup with a heading, always
 * in the same order, and each row's state comes from a different store: the SDK facade,
 * BlockedAppStore or the SDK info's per-permission mode.
 */
package com.zenralix.security.ui.softmanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.zenralix.security.service.adblock.AdwareManager;
import com.zenralix.security.service.adblock.adware.AdwareResult;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.RiskLevel;
import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.services.ProcessInternalInfo;
import com.zenralix.security.service.optimizer.BlockedAppStore;
import com.zenralix.security.service.optimizer.PackageWhitelist;
import com.zenralix.security.service.optimizer.ProcessScanner;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.permcache.PermissionCache;
import com.zenralix.security.service.manager.permission.PermissionInfo;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.IPSparseArray;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AppConfigLoader extends ResultLoader
{

    /**
     * Package this screen is about; every lookup in loadData is keyed by its package name or
     * package info.
     */
    private SdkAppFile params;
    /**
     * Used only for the group headings; the rows get their strings through getContext().
     */
    private Context appContext;

    public AppConfigLoader(Context context, SdkAppFile sdkappfile)
    {
        super(context);
        params = sdkappfile;
        appContext = context;
    }

    @Override
    public final List loadData()
    {
        String s = params.getPackageName();
        BlockedAppStore blockedappstore = new BlockedAppStore(getContext());
        SdkFacade sdkfacade = ServiceLocator.getSdkFacade();
        PermissionCache permissioncache = new PermissionCache(getContext());
        // Result: zero to three AppGroups, in the order of the three lists below.
        List arraylist = new ArrayList();
        // Permission rows whose type bit is set in readMask.
        List arraylist1 = new ArrayList();
        // Permission rows set in writeMask but not in readMask.
        List arraylist2 = new ArrayList();
        // Everything else: the adware, startup and SDK rows first, then permission rows that match
        // neither mask.
        List arraylist3 = new ArrayList();
        AdwareResult adwareresult = (new AdwareManager(getContext())).loadDetail(params);
        // The adware row appears only for apps flagged as adware. Its state is 1 when the SDK
        // reports the app's adware mode as BLOCKED, and 3 otherwise.
        if (adwareresult.isAdware)
        {
            AppConfigItem appconfigitem1 = new AppConfigItem(getContext().getString(2131230895), null, 1);
            appconfigitem1.adBlockInfo = adwareresult;
            appconfigitem1.rule = RiskLevel.SOME_LEVELS;
            if (sdkfacade.getAdwareInfo(s).getMode() == Status.BLOCKED)
                appconfigitem1.state = 1;
            else
                appconfigitem1.state = 3;
            arraylist3.add(appconfigitem1);
        }
        // The startup row is built up front but added only when the checks below pass. Its
        // component list starts empty, so a package with no matching receivers gives size 0, which
        // the adapter shows with its own text.
        AppConfigItem appconfigitem = new AppConfigItem(getContext().getString(2131232512), null, 2);
        appconfigitem.rule = RiskLevel.SOME_LEVELS;
        appconfigitem.components = new ArrayList();
        // Any exception thrown in this block drops the startup row, and loading goes on with the
        // SDK row.
        try
        {
            // The host app's own package never gets a startup row.
            if (!getContext().getPackageName().equals(s))
            {
                PackageInfo packageinfo = (new PackageManagerWrapper(getContext())).getPackageInfo(params.getPackageName(), 2);
                // Needs at least one declared receiver, a uid above 10000, and a package that is
                // not in PackageWhitelist.ownPackages.
                if (packageinfo.receivers != null && packageinfo.receivers.length > 0 && params.getPackageInfo2().applicationInfo.uid > 10000 && !PackageWhitelist.ownPackages.contains(s))
                {
                    // Set when the package runs in a foreground or system process
                    boolean flag = false;
                    new ProcessScanner(getContext());
                    IPSparseArray ipsparsearray = ProcessScanner.getProcesses();
                    // Stops at the first foreground or system process that lists the package; such
                    // a package gets no startup row at all.
                    for (int k = 0; k < ipsparsearray.size() && !flag; k++)
                    {
                        ProcessInternalInfo processinternalinfo = (ProcessInternalInfo)ipsparsearray.valueAt(k);
                        if (processinternalinfo.foreground || processinternalinfo.system)
                        {
                            for (String s1 : processinternalinfo.packageNames)
                            {
                                if (s1.equals(s))
                                {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!flag)
                    {
                        // Collects each boot-completed receiver that belongs to this package as a
                        // ComponentName; the adapter only checks how many there are.
                        Iterator iterator1 = (new PackageManagerWrapper(getContext())).queryBroadcastReceivers(new Intent("android.intent.action.BOOT_COMPLETED"), 512).iterator();
                        while (iterator1.hasNext())
                        {
                            ResolveInfo resolveinfo = (ResolveInfo)iterator1.next();
                            if (resolveinfo.activityInfo.packageName.equals(s))
                                appconfigitem.components.add(new ComponentName(resolveinfo.activityInfo.packageName, resolveinfo.activityInfo.name));
                        }
                        // State 1 when BlockedAppStore has an entry for the package, otherwise 3.
                        if (blockedappstore.getBlockedApp(params.getPackageName()) == null)
                            appconfigitem.state = 3;
                        else
                            appconfigitem.state = 1;
                        arraylist3.add(appconfigitem);
                    }
                }
            }
        }
        catch (Exception exception)
        {
        }
        // The SDK row exists only when getProcessInfo returns a non-null record. ACCEPT maps to
        // state 3, and any other action maps to 1.
        AppConfigItem appconfigitem2 = new AppConfigItem(getContext().getString(2131231641), null, 3);
        appconfigitem2.sdkInfo = sdkfacade.getProcessInfo(params.getPackageName());
        appconfigitem2.rule = RiskLevel.SOME_LEVELS;
        if (appconfigitem2.sdkInfo != null)
        {
            if (appconfigitem2.sdkInfo.getAction() == Action.ACCEPT)
                appconfigitem2.state = 3;
            else
                appconfigitem2.state = 1;
            arraylist3.add(appconfigitem2);
        }
        // matchPackages is given a one-entry map and read back with the same key. A missing result
        // leaves permissioncacheentry null, which sends every permission row to the last group.
        HashMap hashmap = new HashMap();
        hashmap.put(params.getPackageInfo2(), params.getSdkInfo());
        PermissionInfo permissioncacheentry = (PermissionInfo)permissioncache.matchPackages(hashmap).get(params.getPackageInfo2());
        Permission apermission[] = Permission.getAllPermissions().getPermissions();
        int i = apermission.length;
        // Skips permissions the SDK info does not allow. Each kept row takes the SDK's mode for
        // that permission as its state and the permission's levels as its rule list.
        for (int j = 0; j < i; j++)
        {
            Permission permission = apermission[j];
            if (!params.getSdkInfo().isAllowed(permission))
                continue;
            AppConfigItem appconfigitem3 = new AppConfigItem(permission.getLabel(getContext()).toString(), permission.getDescription(getContext()), 0);
            appconfigitem3.state = params.getSdkInfo().getMode(permission);
            appconfigitem3.appInfo = permission;
            appconfigitem3.rule = permission.getLevels();
            // Allowed is tested before denied, so a bit set in both masks puts the row only in the
            // allowed group. For example, readMask 0b0110 AND flag bit 0b0100 gives 0b0100,
            // which is non-zero, so the row counts as allowed.
            if (permissioncacheentry != null && (permissioncacheentry.readMask & permission.getTypeId()) != 0)
            {
                appconfigitem3.selectType = 1;
                appconfigitem3.selectLabel = permissioncacheentry.labels.get(permission.getTypeId());
                arraylist1.add(appconfigitem3);
            } else
            if (permissioncacheentry != null && (permissioncacheentry.writeMask & permission.getTypeId()) != 0)
            {
                appconfigitem3.selectType = 3;
                appconfigitem3.selectLabel = permissioncacheentry.labels.get(permission.getTypeId());
                arraylist2.add(appconfigitem3);
            } else
            {
                arraylist3.add(appconfigitem3);
            }
        }

        // Empty lists are left out, so a package with no rows at all yields an empty result.
        if (arraylist1.size() > 0)
            arraylist.add(new AppGroup(appContext.getString(2131232415), arraylist1));
        if (arraylist2.size() > 0)
            arraylist.add(new AppGroup(appContext.getString(2131232416), arraylist2));
        if (arraylist3.size() > 0)
            arraylist.add(new AppGroup(appContext.getString(2131232417), arraylist3));
        return arraylist;
    }
}
