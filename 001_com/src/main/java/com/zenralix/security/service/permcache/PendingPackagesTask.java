/*
 * Queries policies for newly named packages together with any packages left over from earlier
 * failed attempts, then saves the pending list. The list is emptied when the query succeeded;
 * otherwise the merged set is kept so the next call retries all of them. It locks the
 * PermissionCache, as the full update does.
 */
package com.zenralix.security.service.permcache;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

final class PendingPackagesTask extends AsyncTask {
    final PermissionCache owner;

    PendingPackagesTask(PermissionCache cache, byte b) {
        this(cache);
    }

    private PendingPackagesTask(PermissionCache cache) {
        this.owner = cache;
    }

    private Void storePending(String... packageNames) {
        synchronized (this.owner) {
            try {
                HashSet cacheItems = this.owner.getPendingPackages();
                // Merging into a HashSet drops duplicates, so a package that is named again is
                // queried only once.
                cacheItems.addAll(Arrays.asList(packageNames));
                boolean result = this.owner.queryUpdates(cacheItems);
                CacheStore store = new CacheStore(this.owner, this.owner.cacheDir, "perm_cache", false);
                try {
                    if (result) {
                        cacheItems.clear();
                    }
                    store.writeStringList("cahce_pending_packages", new ArrayList(cacheItems));
                } catch (Exception e) {
                } catch (Throwable th) {
                    store.close();
                    throw th;
                }
                store.close();
            } catch (Exception e2) {
            }
        }
        return null;
    }

    protected final Object doInBackground(Object... params) {
        // The varargs arrive as the String[] that PendingUpdateRunnable passes to execute.
        return storePending((String[]) params);
    }
}
