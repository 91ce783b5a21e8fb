/*
 * Wraps an IHIPSServiceEx for package permission, trust, event log and signature database calls,
 * and turns every failure into a default result: 0, null, an empty list or an empty array, or
 * nothing at all. Package query results can be pruned against the packages installed on the
 * device, under two flags: mFilterCoreUids, which the constructor sets to true and nothing in this
 * class clears, and mFilterSysPackage, which is off until setFilterSystemPackage turns it on. The
 * deprecated uid-based PackageFilter and EventFilter are turned into the package-name-based Ex
 * filters through the PackageManager before the service is called. The deprecated results are
 * mapped back to uids, with 2000 used for the "shell" entry.
 */
package com.zenralix.security.service.privacy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenralix.security.bean.EventLog;
import com.zenralix.security.bean.EventLogEx;
import com.zenralix.security.bean.Package;
import com.zenralix.security.bean.PackageEx;
import com.zenralix.security.bean.SigRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class HIPSService {
    private IHIPSServiceEx mService;
    private boolean mFilterSysPackage;
    private boolean mFilterCoreUids;

    protected Context mContext;

    public HIPSService(Context context, IHIPSServiceEx service) {
        mService = service;
        mContext = context;
        mFilterSysPackage = false;
        mFilterCoreUids = true;
    }

    public void setFilterSystemPackage(boolean yes) {
        mFilterSysPackage = yes;
    }

    @Deprecated
    public boolean isServiceRunning() {
        return true;
    }

    @Deprecated
    public int getPackageCount(PackageFilter filter) {
        PackageFilterEx fex = filterToEx(filter);
        return getPackageCount(fex);
    }

    public int getPackageCount(PackageFilterEx filter) {
        // Whenever either pruning flag is on, the count is the size of the pruned query, so it
        // agrees with queryPackage. The service's own count is used only when both flags are off.
        if (mFilterSysPackage || mFilterCoreUids) {
            return queryPackage(filter).size();
        } else {
            try {
                return mService.getAppCount(filter);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Prunes the list returned by the service in place. An entry is dropped when its package is
     * not installed, when core uids are filtered and its uid is below 10000, or when system
     * packages are filtered and it has FLAG_SYSTEM. The "shell" entry is the exception and is kept
     * when the filter covers the root permission.
     */
    public List<PackageEx> queryPackage(PackageFilterEx filter) {
        try {
            List<PackageEx> list;
            list = mService.queryApp(filter);

            if (mFilterCoreUids || mFilterSysPackage) {
                boolean filterPackage;
                // The installed-package map is built once per call, so each entry is checked with
                // a hash lookup rather than a PackageManager call.
                HashMap<String, PackageInfo> pkgMap = getInstalledPackageInfo();
                for (int i = 0; i < list.size(); i++) {
                    filterPackage = false;
                    PackageEx pkg = list.get(i);
                    PackageInfo pi = pkgMap.get(pkg.getPackageName());
                    // The null check comes first, so the uid and flag checks never run on a
                    // missing PackageInfo.
                    if (pi == null)
                        filterPackage = true;
                    else if (mFilterCoreUids && pi.applicationInfo.uid < 10000)
                        filterPackage = true;
                    else if (mFilterSysPackage && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                        filterPackage = true;
                    /*
                     * The "shell" entry is kept whenever the filter covers the root permission.
                     */
                    if (filter.hasRootPermission() && TextUtils.equals(pkg.getPackageName(), "shell"))
                        filterPackage = false;

                    // Stepping i back after a removal keeps the loop from skipping an entry. For
                    // example, with [a, b, c], removing a at i=0 sets i to -1, and the loop's
                    // increment brings it back to 0, which now holds b.
                    if (filterPackage)
                        list.remove(i--);
                }
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /*
    * Please use public List<PackageEx>
    * queryPackage(PackageFilterEx filter) instead.
    * */
    @Deprecated
    public List<Package> queryPackage(PackageFilter filter) {
        // Runs the converted Ex query and copies each kept entry into a Package bean, adding the
        // uid taken from the installed PackageInfo.
        try {
            List<PackageEx> tmp;
            List<Package> result = new ArrayList<Package>();
            tmp = mService.queryApp(filterToEx(filter));

            if (mFilterCoreUids || mFilterSysPackage) {
                boolean filterPackage;
                HashMap<String, PackageInfo> pkgMap = getInstalledPackageInfo();
                for (int i = 0; i < tmp.size(); i++) {
                    filterPackage = false;
                    PackageEx pkg = tmp.get(i);
                    PackageInfo pi = pkgMap.get(pkg.getPackageName());
                    if (pi == null)
                        filterPackage = true;
                    else if (mFilterCoreUids && pi.applicationInfo.uid < 10000)
                        filterPackage = true;
                    else if (mFilterSysPackage && (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                        filterPackage = true;
                    // Uses the original filter here; filterToEx copies permIdList unchanged, so
                    // the root check gives the same result as on the converted filter.
                    if (filter.hasRootPermission() && TextUtils.equals(pkg.getPackageName(), "shell"))
                        filterPackage = false;
                    if (!filterPackage) {
                        Package p = new Package();
                        p.setPackageName(pkg.getPackageName());
                        p.setAcceptPermissions(pkg.getAcceptPermissions());
                        p.setPromptPermissions(pkg.getPromptPermissions());
                        p.setRejectPermissions(pkg.getRejectPermissions());
                        p.setPermissionBitmap(pkg.getPermissionBitmap());
                        p.setTrust(pkg.isTrust());
                        if (pi == null) {
                            // only the "shell" entry has no PackageInfo; 2000 is the shell uid
                            p.setUid(2000);
                        } else {
                            p.setUid(pi.applicationInfo.uid);
                        }
                        result.add(p);
                    }
                }
                return result;
            } else {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<Package>();
        }
    }

    @Deprecated
    public com.zenralix.security.bean.Package findPackageByUid(int uid) {
        try {
            // Queries by uid with availability set to true and returns the first match. get(0)
            // throws on an empty result, and the catch turns that into null.
            PackageFilter filter = new PackageFilter(null, Integer.valueOf(uid), null, Boolean.valueOf(true), null);
            return queryPackage(filter).get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public PackageEx findPackageByName(String pkgName) {
        try {
            return mService.queryAppByName(pkgName);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public void trustPackage(Package pkg, boolean trust) {
        // Failures are swallowed, so the caller gets no sign that the trust change did not take
        // effect.
        try {
            mService.setAppTrust(pkg.getPackageName(), trust);
        } catch (Exception e) {
        }
    }

    public void trustPackage(PackageEx pkg, boolean trust) {
        try {
            mService.setAppTrust(pkg.getPackageName(), trust);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public void setPackagePermission(Package pkg, int permId, int newAction) {
        try {
            mService.setAppPermission(pkg.getPackageName(), permId, newAction);
        } catch (Exception e) {
        }
    }

    public void setPackagePermission(PackageEx pkg, int permId, int newAction) {
        try {
            mService.setAppPermission(pkg.getPackageName(), permId, newAction);
        } catch (Exception e) {
        }
    }

    public PackageEx getDefaultPermission(String pkgName) {
        try {
            return mService.getDefaultPermission(pkgName);
        } catch (Exception e) {
            return null;
        }
    }

    /*
    * Please use public void deleteEventLog(EventFilterEx filter) instead.
    * */
    @Deprecated
    public void deleteEventLog(EventFilter filter) {
        // The uid list is turned into package names first, so only uids that currently resolve to
        // packages are deleted.
        deleteEventLog(filterToEx(filter));
    }

    public void deleteEventLog(EventFilterEx filter) {
        try {
            mService.deleteLogEx(filter);
        } catch (Exception e) {
        }
    }

    /*
    * Please use public int getEventLogCount(EventFilterEx filter) instead.
    * */
    @Deprecated
    public int getEventLogCount(EventFilter filter) {
        return getEventLogCount(filterToEx(filter));
    }

    public int getEventLogCount(EventFilterEx filter) {
        try {
            return mService.getLogCountEx(filter);
        } catch (Exception e) {
            return 0;
        }
    }

    /*
    * Please use public List<EventLogEx>
    * queryLog(EventFilterEx filter, String orderby, boolean ascending) instead.
    * */
    @Deprecated
    public List<EventLog> queryLog(EventFilter filter, String orderby, boolean ascending) {
        // Each log entry is kept only if its package resolves to an installed uid, or if it is
        // "shell", which gets uid 2000. If an exception is thrown part way through, the entries
        // collected so far are still returned.
        List<EventLog> result = new ArrayList<EventLog>();
        HashMap<String, PackageInfo> pkgMap = getInstalledPackageInfo();
        try {
            List<EventLogEx> lst = queryLog(filterToEx(filter), orderby, ascending);
            for (EventLogEx l : lst) {
                PackageInfo pi = pkgMap.get(l.getPkg());
                if (pi != null) {
                    EventLog log = new EventLog(l, pi.applicationInfo.uid);
                    result.add(log);
                } else {
                    if (TextUtils.equals(l.getPkg(), "shell")) {
                        EventLog log = new EventLog(l, 2000);
                        result.add(log);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public List<EventLogEx> queryLog(EventFilterEx filter, String orderby, boolean ascending) {
        try {
            return mService.queryLogEx(filter, orderby, ascending);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void addPermission(String pkg, int type) {
        try {
            mService.addAppPermission(pkg, type);
        } catch (Exception e) {
        }
    }

    public long getSignatureDatabaseVersion() {
        try {
            // A failed call reports version 0.
            return mService.getIncrementalSignatureRecordsVersion();
        } catch (Exception e) {
            return 0;
        }
    }

    public List<SigRecord> traverseSignatureDatabase() {
        try {
            return mService.getIncrementalSignatureRecords();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public PackageEx addPackage(String pkg) {
        try {
            return mService.addInstalledApp(pkg);
        } catch (Exception e) {
            return null;
        }
    }

    public PackageEx addAPKFile(String filePath) {
        try {
            return mService.addAPKFile(filePath);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * mask marks which arguments are meaningful: bit 1 for present and bit 2 for configured. A
     * null argument leaves its bit clear and is sent as false. For example, present=true and
     * configured=null give mask 1 with the arguments (true, false).
     */
    public String[] queryAppDatabase(Boolean present, Boolean configured) {
        int mask = 0;
        if (present != null)
            mask |= 1;
        else
            present = false;
        if (configured != null)
            mask |= 2;
        else
            configured = false;
        try {
            return mService.queryAppRecord(present, configured, mask);
        } catch (Exception e) {
            return new String[0];
        }
    }

    public void updateSignatureDatabase(int version, List<SigRecord> sigs) {
        try {
            mService.updateIncrementalSignatureRecords(version, sigs);
        } catch (Exception e) {
        }
    }

    private HashMap<String, PackageInfo> getInstalledPackageInfo() {
        HashMap<String, PackageInfo> map = new HashMap<String, PackageInfo>();
        PackageManager pm = mContext.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also includes packages that were uninstalled but kept their
        // data, so those still resolve to a PackageInfo here.
        List<PackageInfo> plist = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo pi : plist) {
            map.put(pi.packageName, pi);
        }
        return map;
    }

    /**
     * Copies availability, permIdList and trust. It turns the uid into that uid's package names
     * and, when a name is given, narrows the list to that name. fex.uid itself is never set. For
     * example, a uid owning [a, b] with the name "b" gives [b], the name "c" gives [], and the
     * name "c" with no uid gives [c]. With neither a uid nor a name, pkgList stays null.
     */
    private PackageFilterEx filterToEx(PackageFilter filter) {
        PackageFilterEx fex = new PackageFilterEx();
        fex.availability = filter.availability;
        fex.permIdList = filter.permIdList;
        if (filter.uid != null) {
            // getPackagesForUid may return null, and in that case the name check below treats it
            // as if no uid had been given.
            fex.pkgList = mContext.getPackageManager().getPackagesForUid(filter.uid);
        }
        if (filter.pkgName != null) {
            // narrow to the single named package, if it belongs to the uid
            if (fex.pkgList != null) {
                boolean exist = false;
                for (String pkg : fex.pkgList) {
                    if (TextUtils.equals(pkg, filter.pkgName)) {
                        exist = true;
                        break;
                    }
                }
                if (exist)
                    fex.pkgList = new String[]{filter.pkgName};
                else
                    fex.pkgList = new String[0];
            } else
                fex.pkgList = new String[]{filter.pkgName};
        }
        fex.trust = filter.trust;
        return fex;
    }

    /**
     * Expands each uid into the union of its package names. The HashSet drops duplicates and does
     * not keep their order. If pkgId is non-null but no uid resolves, pkg becomes an empty array
     * rather than null.
     */
    private EventFilterEx filterToEx(EventFilter filter) {
        EventFilterEx fex = new EventFilterEx();
        fex.action = filter.action;
        fex.timestart = filter.timestart;
        fex.timestop = filter.timestop;
        fex.type = filter.type;
        if (filter.pkgId != null) {
            HashSet<String> matchPkg = new HashSet<String>();
            for (int uid : filter.pkgId) {
                String[] pkgs = mContext.getPackageManager().getPackagesForUid(uid);
                if (pkgs != null) {
                    for (String pkg : pkgs) {
                        matchPkg.add(pkg);
                    }
                }
            }
            fex.pkg = matchPkg.toArray(new String[0]);
        }
        return fex;
    }

}
