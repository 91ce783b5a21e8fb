package com.zenralix.security.service.optimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zenralix.security.bean.AutostartBlockApp;
import com.zenralix.security.utility.PackageManagerWrapper;

/**
 * Reacts to package add and remove, and to the store's block and unblock broadcasts.
 */
final class PackageEventReceiver extends BroadcastReceiver
{
	final AutostartOptimizer owner;

	PackageEventReceiver(AutostartOptimizer owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Needed so the AutostartBlockApp and PackageInfo extras unparcel with this app's class
		// loader.
		intent.setExtrasClassLoader(context.getClassLoader());
		if ("com.zenralix.security.intent.package_add".equals(intent.getAction()))
		{
			PackageInfo packageInfo = (PackageInfo) intent.getParcelableExtra("package_info");
			if (packageInfo != null)
			{
				// An added package that is still listed gets its blocks applied under its new uid.
				AutostartBlockApp blockedApp = owner.blockList.getBlockedApp(packageInfo.packageName);
				if (blockedApp != null)
				{
					owner.applyBlockedComponents(blockedApp, packageInfo.applicationInfo.uid);
				}
			}
		}
		else if ("com.zenralix.security.intent.package_remove".equals(intent.getAction()))
		{
			String pkgName = intent.getStringExtra("pkg_name");
			if (pkgName != null)
			{
				// A removed package still on the list has its saved states restored and the blocks
				// refreshed.
				AutostartBlockApp taskInfo = owner.blockList.getBlockedApp(pkgName);
				if (taskInfo != null)
				{
					owner.applyBlockedApp(taskInfo);
				}
			}
		}
		else if ("com.zenralix.security.action.autostart_block".equals(intent.getAction()))
		{
			final AutostartBlockApp blockedInfo = (AutostartBlockApp) intent.getParcelableExtra("package");
			if (blockedInfo != null)
			{
				try
				{
					// The uid is looked up now. If the lookup throws, nothing is applied.
					PackageInfo packageInfo = new PackageManagerWrapper(owner.context).getPackageInfo(
							blockedInfo.packageName, 0);
					owner.applyBlockedComponents(blockedInfo, packageInfo.applicationInfo.uid);
				}
				catch (Exception e)
				{
				}
			}
		}
		else if ("com.zenralix.security.action.autostart_unblock".equals(intent.getAction()))
		{
			final AutostartBlockApp blockedInfo = (AutostartBlockApp) intent.getParcelableExtra("package");
			if (blockedInfo != null)
			{
				owner.applyBlockedApp(blockedInfo);
			}
		}
	}
}
