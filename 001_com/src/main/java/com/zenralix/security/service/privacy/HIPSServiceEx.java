package com.zenralix.security.service.privacy;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.bean.PackageEx;
import com.zenralix.security.bean.SigRecord;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.sdkhelper.SDKConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The "hips" service SecurityService hands to SDK apps, over the app's own policy store. An SDK
 * action is the app's mode minus one: reject 0 / prompt 1 / accept 2 are modes 1 / 2 / 3, and
 * ACTION_DEFAULT (-1) is the stored 0 that falls back to the permission's default. A trusted
 * package is an enabled OpModes.
 */
public class HIPSServiceEx extends IHIPSServiceEx.Stub {
    private final Context context;

    public HIPSServiceEx(Context context) {
        this.context = context;
    }

    private static PackageEx toPackageEx(String pkg, OpModes modes) {
        PackageEx p = new PackageEx();
        p.setPackageName(pkg);
        p.setPermissionBitmap(modes.getUid());
        p.setAcceptPermissions(modes.getMaskForMode(3));
        p.setPromptPermissions(modes.getMaskForMode(2));
        p.setRejectPermissions(modes.getMaskForMode(1));
        p.setTrust(modes.isEnabled());
        return p;
    }

    @Override
    public int getAppCount(PackageFilterEx filter) {
        return queryApp(filter).size();
    }

    /** Installed packages the engine has a policy for, narrowed by names, permissions and trust. */
    @Override
    public List<PackageEx> queryApp(PackageFilterEx filter) {
        List<PackageEx> result = new ArrayList<PackageEx>();
        for (Map.Entry<PackageInfo, OpModes> e : ServiceLocator.getSdkFacade().getFilteredPackages(context,
                filter == null ? null : filter.pkgList, filter == null ? null : filter.permIdList).entrySet()) {
            PackageEx p = toPackageEx(e.getKey().packageName, e.getValue());
            if (filter == null || filter.trust == null || filter.trust == p.isTrust())
                result.add(p);
        }
        return result;
    }

    @Override
    public PackageEx queryAppByName(String pkg) {
        OpModes modes = ServiceLocator.getSdkFacade().getPolicyInfo(pkg);
        return modes == null ? null : toPackageEx(pkg, modes);
    }

    @Override
    public void setAppTrust(String pkg, boolean trust) {
        SdkFacade facade = ServiceLocator.getSdkFacade();
        OpModes modes = facade.getPolicyInfo(pkg);
        modes.setEnabled(trust);
        facade.savePolicyInfo(pkg, modes);
    }

    @Override
    public void setAppPermission(String pkg, int permId, int action) {
        SdkFacade facade = ServiceLocator.getSdkFacade();
        OpModes modes = facade.getPolicyInfo(pkg);
        modes.setMode(permId, action + 1);
        facade.savePolicyInfo(pkg, modes);
    }

    @Override
    public PackageEx getDefaultPermission(String pkg) {
        return queryAppByName(pkg);
    }

    @Override
    public void deleteLogEx(EventFilterEx filter) {
    }

    @Override
    public int getLogCountEx(EventFilterEx filter) {
        return queryLogEx(filter, null, true).size();
    }

    /**
     * The event log by type and time in SQL; package and action are matched here. The sort is one
     * of the log's columns, by time when none of them is named.
     */
    @Override
    public List<EventLogEx> queryLogEx(EventFilterEx filter, String orderBy, boolean ascending) {
        List<EventLogEx> result = new ArrayList<EventLogEx>();
        String selection = filter == null ? null
                : EventLog.buildSelection(filter.type, filter.timestart, filter.timestop).toString();
        for (EventLog log : ServiceLocator.getSdkFacade().queryEvents(selection,
                (orderBy != null && orderBy.matches("(?i)_id|pkg|type|timestamp|title|content|action") ? orderBy
                        : "timestamp") + (ascending ? " ASC" : " DESC"))) {
            if (filter != null && filter.pkg != null && !Arrays.asList(filter.pkg).contains(log.getPackageName()))
                continue;
            if (filter != null && filter.action != null && filter.action != log.getAction() - 1)
                continue;
            EventLogEx l = new EventLogEx();
            l.setPkg(log.getPackageName());
            l.setType(log.getType());
            l.setTimestamp(log.getTimestamp());
            l.setTitle(log.getTitle());
            l.setContent(log.getContent());
            l.setAction(log.getAction() - 1);
            result.add(l);
        }
        return result;
    }

    @Override
    public void addAppPermission(String pkg, int type) {
    }

    @Override
    public long getIncrementalSignatureRecordsVersion() {
        return 0;
    }

    @Override
    public List<SigRecord> getIncrementalSignatureRecords() {
        return new ArrayList<SigRecord>();
    }

    @Override
    public PackageEx addInstalledApp(String pkg) {
        ServiceLocator.getSdkFacade().hasPolicy(pkg);
        return queryAppByName(pkg);
    }

    @Override
    public PackageEx addAPKFile(String path) {
        return null;
    }

    @Override
    public String[] queryAppRecord(boolean present, boolean configured, int mask) {
        return (String[]) ServiceLocator.getSdkFacade().listPackages(
                (mask & SDKConstants.FILTER_BY_PRESENT) == 0 ? -1 : present ? 1 : 0,
                (mask & SDKConstants.FILTER_BY_CONFIGURED) == 0 ? -1 : configured ? 1 : 0).toArray(new String[0]);
    }

    @Override
    public void updateIncrementalSignatureRecords(int version, List<SigRecord> sigs) {
    }
}
