package com.zenralix.security.ui.softmanager;

import android.support.v4.content.Loader;

/**
 * Started again on each refresh: the first run creates loader 0, and later runs force it to
 * reload.
 */
final class NewAppsLoaderStarter implements Runnable
{
	final NewAppsActivity activity;

	NewAppsLoaderStarter(NewAppsActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		// Any exception is swallowed, so a failed start leaves the list as it is.
		try
		{
			Loader loader = activity.getSupportLoaderManager().getLoader(0);
			if (loader == null)
				activity.getSupportLoaderManager().initLoader(0, null, activity.loaderCallbacks);
			else
				loader.forceLoad();
		} catch (Exception e)
		{
		}
	}
}
