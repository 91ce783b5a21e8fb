package com.zenralix.security.service.optimizer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.zenralix.security.bean.AutostartBlockApp;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.utility.LockedDatabase;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Block list stored in the "task_blacklist" table. Each call opens its own BlockListDatabase on
 * the "optimizer.lock" file and closes it in finally. Writes broadcast block or unblock actions,
 * which AutostartOptimizer's receiver handles.
 */
public final class BlockedAppStore
{
	Context context;
	private File lockFile;
	private BroadcastManager serviceManager;

	public BlockedAppStore(Context context)
	{
		this.context = context;
		lockFile = this.context.getFileStreamPath("optimizer.lock");
		serviceManager = BroadcastManager.getInstance();
	}

	/**
	 * Packages in systemPackages are refused with false.
	 */
	public final boolean addBlockedApp(String packageName, Collection components)
	{
		if (PackageWhitelist.systemPackages.contains(packageName))
		{
			return false;
		}
		PackageManager pm = new PackageManagerWrapper(context);
		AutostartBlockApp taskInfo;
		taskInfo = new AutostartBlockApp(packageName);
		if (components != null)
		{
			// Each component's current enabled setting is saved so that unblocking can restore it.
			Iterator componentIter = components.iterator();
			while (componentIter.hasNext())
			{
				final ComponentName component = (ComponentName) componentIter.next();
				int componentEnabledSetting = pm.getComponentEnabledSetting(component);
				taskInfo.addReceiver(component.flattenToString(), componentEnabledSetting);
			}
		}
		LockedDatabase database = new BlockListDatabase(this, lockFile, true);
		try
		{
			database.getDatabase().replace("task_blacklist", null, taskInfo.toContentValues());
		}
		catch (Exception e)
		{
		}
		finally
		{
			database.close();
		}
		// The block broadcast is sent even when the write above threw.
		serviceManager.send(new Intent("com.zenralix.security.action.autostart_block").putExtra("package", taskInfo));
		return true;
	}

	public final void clearBlockedApps()
	{
		// Read before deleting, because the unblock broadcasts need the saved rows.
		List list = getBlockedApps();
		LockedDatabase database = new BlockListDatabase(this, lockFile, true);
		try
		{
			database.getDatabase().delete("task_blacklist", null, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			database.close();
		}
		Iterator itr = list.iterator();
		while (itr.hasNext())
		{
			final AutostartBlockApp taskInfo = (AutostartBlockApp) itr.next();
			serviceManager.send(new Intent("com.zenralix.security.action.autostart_unblock").putExtra("package", taskInfo));
		}
	}

	public final void removeBlockedApp(String packageName)
	{
		LockedDatabase database = new BlockListDatabase(this, lockFile, true);
		try
		{
			// The row is read first so the unblock broadcast carries its saved component states.
			// No broadcast is sent when the package is not listed.
			final AutostartBlockApp taskInfo = queryBlockedApp(database, packageName);
			if (taskInfo != null)
			{
				database.getDatabase().delete("task_blacklist", AutostartBlockApp.WHERE_NAME,
						new String[] { packageName });
				serviceManager.send(new Intent("com.zenralix.security.action.autostart_unblock")
						.putExtra("package", taskInfo));
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			database.close();
		}
	}

	/**
	 * Returns the first matching row, or null. The caller owns and closes the database.
	 */
	private static AutostartBlockApp queryBlockedApp(LockedDatabase database, String packageName)
	{
		Cursor cursor = database.getDatabase().query("task_blacklist", null, AutostartBlockApp.WHERE_NAME,
				new String[] { packageName }, null, null, null);
		AutostartBlockApp result = null;
		if (cursor.moveToNext())
		{
			result = new AutostartBlockApp(cursor);
		}
		cursor.close();
		return result;
	}

	public final AutostartBlockApp getBlockedApp(String packageName)
	{
		// Opened read-only. Returns null when the package is absent or on error.
		LockedDatabase database = new BlockListDatabase(this, lockFile, false);
		try
		{
			return queryBlockedApp(database, packageName);
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			database.close();
		}
	}

	/**
	 * Empty when the table is empty or unreadable. A failure midway keeps the rows read so far.
	 */
	public final List getBlockedApps()
	{
		List list = new ArrayList();
		LockedDatabase database = new BlockListDatabase(this, lockFile, false);
		try
		{
			Cursor cursor = database.getDatabase().query("task_blacklist", null, null, null, null, null, null);
			while (cursor.moveToNext())
			{
				list.add(new AutostartBlockApp(cursor));
			}
			cursor.close();
		}
		catch (Exception e)
		{
		}
		finally
		{
			database.close();
		}
		return list;
	}
}
