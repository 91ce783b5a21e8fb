package com.zenralix.security.service.optimizer;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.bean.AutostartBlockApp;
import com.zenralix.security.service.core.services.ITaskManager;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton that applies the block list. install replaces any existing instance. getInstance
 * creates one lazily only when LBEApplication.isReady(), and otherwise returns null.
 */
public final class AutostartOptimizer
{
	Context context;
	private BroadcastReceiver packageReceiver;
	private BroadcastManager serviceManager;
	private ProcessScanner componentManager;
	BlockedAppStore blockList;

	private static AutostartOptimizer instance;

	private AutostartOptimizer(Context context)
	{
		packageReceiver = new PackageEventReceiver(this);
		this.context = context;
		serviceManager = BroadcastManager.getInstance();
		blockList = new BlockedAppStore(this.context);
		componentManager = new ProcessScanner(this.context);
		// These are the actions BlockedAppStore sends, so store changes reach
		// PackageEventReceiver.
		serviceManager.register(packageReceiver, "com.zenralix.security.intent.package_add");
		serviceManager.register(packageReceiver, "com.zenralix.security.intent.package_remove");
		serviceManager.register(packageReceiver, "com.zenralix.security.action.autostart_block");
		serviceManager.register(packageReceiver, "com.zenralix.security.action.autostart_unblock");
	}

	public static void install(Application application)
	{
		instance = new AutostartOptimizer(application);
	}
	
	public static AutostartOptimizer getInstance()
	{
		synchronized (AutostartOptimizer.class)
		{
			if (instance == null && LBEApplication.isReady())
			{
				install(LBEApplication.getInstance());
			}
			return instance;
		}
	}

	/**
	 * Blocks every stored package, installed or not, then kills the processes of the installed
	 * ones.
	 */
	final void refreshBlockedComponents()
	{
		HashMap packageUidMap = buildPackageUidMap();
		List blockedApps = blockList.getBlockedApps();
		HashSet blockedPackages = new HashSet();
		Iterator iterator = blockedApps.iterator();
		while (iterator.hasNext())
		{
			AutostartBlockApp taskInfo = (AutostartBlockApp) iterator.next();
			Integer uid = (Integer) packageUidMap.get(taskInfo.packageName);
			if (uid != null)
			{
				// A set, so packages sharing a uid are killed once: two listed packages on uid
				// 10050 give one entry.
				blockedPackages.add(uid);
			}
			componentManager.blockPackage(taskInfo.packageName);
		}
		int killUids[] = new int[blockedPackages.size()];
		int index = 0;
		Iterator itr = blockedPackages.iterator();
		while (itr.hasNext())
		{
			Integer uid = (Integer) itr.next();
			killUids[index++] = uid.intValue();
		}
		final ITaskManager taskManager = ServiceLocator.getTaskManager();
		try
		{
			// Kill failures are ignored.
			taskManager.killTasks(killUids);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Maps each installed package name to its uid.
	 */
	private HashMap buildPackageUidMap()
	{
		HashMap packageUidMap = new HashMap();
		PackageManager pm = new PackageManagerWrapper(context);
		List packageInfoList = pm.getInstalledApplications(0);
		for (final Iterator iterator = packageInfoList.iterator(); iterator.hasNext(); )
		{
			ApplicationInfo packageInfo = (ApplicationInfo) iterator.next();
			packageUidMap.put(packageInfo.packageName, packageInfo.uid);
		}
		return packageUidMap;
	}

	// Restores the receivers' saved enabled states
	final void applyBlockedApp(AutostartBlockApp taskInfo)
	{
		try
		{
			PackageInfo packageInfo = new PackageManagerWrapper(context).getPackageInfo(taskInfo.packageName, 0);
			Iterator itr = taskInfo.receivers.keySet().iterator();
			while (itr.hasNext())
			{
				final String key = (String) itr.next();
				int enabledSetting = (Integer) taskInfo.receivers.get(key);
				componentManager.setComponentState(packageInfo.applicationInfo.uid,
						ComponentName.unflattenFromString(key), enabledSetting);
			}
		}
		catch (Exception e)
		{
		}
		// Runs even when restoring the states above failed.
		refreshBlockedComponents();
	}

	/**
	 * Below API 14, each recorded receiver is also disabled. On every version the package is
	 * blocked and its task removed by uid.
	 */
	final void applyBlockedComponents(AutostartBlockApp blockedApp, int uid)
	{
		if(Build.VERSION.SDK_INT < 14){
			Iterator iterator = blockedApp.receivers.keySet().iterator();
			while (iterator.hasNext())
			{
				String componentName = (String) iterator.next();
				componentManager.setComponentState(
						uid,
						ComponentName.unflattenFromString(componentName),
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
			}		
		}
		componentManager.blockPackage(blockedApp.packageName);
		final ITaskManager taskManager = ServiceLocator.getTaskManager();
		try
		{
			taskManager.removeTask(uid);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Unlike refreshBlockedComponents, this skips packages no longer installed and kills nothing.
	 */
	public final void reapplyInstalledBlocks()
	{
		HashMap packageUidMap = buildPackageUidMap();
		List blockedApps = blockList.getBlockedApps();
		for (final Iterator iterator = blockedApps.iterator(); iterator.hasNext(); )
		{
			AutostartBlockApp taskInfo = (AutostartBlockApp) iterator.next();
			Integer uid = (Integer) packageUidMap.get(taskInfo.packageName);
			if (uid == null)
			{
				continue;
			}
			componentManager.blockPackage(taskInfo.packageName);

		}
	}
}
