package com.zenralix.security.service.core.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.sdk.controllers.AdwareBatchInfo;
import com.zenralix.security.service.core.sdk.controllers.EventController;
import com.zenralix.security.service.core.sdk.controllers.IPolicyService;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.core.sdk.model.PackageDelta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed access to the engine's stores: per-app permission modes (OpModes, the "rules" of
 * IPolicyService), notification records (PackageDelta, its "profile") and adware state (OpsDelta,
 * its "log"), plus the HIPS event log. Saving hands the bytes back to IPolicyService, which
 * stores them and tells the SdkService (broadcasts package_trust, package_permission, ...).
 */
public class SdkFacade {
    private final IPolicyService policy;
    private final EventController events;

    public SdkFacade(IPolicyService policy, EventController events) {
        this.policy = policy;
        this.events = events;
    }

    /** The package's stored permission modes, or its defaults when nothing is stored yet. */
    public OpModes getPolicyInfo(String pkg) {
        try {
            byte[] bytes = policy.loadRules(pkg);
            if (bytes == null)
                bytes = policy.loadPolicy(pkg);
            return bytes == null ? null : new OpModes(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public OpModes getOpModes(String pkg) {
        return getPolicyInfo(pkg);
    }

    public void savePolicyInfo(String pkg, OpModes modes) {
        try {
            policy.storeRecord(pkg, modes.toBytes(), true, 0, 0, 0);
            modes.reset();
        } catch (RemoteException e) {
        }
    }

    /**
     * Stores the mode the permission falls back to (its granted flags or risk level) as the
     * package's own, so later requests find a stored mode.
     */
    public void applyDefaultMode(String pkg, OpModes modes, int permission) {
        modes.setMode(permission, modes.getMode(permission));
        try {
            policy.storeRecord(pkg, modes.toBytes(), false, permission, 0, 0);
            modes.reset();
        } catch (RemoteException e) {
        }
    }

    public void applyFlag(String pkg, OpModes modes, int permission) {
        applyDefaultMode(pkg, modes, permission);
    }

    /** Registers an installed package with the engine (seeds its stored states); true if known. */
    public boolean hasPolicy(String pkg) {
        try {
            return policy.isTrusted(pkg);
        } catch (RemoteException e) {
            return false;
        }
    }

    /** Marks the package's record as gone. */
    public void removePackage(String pkg) {
        try {
            policy.isAllowed(pkg);
        } catch (RemoteException e) {
        }
    }

    public PackageDelta getProcessInfo(String pkg) {
        try {
            byte[] bytes = policy.loadProfile(pkg);
            return bytes == null ? null : new PackageDelta(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public void saveProcessInfo(String pkg, PackageDelta delta) {
        try {
            policy.storeRecordTimes(pkg, delta.toBytes(), true, new long[0], new long[0], new long[0]);
            delta.reset();
        } catch (RemoteException e) {
        }
    }

    public OpsDelta getAdwareInfo(String pkg) {
        try {
            byte[] bytes = policy.loadLog(pkg);
            return bytes == null ? null : new OpsDelta(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public OpsDelta getOpsDelta(String pkg) {
        return getAdwareInfo(pkg);
    }

    public void saveAdwareInfo(String pkg, OpsDelta delta) {
        try {
            policy.storeRecordDetail(pkg, delta.toBytes(), true, new int[0], new int[0], new String[0], new String[0]);
            delta.reset();
        } catch (RemoteException e) {
        }
    }

    /** Adware state per package; null asks for every stored package. */
    public HashMap<String, OpsDelta> getAdwareInfos(String[] pkgs) {
        HashMap<String, OpsDelta> result = new HashMap<String, OpsDelta>();
        Map counts;
        try {
            counts = policy.fetchCounts(pkgs);
        } catch (RemoteException e) {
            return result;
        }
        for (Object o : counts.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            try {
                if (e.getValue() != null)
                    result.put((String) e.getKey(), new OpsDelta((byte[]) e.getValue()));
            } catch (Exception ex) {
            }
        }
        return result;
    }

    public void saveAdwareInfos(Map infos) {
        ArrayList<AdwareBatchInfo> batch = new ArrayList<AdwareBatchInfo>();
        for (Object o : infos.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            batch.add(new AdwareBatchInfo((String) e.getKey(), ((OpsDelta) e.getValue()).toBytes(), true,
                    new int[0], new int[0], new String[0], new String[0]));
        }
        try {
            policy.submitBatch(batch.toArray(new AdwareBatchInfo[0]));
        } catch (RemoteException e) {
        }
    }

    /** Stored permission modes of the packages holding any of the given permission flags (null: all). */
    public HashMap<String, OpModes> getPoliciesByFlags(int[] flags) {
        HashMap<String, OpModes> result = new HashMap<String, OpModes>();
        Map states;
        try {
            states = policy.fetchStatesWithFlags(null, -1, flags);
        } catch (RemoteException e) {
            return result;
        }
        for (Object o : states.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            try {
                if (e.getValue() != null)
                    result.put((String) e.getKey(), new OpModes((byte[]) e.getValue()));
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /** Notification records of every package the engine knows. */
    public HashMap<String, PackageDelta> getAllPolicies() {
        HashMap<String, PackageDelta> result = new HashMap<String, PackageDelta>();
        for (Object pkg : listPackages(-1, -1)) {
            PackageDelta delta = getProcessInfo((String) pkg);
            if (delta != null)
                result.put((String) pkg, delta);
        }
        return result;
    }

    /** Installed packages with their notification records. */
    public HashMap<PackageInfo, PackageDelta> getPackagePolicies(Context context) {
        HashMap<PackageInfo, PackageDelta> result = new HashMap<PackageInfo, PackageDelta>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            PackageDelta delta = getProcessInfo(info.packageName);
            if (delta != null)
                result.put(info, delta);
        }
        return result;
    }

    /**
     * Installed packages (all, or only the named ones) with their permission modes; with flags,
     * only packages holding one of those permission flags.
     */
    public HashMap<PackageInfo, OpModes> getFilteredPackages(Context context, String[] pkgs, int[] flags) {
        HashMap<PackageInfo, OpModes> result = new HashMap<PackageInfo, OpModes>();
        Map states;
        try {
            states = policy.fetchStatesWithFlags(pkgs, -1, flags);
        } catch (RemoteException e) {
            return result;
        }
        PackageManager pm = context.getPackageManager();
        for (Object o : states.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            try {
                if (e.getValue() == null)
                    continue;
                PackageInfo info = pm.getPackageInfo((String) e.getKey(), PackageManager.GET_PERMISSIONS);
                result.put(info, new OpModes((byte[]) e.getValue()));
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /** Package names the engine has records for: installed or not, changed since install or not. */
    public List listPackages(boolean installed, boolean modified) {
        return listPackages(installed ? 1 : 0, modified ? 1 : 0);
    }

    /** As above, with 1 for true, 0 for false and -1 for either. */
    public List listPackages(int installed, int modified) {
        try {
            return policy.queryRecords(installed, modified);
        } catch (RemoteException e) {
            return new ArrayList();
        }
    }

    public EventLog[] queryEvents(String selection, String orderBy) {
        try {
            return events.queryEvents(selection, orderBy);
        } catch (Exception e) {
            return new EventLog[0];
        }
    }
}
