/*
 * Reports and changes which activities answer the Home intent and the long-press Search intent,
 * and guides the user toward making this app's own handlers the defaults. refresh() fills the
 * shared KeyBindingState with the other installed handlers, the current default and whether a
 * preferred choice is set, plus a few shortcut settings. The setup and reset methods read that
 * state, enable or disable this app's handler components and show dialogs. setupHomeKey and
 * setupSearchKey act on the defaults that refresh() recorded, so refresh() must run first; the
 * constructor does one full refresh.
 */
package com.zenralix.security.ui.desktop;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeKeyManager {

	public HomeKeyManager(Context context) {
		this.context = context;
		this.packageManager = this.context.getPackageManager();
		settings = new KeyBindingState();
		// Both handler components live in this app's package and take their names from it; a
		// package p gives p.ShortcutHomeKeyEvent.
		homeKeyComponent = new ComponentName(this.context.getPackageName(), 
			(new StringBuilder(String.valueOf(this.context.getPackageName()))).append(".ShortcutHomeKeyEvent").toString());
		searchKeyComponent = new ComponentName(this.context.getPackageName(), 
			(new StringBuilder(String.valueOf(this.context.getPackageName()))).append(".SearchKeyLongEvent").toString());
		refresh(true, true, true, true);
	}

	/**
	 * Uses the same layout as showDefaultHomeDialog; only the image, the message and the button
	 * action differ. Here the button is bound to the prepared Home or Search intent.
	 */
	private void showHomeGuideDialog(Intent intent) {
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		View view = layoutinflater.inflate(2130903094, null);
		ImageView imageview = (ImageView) view.findViewById(2131558663);
		TextView textview = (TextView) view.findViewById(2131558664);
		imageview.setImageResource(2130837774);
		textview.setText(context.getString(2131231313));
		(new DialogBuilder(context)).setTitle(2131231311).setIcon(0).setCustomView(view)
				.setPositiveButton(0x104000a, new StartIntentClickListener(this, intent)).create().show();
	}

	/**
	 * The button acts on the given package name; callers pass the package of the current default
	 * Home or Search handler.
	 */
	private void showDefaultHomeDialog(String s) {
		LayoutInflater layoutinflater = LayoutInflater.from(context);
		View view = layoutinflater.inflate(2130903094, null);
		ImageView imageview = (ImageView) view.findViewById(2131558663);
		TextView textview = (TextView) view.findViewById(2131558664);
		imageview.setImageResource(2130837775);
		textview.setText(context.getString(2131231314));
		(new DialogBuilder(context)).setTitle(2131231311).setIcon(0).setCustomView(view)
				.setPositiveButton(0x104000a, new StringActionClickListener(this, s)).create().show();
	}

	/**
	 * States 2 and 3 are the disabled and user-disabled settings, so the default state 0 and the
	 * enabled state 1 both count as enabled.
	 */
	private boolean isComponentEnabled(ComponentName componentname) {
		int i = packageManager.getComponentEnabledSetting(componentname);
		return i != 2 && i != 3;
	}

	private void loadSearchLaunchers() {
		// Everything is reset first so that a stale default from an earlier call cannot survive
		// when nothing resolves.
		settings.searchLaunchers.clear();
		settings.defaultSearchLauncher = null;
		settings.searchIsSelf = false;
		settings.searchPreferredSet = false;
		Intent intent = (new Intent()).setAction("android.intent.action.SEARCH_LONG_PRESS");
		ComponentName componentname;
		for (Iterator iterator = packageManager.queryIntentActivities(intent, 0).iterator(); iterator.hasNext();) {
			ResolveInfo resolveinfo1 = (ResolveInfo) iterator.next();
			if (resolveinfo1.activityInfo != null) {
				try {
					// This app's own handlers are left out. The label is the owning application's
					// label, and any lookup failure skips that entry.
					if (!resolveinfo1.activityInfo.packageName.equals(context.getPackageName())) {
						componentname = new ComponentName(
							resolveinfo1.activityInfo.packageName, 
							resolveinfo1.activityInfo.name);
						CharSequence charsequence = packageManager.getApplicationInfo(
							resolveinfo1.activityInfo.packageName, 0)
							.loadLabel(packageManager);
						settings.searchLaunchers.put(componentname, charsequence);
					}
				} catch (Exception e) {
				}
			}
		
		}

		// The resolved activity is the current single answer. A listed handler becomes the
		// default, this app sets searchIsSelf, and any other result leaves no default.
		ResolveInfo resolveinfo = packageManager.resolveActivity(intent, 0);
		if (resolveinfo != null && resolveinfo.activityInfo != null) {
			componentname = new ComponentName(resolveinfo.activityInfo.packageName, resolveinfo.activityInfo.name);
			if (settings.searchLaunchers.containsKey(componentname)) {
				settings.searchIsSelf = false;
				settings.defaultSearchLauncher = componentname;
			} else if (resolveinfo.activityInfo.packageName.equals(context.getPackageName())) {
				settings.searchIsSelf = true;
				settings.defaultSearchLauncher = null;
			} else {
				settings.searchIsSelf = false;
			}
		}
		// Preferred is false only when a default exists but is not among its package's preferred
		// activities. With no default, or with this app as default, it reads true.
		if (settings.defaultSearchLauncher != null) {
			ArrayList arraylist = new ArrayList();
			ArrayList arraylist1 = new ArrayList();
			packageManager.getPreferredActivities(arraylist, arraylist1, settings.defaultSearchLauncher.getPackageName());
			if (!arraylist1.contains(settings.defaultSearchLauncher)) {
				settings.searchPreferredSet = false;
				return;
			}
		}
		settings.searchPreferredSet = true;
	}
	
	public final KeyBindingState getState() {
		return settings;
	}
	
	/**
	 * Each flag reloads one group: the Home launchers, the Search handlers, the notification
	 * shortcut setting, and the two shortcut-entry settings.
	 */
	public final void refresh(
		boolean flag1, 
		boolean flag2, 
		boolean flag3, 
		boolean flag4) {
			if (flag1) {
				settings.homeLaunchers.clear();
				settings.defaultHomeLauncher = null;
				settings.homeIsSelf = false;
				settings.homePreferredSet = false;
				Intent intent = (new Intent())
					.addCategory("android.intent.category.HOME");
				intent.setAction("android.intent.action.MAIN");
				for (Iterator iterator = packageManager
						.queryIntentActivities(intent, 0).iterator(); iterator
						.hasNext();) {
					ResolveInfo resolveinfo1 = (ResolveInfo) iterator.next();
					if (resolveinfo1.activityInfo != null) {
						try {
							if (!resolveinfo1.activityInfo.packageName
									.equals(context.getPackageName())) {
								ComponentName componentname = new ComponentName(
										resolveinfo1.activityInfo.packageName,
										resolveinfo1.activityInfo.name);
								CharSequence charsequence = packageManager
										.getApplicationInfo(
												resolveinfo1.activityInfo.packageName,
												0).loadLabel(packageManager);
								settings.homeLaunchers.put(componentname, charsequence);
							}
						} catch (Exception exception) {
						}
					}
				}

				ResolveInfo resolveinfo = packageManager.resolveActivity(intent,
						0);
				if (resolveinfo != null && resolveinfo.activityInfo != null) {
					ComponentName componentname1 = new ComponentName(
							resolveinfo.activityInfo.packageName,
							resolveinfo.activityInfo.name);
					if (settings.homeLaunchers.containsKey(componentname1)) {
						settings.homeIsSelf = false;
						settings.defaultHomeLauncher = componentname1;
					} else if (resolveinfo.activityInfo.packageName
							.equals(context.getPackageName())) {
						// When this app holds Home, the launcher saved by setupHomeKey becomes the
						// default again, but only if it is still listed. A missing or malformed
						// saved value is either caught or fails the lookup, which leaves no
						// default.
						settings.homeIsSelf = true;
						try {
							String s = SettingsStore
									.getString2("default_home_launcher");
							ComponentName componentname2 = ComponentName
									.unflattenFromString(s);
							if (settings.homeLaunchers.containsKey(componentname2))
								settings.defaultHomeLauncher = componentname2;
						} catch (Exception exception1) {
						}
					} else {
						settings.homeIsSelf = false;
					}
				}
				// A stored 1 maps to mode 0 and any other value maps to mode 1;
				// TaskManagerModeListener stores the choice plus one.
				if (SettingsStore.getInt2("home_launch_task_manager_mode") == 1)
					settings.taskManagerMode = 0;
				else
					settings.taskManagerMode = 1;
				boolean preferredSet = true;
				// The preferred check is skipped when the default was restored while this app
				// holds Home. The flag is false whenever no other launcher exists.
				if (settings.defaultHomeLauncher != null && !settings.homeIsSelf) {
					ArrayList arraylist = new ArrayList();
					ArrayList arraylist1 = new ArrayList();
					packageManager.getPreferredActivities(arraylist, arraylist1,
							settings.defaultHomeLauncher.getPackageName());
					preferredSet = arraylist1.contains(settings.defaultHomeLauncher);
				}
				settings.homePreferredSet = preferredSet && settings.homeLaunchers.size() > 0;
			}
			if (flag2)
				loadSearchLaunchers();
			if (flag3)
				settings.notificationToShortcut = SettingsStore
						.getBoolean2("notification_to_shortcut");
			if (flag4) {
				settings.shortcutEntryEnabled = SettingsStore
						.getBoolean2("shortcut_entry_enable");
				settings.justShowWhenDesktop = SettingsStore
						.getBoolean2("shortcut_entry_just_show_when_desktop");
			}
		}

	/**
	 * Returns a pair: {0,0} when this app already handles Home, {1,1} after the default-launcher
	 * dialog, {1,2} after the guide dialog, and {-1,0} once attempts run out. With a known default
	 * only attempt 0 shows a dialog; without one, attempts 0 and 1 do.
	 */
	public final int[] setupHomeKey(int attempt) {
		Intent intent = (new Intent())
				.addCategory("android.intent.category.HOME");
		intent.setAction("android.intent.action.MAIN");
		ResolveInfo resolveinfo = packageManager.resolveActivity(intent, 0);
		if (resolveinfo == null || resolveinfo.activityInfo == null
				|| !resolveinfo.activityInfo.packageName.equals(context
						.getPackageName())) {
			// The flags 1 and 1 mean ENABLED and DONT_KILL_APP. The component has to be enabled
			// before it can be offered as a home handler.
			// enabled here when it is still disabled
			if (!isComponentEnabled(homeKeyComponent))
				packageManager.setComponentEnabledSetting(
					homeKeyComponent, 
					1, 
					1);
			if (settings.defaultHomeLauncher != null) {
				if (attempt <= 0) {
					// Saving the current default lets refresh() restore it later, once this app
					// has taken over Home.
					SettingsStore.setString(
						"default_home_launcher",
						settings.defaultHomeLauncher.flattenToString());
					showDefaultHomeDialog(settings.defaultHomeLauncher.getPackageName());
					return (new int[] { 1, 1 });
				} else {
					return (new int[] { -1, 0 });
				}
			} else if (attempt < 2) {
				// The new-task flag is needed because the context may not be an activity; the
				// extra tags the launch as coming from the guide.
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setFlags(0x10000000);
				intent.putExtra("com.zenralix.security.START_FROM_GUIDE", 1);
				showHomeGuideDialog(intent);
				return (new int[] { 1, 2 });
			} else {
				return (new int[] { -1, 0 });
			}
		} else {
			return (new int[] { 0, 0 });
		}
	}

	/**
	 * Clears this app's preferred-activity choices only when it is the Home default or nothing
	 * resolves; it always returns 0.
	 */
	public final int resetHomeKey() {
		Intent intent = (new Intent())
				.addCategory("android.intent.category.HOME");
		intent.setAction("android.intent.action.MAIN");
		ResolveInfo resolveinfo = packageManager.resolveActivity(intent, 0);
		if (resolveinfo == null || resolveinfo.activityInfo == null
				|| resolveinfo.activityInfo.packageName.equals(context
						.getPackageName())) {
			packageManager.clearPackagePreferredActivities(context
					.getPackageName());
		}

		return 0;
	}

	/**
	 * Works like setupHomeKey for long-press Search and returns the same pairs, but saves no
	 * default.
	 */
	public final int[] setupSearchKey(int attempt) {
		Intent intent = (new Intent())
				.setAction("android.intent.action.SEARCH_LONG_PRESS");
		ResolveInfo resolveinfo = packageManager.resolveActivity(intent, 0);
		if (resolveinfo == null || resolveinfo.activityInfo == null
				|| !resolveinfo.activityInfo.packageName.equals(context
						.getPackageName())) {
			// enabled here when it is still disabled
			if (!isComponentEnabled(searchKeyComponent))
				packageManager.setComponentEnabledSetting(
					searchKeyComponent, 
					1, 
					1);
			if (settings.defaultSearchLauncher != null) {
				if (attempt <= 0) {
					showDefaultHomeDialog(settings.defaultSearchLauncher.getPackageName());
					return (new int[] { 1, 1 });
				} else {
					return (new int[] { -1, 0 });
				}
			} else if (attempt < 2) {
				intent.addCategory("android.intent.category.DEFAULT");
				intent.setFlags(0x10000000);
				intent.putExtra("com.zenralix.security.START_FROM_GUIDE", 1);
				showHomeGuideDialog(intent);
				return (new int[] { 1, 2 });
			} else {
				return (new int[] { -1, 0 });
			}
		} else {
			return (new int[] { 0, 0 });
		}
	}

	public final int resetSearchKey() {
		Intent intent = (new Intent())
				.setAction("android.intent.action.SEARCH_LONG_PRESS");
		ResolveInfo resolveinfo = packageManager.resolveActivity(intent, 0);
		// Disables this app's Search component, state 2, only when it holds the Search default or
		// nothing resolves.
		if (resolveinfo == null || resolveinfo.activityInfo == null
				|| resolveinfo.activityInfo.packageName.equals(context
						.getPackageName()))
			packageManager.setComponentEnabledSetting(
				searchKeyComponent,
				2,
				1);
		return 0;
	}

	public final void showTaskManagerModeDialog() {
		(new DialogBuilder(context))
				.setTitle(context
					.getString(2131231289))
				.setSingleChoiceItems(settings.taskManagerMode, 
					new TaskManagerModeListener(this))
				.setCancelable(true).create().show();
	}

	public final void showLauncherChooser() {
		// Labels follow the map's iteration order and the default is found by its label. If two
		// launchers share an app label, the first one is chosen; with no default or no match the
		// index is -1.
		CharSequence acharsequence[] = settings.homeLaunchers
			.values().toArray(new CharSequence[0]);
		Object obj = settings.homeLaunchers
			.get(settings.defaultHomeLauncher);
		int i = 0;
		do {
			if (i >= acharsequence.length) {
				i = -1;
				break;
			}
			if (acharsequence[i].equals(obj))
				break;
			i++;
		} while (true);
		(new DialogBuilder(context))
				.setTitle(context.getResources().getString(2131231321))
				.setSingleChoiceItems(acharsequence, i,
						new HomeLauncherClickListener(this, acharsequence))
				.setCancelable(true).create().show();
	}

	private ComponentName searchKeyComponent;
	Context context;
	/**
	 * Shared with the listeners in this package, which write choices into it directly.
	 */
	KeyBindingState settings;
	private PackageManager packageManager;
	private ComponentName homeKeyComponent;
}
