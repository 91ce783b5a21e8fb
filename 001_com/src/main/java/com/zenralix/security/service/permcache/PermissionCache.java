/*
 * Keeps a local cache of per-package permission policies fetched from a server and answers lookups
 * from it. Construction checks the stored full-update time and may post a full refresh, while
 * updatePackages posts a refresh for named packages only. Both refreshes run on background
 * AsyncTasks that lock this object and call queryUpdates, which writes each returned Policy under
 * its package name. matchPackages later reads those entries through loadEntries and filters them
 * against each package's op modes.
 */
package com.zenralix.security.service.permcache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.zenralix.protocol.DeviceInfo;
import com.zenralix.protocol.DeviceInfoBuilder;
import com.zenralix.protocol.HttpPoster;
import com.zenralix.protocol.Policy;
import com.zenralix.protocol.RuleList;
import com.zenralix.protocol.RuleSet;
import com.zenralix.protocol.RuleSetBuilder;
import com.zenralix.security.service.core.sdk.model.OpModes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PermissionCache {
    Context context;
    String cacheDir;
    private Handler handler;

    public PermissionCache(Context context) {
        this.context = context;
        this.cacheDir = this.context.getFilesDir().getAbsolutePath();
        this.handler = new Handler(this.context.getMainLooper());
        long timestamp = 0;
        CacheStore store = new CacheStore(this, this.cacheDir, "perm_cache", true);
        try {
            // A missing or unreadable timestamp reads as 0, so a fresh install always schedules a
            // full update.
            timestamp = store.readLong("cache_full_update_time");
        } catch (Throwable th) {
        } finally {
            store.close();
        }
        // Refresh the whole cache once the last full update is three days old.
        if (Math.abs(System.currentTimeMillis() - timestamp) >= 259200000L) {
            // Because of Math.abs, a stored time three or more days ahead of the clock also
            // triggers the refresh. An update one day ago gives 86,400,000 < 259,200,000 and does
            // nothing.
            this.handler.post(new FullUpdateRunnable(this));
        }
    }

    HashSet getPendingPackages() {
        CacheStore store = new CacheStore(this, this.cacheDir, "perm_cache", true);
        HashSet pendingFiles = new HashSet();
        try {
            pendingFiles.addAll(store.readStringList("cahce_pending_packages"));
        } catch (Throwable th) {
        } finally {
            store.close();
        }
        return pendingFiles;
    }

    /**
     * Sends all the given package names in one request and stores every returned Policy under its
     * name. Returns true when building, posting and parsing all succeeded, even if some entries
     * failed to store, and false on any Throwable; the store is closed either way.
     */
    boolean queryUpdates(HashSet packages) {
        CacheStore store = new CacheStore(this, this.cacheDir, "perm_cache", false);
        boolean success;
        try {
            RuleSetBuilder builder = RuleSet.newBuilder();
            // A random 64-bit pattern, rendered in hex, names the rule set and is passed to
            // postRequest alongside the body.
            String rn = Long.toHexString(Double.doubleToLongBits(Math.random()));
            builder.setName(rn);
            Iterator it = packages.iterator();
            while (it.hasNext()) {
                DeviceInfoBuilder dev = DeviceInfo.newBuilder();
                dev.setLabel((String) it.next());
                builder.addRules(dev);
            }
            Iterator it2 = RuleList.parseFrom(HttpPoster.postRequest(builder.build().toByteArray(), rn)).getRulesList().iterator();
            while (it2.hasNext()) {
                Policy policy = Policy.toBuilder((Policy) it2.next()).build();
                try {
                    byte[] data = policy.toByteArray();
                    store.put(policy.getName(), data);
                } catch (Exception e) {
                    // an entry that cannot be stored is skipped
                }
            }
            success = true;
        } catch (Throwable th) {
            success = false;
        }
        store.close();
        return success;
    }

    /**
     * Maps each PackageInfo whose cached policy still grants something under its op modes to a
     * CachedPolicy. Only packages with a uid above 10000 are looked up; all others find no policy
     * and are left out.
     */
    public final HashMap matchPackages(HashMap opsMap) {
        HashMap results = new HashMap();
        ArrayList pacakgeNameList = new ArrayList();
        Iterator it = opsMap.keySet().iterator();
        while (it.hasNext()) {
            PackageInfo packageInfo = (PackageInfo) it.next();
            if (packageInfo.applicationInfo.uid > 10000) {
                pacakgeNameList.add(packageInfo.packageName);
            }
        }
        HashMap policies = loadEntries((String[]) pacakgeNameList.toArray(new String[0]));
        for (Map.Entry entry : (Set<Map.Entry>) opsMap.entrySet()) {
            PackageInfo packageInfo2 = (PackageInfo) entry.getKey();
            Policy up = (Policy) policies.get(packageInfo2.packageName);
            OpModes ops = (OpModes) entry.getValue();
            if (up != null) {
                CachedPolicy cached = new CachedPolicy(up);
                // Both masks are narrowed by the value from getUid. For example, a readMask of
                // 0b0110 and a mask of 0b0100 leave 0b0100, so the package is kept.
                int mask = ops.getUid();
                cached.readMask &= mask;
                cached.writeMask &= mask;
                // An entry is kept if either mask stays positive. Zero, or a negative value with
                // the sign bit set, counts as granting nothing.
                if (!(cached.readMask <= 0 && cached.writeMask <= 0)) {
                    results.put(packageInfo2, cached);
                }
            }
        }
        return results;
    }

    /**
     * Returns at once; the query and the pending-list update run later on a background task.
     */
    public final void updatePackages(String... packageNames) {
        this.handler.post(new PendingUpdateRunnable(this, packageNames));
    }

    /**
     * Looks up each name in one read-only store, and a name with no readable entry maps to null.
     * An exception stops the loop and returns whatever was read so far.
     */
    private HashMap loadEntries(String... packageNames) {
        HashMap policies = new HashMap();
        CacheStore store = new CacheStore(this, this.cacheDir, "perm_cache", true);
        try {
            for (String packageName : packageNames) {
                policies.put(packageName, store.readUpdateInfo(packageName));
            }
        } catch (Exception e) {
            store.close();
            return policies;
        } catch (Throwable th) {
            store.close();
            throw th;
        }
        store.close();
        return policies;
    }
}
