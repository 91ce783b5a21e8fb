package com.zenralix.security.ui.softmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.content.AsyncTaskLoader;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.service.permcache.PermissionCache;
import com.zenralix.security.service.manager.permission.PermissionInfo;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OptPermissionLoader extends AsyncTaskLoader
{
	public static final String LABEL_CHANGED;
	public static final String LABEL_UNCHANGED;

	static
	{
		LABEL_CHANGED = LBEApplication.getInstance().getString(R.string.opt_perm_label_changed);
		LABEL_UNCHANGED = LBEApplication.getInstance().getString(R.string.opt_perm_label_unchanged);
	}

	private HashMap results;

	public OptPermissionLoader(Context context)
	{
		super(context);
	}

	public static HashMap queryPermissions(Context context)
	{
		HashMap groups = new HashMap();
		List changeList = new ArrayList();
		List unchangeList = new ArrayList();
		groups.put(LABEL_CHANGED, changeList);
		groups.put(LABEL_UNCHANGED, unchangeList);
		SdkFacade sdkFacade = ServiceLocator.getSdkFacade();
		// Only packages that the cache matches become items; srcMap supplies each matched
		// package's current OpModes under the same PackageInfo key.
		HashMap srcMap = sdkFacade.getFilteredPackages(context, null, null);
		PermissionCache cache = new PermissionCache(context);
		Iterator iter = cache.matchPackages(srcMap).entrySet().iterator();
		while (true)
		{
			if (!iter.hasNext())
			{
				Collections.sort(changeList);
				Collections.sort(unchangeList);
				return groups;
			}
			Map.Entry entry = (Map.Entry) iter.next();
			PackageInfo info = (PackageInfo) entry.getKey();
			OpModes opModes = (OpModes) srcMap.get(info);
			OptPermissionItem item = new OptPermissionItem();
			item.appInfo = new SdkAppFile(opModes, info);
			item.permissionInfo = ((PermissionInfo) entry.getValue());
			// Mode 1 is checked against readMask and mode 3 against writeMask, the same pairing
			// OptPermissionSaveTask uses when it writes modes.
			int readMask = opModes.getMaskForMode(1);
			int writeMask = opModes.getMaskForMode(3);
			// count the recommended permissions that are not yet set to the recommended mode
			item.pendingReadCount = (Integer.bitCount(item.permissionInfo.readMask) - Integer
					.bitCount(readMask & item.permissionInfo.readMask));
			item.pendingWriteCount = (Integer.bitCount(item.permissionInfo.writeMask) - Integer
					.bitCount(writeMask & item.permissionInfo.writeMask));
			// Example: a recommended readMask of 0b1011 (3 bits) against a current mode-1 mask of
			// 0b0011 leaves 3 - 2 = 1 pending, so the item goes to the changed list. Current bits
			// outside the recommendation never count.
			if ((item.pendingReadCount == 0) && (item.pendingWriteCount == 0))
				unchangeList.add(item);
			else
				changeList.add(item);
		}
	}

	private void setResults(HashMap results)
	{
		// Results that arrive after reset are dropped; results that arrive while the loader is
		// stopped are kept and delivered on the next start.
		if (isReset())
			return;
		this.results = results;
		if (isStarted())
			super.deliverResult(this.results);
	}

	public final void deliverResult(Object result)
	{
		setResults((HashMap) result);
	}

	public final Object loadInBackground()
	{
		return queryPermissions(getContext());
	}

	protected final void onReset()
	{
		super.onReset();
		cancelLoad();
		if (this.results != null)
			this.results = null;
	}

	protected final void onStartLoading()
	{
		if (this.results != null)
			setResults(this.results);
		// Reloads only when the content changed or when no results exist yet.
		if ((takeContentChanged()) || (this.results == null))
			forceLoad();
	}

	protected final void onStopLoading()
	{
		cancelLoad();
	}
}
