/*
 * Loads the installed packages that have a launch intent, wrapped as AppPackageFile entries, as
 * the result list of a ResultLoader. A package receiver is created when loading starts. It is
 * unregistered and dropped on reset.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.List;

public final class LoaderAppRunnable extends ResultLoader
{

	PackageIntentReceiver	receiver;

	public LoaderAppRunnable(Context context)
	{
		super(context);
	}

	@Override
	public final List loadData()
	{
		PackageManagerWrapper pm = new PackageManagerWrapper(getContext());
		List packages = pm.getInstalledPackages(8192);
		// A null or empty package list gives an empty result rather than null.
		if (packages == null || packages.size() == 0)
			return new ArrayList();
		List entries = new ArrayList(packages.size());
		PackageInfo pkgs[];

		pkgs = (PackageInfo[]) packages.toArray(new PackageInfo[0]);

		PackageInfo apps[] = pkgs;
		int i = 0;
		for (int j = apps.length; i < j; i++)
		{
			PackageInfo pkg = apps[i];

			// only packages with a launcher entry are listed
			try
			{
				// Any exception from the launch-intent lookup skips just that package, and the
				// rest of the list still loads.
				if (pm.getLaunchIntentForPackage(pkg.packageName) != null)
					entries.add(new AppPackageFile(pkg));
			}
			catch (Exception e)
			{

			}

		}

		return entries;
	}

	@Override
	protected final void onReset()
	{
		super.onReset();
		if (receiver != null)
		{
			getContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	protected final void onStartLoading()
	{
		// The receiver is created only when none is held; onReset clears it, so the next start
		// builds a fresh one.
		if (receiver == null)
			receiver = new PackageIntentReceiver(this);
		super.onStartLoading();
	}
}
