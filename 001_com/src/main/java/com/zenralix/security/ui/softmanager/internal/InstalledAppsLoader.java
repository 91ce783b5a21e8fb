/*
 * Builds the app manager's list of SdkAppFile entries from the package-to-OpModes map returned by
 * the SDK facade. Only entries that pass a UID check and a flag check are kept.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.ResultLoader;
import com.zenralix.security.utility.SdkAppFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class InstalledAppsLoader extends ResultLoader
{
	public InstalledAppsLoader(final Context context)
	{
		super(context);
	}

	@Override public final List<SdkAppFile> loadData()
	{
		final SdkFacade service = ServiceLocator.getInstance();
		final int allFlags = Permission.getAllPermissions().getTypeId();
        List<SdkAppFile> results = new ArrayList<SdkAppFile>();
		try
		{
			for (final Map.Entry<PackageInfo, OpModes> entry : service
					.getFilteredPackages(this.getContext(), null, null)
					.entrySet())
			{
				final PackageInfo pkgInfo = entry.getKey();
				final OpModes opModes = entry.getValue();
				// Packages with a UID below 10000, where Android app UIDs begin, are skipped, as
				// are entries whose getUid value shares no bit with allFlags. For example,
				// allFlags 0b0110 with getUid 0b1000 gives 0 and is skipped.
				if ((pkgInfo.applicationInfo.uid < 10000)
						|| Integer.bitCount(allFlags & opModes.getUid()) <= 0)
					continue;
				getContext();
				results.add(new SdkAppFile(opModes, pkgInfo));
			}
		} catch (Exception e)
		{
			// the apps collected so far are returned
		}
		return results;
	}
}
