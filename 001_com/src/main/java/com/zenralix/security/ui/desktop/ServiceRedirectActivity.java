/*
 * Routes a home or search long-press launch either to the desktop float window or on to a real
 * home launcher. The first intent, while no firstboot sticky broadcast exists, always goes home
 * and sends that broadcast. Later, a second intent that arrives while the 300 ms message is queued
 * cancels it and is handled at once. A lone intent is left to RedirectHandler's delayed message.
 * home_launch_task_manager_mode decides which action each case maps to.
 */
package com.zenralix.security.ui.desktop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.LinkedHashSet;
import java.util.List;

public class ServiceRedirectActivity extends Activity
{
	private Handler handler = new RedirectHandler(this);
	private ActivityManager activityManager;

	/**
	 * Opens the float window in a new task with launch-from value 2, then sends this activity's
	 * task to the back.
	 */
	private void launchFloatWindow()
	{
		Intent intent = new Intent(LBEApplication.getInstance(), DesktopFloatWindowActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("com.zenralix.security.extra_launch_from", 2);
		startActivity(intent);
		moveTaskToBack(true);
	}

	/**
	 * A null intent is replaced with a fresh HOME intent; in both cases its component is then set
	 * to a concrete launcher other than this app.
	 */
	private void redirectToHome(Intent intent, boolean dismissFloatWindow)
	{
		if (intent == null)
		{
			intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}

		String storedLauncher = SettingsStore.getString2("default_home_launcher");
		ComponentName defaultHomeLauncher = storedLauncher == null ? null : ComponentName
			.unflattenFromString(storedLauncher);
		Intent launcherIntent = new Intent();
		launcherIntent.addCategory(Intent.CATEGORY_HOME);
		launcherIntent.setAction(Intent.ACTION_MAIN);
		LinkedHashSet<ComponentName> components = new LinkedHashSet<ComponentName>();
		// This app's own activities are skipped; LinkedHashSet keeps query order and drops
		// duplicates.
		for (ResolveInfo info : (java.util.List<ResolveInfo>) new PackageManagerWrapper(LBEApplication.getInstance()).queryIntentActivities(launcherIntent, 0))
		{
			if (LBEApplication.packageName.equals(info.activityInfo.packageName))
				continue;
			components.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		}

		// The stored launcher wins if it is still found; otherwise the first other launcher is
		// used; if there is none, nothing is started.
		if (components.contains(defaultHomeLauncher))
		{
			// 如果DEFAULT_HOME_LAUNCHER存在于解析出的Launchers
			intent.setComponent(defaultHomeLauncher);
		} else if (components.size() > 0)
		{
			// 此时DEFAULT_HOME_LAUNCHER不可用，并且解析出的Launchers非空
			intent.setComponent(components.iterator().next());
		} else
			return;

		boolean running = false;

		// Index 1 is the task just below the top one; if it belongs to the stored launcher's
		// package, that launcher counts as running.
		List<RunningTaskInfo> taskInfos = activityManager.getRunningTasks(2);
		if (taskInfos != null && taskInfos.size() > 1)
		{
			ComponentName topTaskCN = taskInfos.get(1).topActivity;

			if (defaultHomeLauncher != null && defaultHomeLauncher.getPackageName().equals(topTaskCN.getPackageName()))
				running = true;
		}

		try
		{
			startActivity(intent);
		} catch (Exception e)
		{
		}
		// With no running launcher, this task is pushed back; with one, and when asked,
		// GoHomeRunnable is posted 50 ms later instead.
		if (running == false)
			moveTaskToBack(true);
		else if (dismissFloatWindow)
			handler.postDelayed(new GoHomeRunnable(ServiceRedirectActivity.this), 50);
	}

	/**
	 * Example: mode 1 with redirect true goes home, while mode 0 with the same call opens the
	 * float window.
	 */
	void handleLaunch(boolean redirect, Intent intent)
	{
		// Only mode 1 keeps the meaning of the flag; any other mode inverts it
		int mode = SettingsStore.getInt2("home_launch_task_manager_mode");
		if (mode != 1)
			redirect = !redirect;

		if (redirect)
			redirectToHome(intent, true);
		else
			launchFloatWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		
		// onCreate reuses onNewIntent, so the first launch and later launches share one path.
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		try
		{
			// Launches carrying the guide extra only push the task back and do nothing else.
			if (intent.hasExtra("com.zenralix.security.START_FROM_GUIDE"))
			{
				moveTaskToBack(true);
				return;
			}

			if (Intent.ACTION_SEARCH_LONG_PRESS.equals(intent.getAction()))
			{
				launchFloatWindow();
				return;
			}

			// registerReceiver with a null receiver returns the current sticky intent; null means
			// no firstboot broadcast exists yet, so this launch sends it and goes straight home.
			if (registerReceiver(null, new IntentFilter("com.zenralix.security.intent.firstboot")) == null)
			{
				sendStickyBroadcast(new Intent("com.zenralix.security.intent.firstboot"));
				redirectToHome(intent, true);
			} else if (handler.hasMessages(0))
			{
				// A second intent while message 0 is queued cancels it and is handled now with
				// redirect true; otherwise message 0, carrying the intent, is queued for 300 ms.
				handler.removeCallbacksAndMessages(null);
				handleLaunch(true, intent);
			} else
				handler.sendMessageDelayed(handler.obtainMessage(0, intent), 300);
		} catch (Exception e)
		{
			// Any failure falls back to going home without asking for the float window to be
			// dismissed.
			redirectToHome(intent, false);
		}
	}
}
