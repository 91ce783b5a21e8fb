/*
 * Rebuilds the whole permission cache off the main thread. It gathers every installed package
 * name, sends them through PermissionCache.queryUpdates, and only on success records the current
 * time under the full-update key. It locks on the PermissionCache, which serializes it with the
 * pending-package task, so the two never rewrite the store at the same time.
 */
package com.zenralix.security.service.permcache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;

final class FullUpdateTask extends AsyncTask {
    final PermissionCache owner;

    FullUpdateTask(PermissionCache cache, byte b) {
        this(cache);
    }

    private FullUpdateTask(PermissionCache cache) {
        this.owner = cache;
    }

    private Void updateFullCache() {
        synchronized (this.owner) {
            try {
                PackageManager pm = this.owner.context.getPackageManager();
                HashSet pkgSet = new HashSet();
                Iterator it = pm.getInstalledPackages(0).iterator();
                while (it.hasNext()) {
                    pkgSet.add(((PackageInfo) it.next()).packageName);
                }
                // A failed query keeps the old timestamp, so the next PermissionCache construction
                // still sees the cache as stale and retries.
                if (this.owner.queryUpdates(pkgSet)) {
                    CacheStore store = new CacheStore(this.owner, this.owner.cacheDir, "perm_cache", false);
                    // The store is closed both on the normal path and when an Error escapes;
                    // ordinary exceptions are dropped.
                    try {
                        long current = System.currentTimeMillis();
                        // Eight big-endian bytes, the layout that CacheStore.readLong expects.
                        ByteBuffer timeByte = ByteBuffer.allocate(8);
                        timeByte.putLong(current);
                        store.put("cache_full_update_time", timeByte.array());
                    } catch (Exception e) {
                    } catch (Throwable th) {
                        store.close();
                        throw th;
                    }
                    store.close();
                }
            } catch (Exception e2) {
            }
        }
        return null;
    }

    protected final Object doInBackground(Object... params) {
        return updateFullCache();
    }
}
