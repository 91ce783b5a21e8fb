package com.zenralix.security.service.plugin;

import android.content.Context;

import com.zenralix.security.service.permcache.PermissionCache;

/**
 * Refreshes what the app knows about one package from the recommendation database: the package's
 * entry in the permission cache is fetched again.
 */
public final class DatabaseFacade
{
    private final Context context;

    public DatabaseFacade(Context context)
    {
        this.context = context;
    }

    public final void processPackage(String packageName)
    {
        new PermissionCache(context).updatePackages(packageName);
    }
}
