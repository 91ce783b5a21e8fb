/*
 * Reloads the cache's binder map from the provider on every reported change, ignoring the flag and
 * the URI passed in.
 */
package com.zenralix.security.service.manager;

import android.database.ContentObserver;
import android.net.Uri;

final class ServiceCacheObserver extends ContentObserver
{
	final ServiceCache	cache;

	ServiceCacheObserver(ServiceCache cache)
	{
		super(null);
		this.cache = cache;
	}

	@Override
	public final void onChange(boolean flag)
	{
		cache.reloadBinders();
	}

	public final void onChange(boolean flag, Uri uri)
	{
		cache.reloadBinders();
	}
}
