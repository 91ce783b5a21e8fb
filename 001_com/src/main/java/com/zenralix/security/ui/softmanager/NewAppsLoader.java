package com.zenralix.security.ui.softmanager;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.zenralix.security.service.permcache.PermissionCache;
import com.zenralix.security.service.manager.permission.PermissionInfo;
import com.zenralix.security.utility.PackageOps;
import com.zenralix.security.utility.SdkAppFile;
import com.zenralix.security.utility.SystemAndNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class NewAppsLoader extends AsyncTaskLoader
{
	private List items;

	public NewAppsLoader(Context context)
	{
		super(context);
	}

	private void setItems(List items)
	{
		// A result that arrives after reset is dropped; one that arrives while the loader is
		// stopped is stored and delivered only on the next start.
		if (isReset())
			return;
		this.items = items;
		if (isStarted())
			super.deliverResult(this.items);
	}

	public final void deliverResult(Object result)
	{
		setItems((List) result);
	}

	public final Object loadInBackground()
	{
		PermissionCache cache = new PermissionCache(getContext());
		List newApps = new ArrayList();
		List matched = new ArrayList();
		List unmatched = new ArrayList();
		newApps.add(matched);
		newApps.add(unmatched);
		List appFiles = new ArrayList();
		PackageOps.collectUserApps(getContext(), appFiles);
		// The cache is queried once with a map from PackageInfo to SDK info, and its result is
		// then looked up by the same PackageInfo keys.
		HashMap packageToSdkInfo = new HashMap();
		Iterator iter = appFiles.iterator();
		for (;;)
		{
			if (!iter.hasNext())
			{
				HashMap packageToPermInfo = cache.matchPackages(packageToSdkInfo);
				Iterator iter_ = appFiles.iterator();
				while (iter_.hasNext())
				{
					SdkAppFile foo = (SdkAppFile) iter_.next();
					PermissionInfo bar = (PermissionInfo) packageToPermInfo.get(foo.getPackageInfo2());
					if (bar != null)
						matched.add(new NewAppItem(foo, bar));
					else
						unmatched.add(new NewAppItem(foo, bar));
				}
				break;
			}
			SdkAppFile elem = (SdkAppFile) iter.next();
			packageToSdkInfo.put(elem.getPackageInfo2(), elem.getSdkInfo());
		}
		Collections.sort(matched, new SystemAndNameComparator());
		Collections.sort(unmatched, new SystemAndNameComparator());
		return newApps;
	}

	protected final void onReset()
	{
		super.onReset();
		cancelLoad();
		if (this.items != null)
			this.items = null;
	}

	protected final void onStartLoading()
	{
		if (this.items != null)
			setItems(this.items);
		// Reloads when the content-changed flag was set or when nothing has been loaded yet.
		if ((takeContentChanged()) || (this.items == null))
			forceLoad();
	}

	protected final void onStopLoading()
	{
		cancelLoad();
	}
}
