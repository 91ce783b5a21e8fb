/*
 * Runs a floating shortcut layer in the service process. It reads the shortcut settings, places
 * the layer, and decides whether the layer shows all the time or only while a home launcher is in
 * front. Setting changes, top-activity reports from the app monitor and screen broadcasts all
 * reach the layer as messages to a DesktopHandler on the main looper, so showing, hiding and RAM
 * polling happen on one thread. The map of home-launcher packages is built once in the constructor
 * and read under its own lock. Nothing is shown until start() runs reload() for the first time.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.SettingEntry;
import com.zenralix.security.SettingListener;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.appmonitor.AppMonitorListener;
import com.zenralix.security.service.appmonitor.AppMonitorService;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DesktopFloatManager implements SettingListener,
		AppMonitorListener {

	/**
	 * Returns null outside the service process, where SecurityService starts it. Elsewhere the
	 * instance is never created.
	 */
	public static DesktopFloatManager getInstance() {
		// Locking on the class stops two first callers from each building an instance.
		synchronized (com.zenralix.security.ui.desktop.DesktopFloatManager.class) {
			if (LBEApplication.isServiceProcess() && instance == null)
				instance = new DesktopFloatManager(LBEApplication.getInstance());
			return instance;
		}
	}

	private DesktopFloatManager(Context context) {
		started = false;
		justShowWhenDesktop = true;
		enabled = true;
		packageUids = new HashMap();
		// Messages are handled on the main looper, whichever thread calls into the manager.
		handler = new DesktopHandler(this, LBEApplication.getInstance().getMainLooper());
		this.context = context;
		floatLayer = DesktopFloatLayer.getIntance(context);
		// A drag saves the new position in dp through the settings store, and a click opens the
		// float window activity.
		floatLayer
				.setOnFloatLayerDragListener(new FloatLayerDragHandler(this));
		floatLayer.setOnClickedListener(new ShortcutClickListener(this));
		synchronized (packageUids) {
			packageUids.putAll(queryHomeApps());
		}
		SettingsStore.addListener(this);
	}

	/**
	 * Converts dp to whole pixels and drops the fraction: 40 dp at density 2.75 gives 110 px, and
	 * 41 dp gives 112 px.
	 */
	private int dpToPx(float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	final void reload() {
		// Tearing down first lets reload() run many times. The old monitor, any pending show, hide
		// and poll messages, and the package receiver are released before the new settings are
		// applied.
		if (appMonitor != null) {
			appMonitor.stopMonitor();
			appMonitor = null;
			handler.removeMessages(2000);
			handler.removeMessages(2001);
			handler.removeMessages(2004);
			unregisterPackageReceiver();
		}
		enabled = SettingsStore.getBoolean2("shortcut_entry_enable");
		justShowWhenDesktop = SettingsStore
				.getBoolean2("shortcut_entry_just_show_when_desktop");
		if (enabled) {
			registerScreenReceiver();
			// Positions are stored in dp and scaled here, so a saved 40 at density 2 places the
			// layer at 80 px.
			float x = dpToPx(SettingsStore
					.getFloat2("shortcut_entry_position_x"));
			float y = dpToPx(SettingsStore
					.getFloat2("shortcut_entry_position_y"));
			floatLayer.updatePosition(x, y);
			// Desktop-only mode starts hidden and waits for the app monitor to report a home app
			// in front; otherwise the layer is shown at once.
			if (justShowWhenDesktop) {
				handler.sendEmptyMessage(2006);
				appMonitor = new AppMonitorService(context, this);
				appMonitor.startMonitor();
				registerPackageReceiver();
			} else {
				handler.sendEmptyMessage(2005);
			}
		} else {
			// When disabled, screen events stop being observed and the layer is hidden.
			unregisterScreenReceiver();
			handler.sendEmptyMessage(2006);
		}
	}

	private void registerScreenReceiver() {
		synchronized (this) {
			if (screenReceiver == null) {
				screenReceiver = new ScreenStateReceiver(this);
				IntentFilter intentfilter = new IntentFilter(
						"android.intent.action.SCREEN_ON");
				intentfilter.addAction("android.intent.action.SCREEN_OFF");
				context.registerReceiver(screenReceiver, intentfilter);
			}
		}
	}

	private void unregisterScreenReceiver() {
		synchronized (this) {
			if (screenReceiver != null) {
				context.unregisterReceiver(screenReceiver);
				screenReceiver = null;
			}
		}
	}

	private void unregisterPackageReceiver() {
		synchronized (this) {
			if (packageReceiver != null) {
				context.unregisterReceiver(packageReceiver);
				packageReceiver = null;
			}
		}
	}

	private void registerPackageReceiver() {
		synchronized (this) {
			if (packageReceiver == null) {
				packageReceiver = new PackageChangeReceiver(this);
				IntentFilter intentfilter = new IntentFilter(
						"android.intent.action.PACKAGE_ADDED");
				intentfilter.addAction("android.intent.action.PACKAGE_REMOVED");
				intentfilter.addDataScheme("package");
				context.registerReceiver(packageReceiver, intentfilter);
			}
		}
	}

	// Maps the package names of the other installed home launchers to their uids.
	final HashMap queryHomeApps() {
		HashMap hashmap = new HashMap();
		PackageManager packagemanager = new PackageManagerWrapper(context);
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		List list = packagemanager.queryIntentActivities(intent, 0x10000);
		String s = context.getApplicationInfo().packageName;
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			ResolveInfo resolveinfo = (ResolveInfo) iterator.next();
			String s1 = resolveinfo.activityInfo.packageName;
			// This app's own package is skipped, so its own home activity never counts as a
			// desktop.
			if (!s.equals(s1))
				hashmap.put(s1,
						((Object) (resolveinfo.activityInfo.applicationInfo.uid)));
		} while (true);
		return hashmap;
	}

	@Override
	public final void onSettingChanged(SettingEntry settingentry) {
		// The fields are updated at once, but the handler then calls reload(), which reads both
		// settings again on the main thread.
		if (settingentry.matchesKey("shortcut_entry_enable")) {
			enabled = SettingsStore.getBoolean2("shortcut_entry_enable");
			handler.sendEmptyMessage(2002);
		} else if (settingentry
				.matchesKey("shortcut_entry_just_show_when_desktop")) {
			justShowWhenDesktop = SettingsStore
					.getBoolean2("shortcut_entry_just_show_when_desktop");
			handler.sendEmptyMessage(2003);
		}
	}

	@Override
	public final void onTopActivityChanged(String packageName, String clsName) {
		synchronized (packageUids) {
			// An app in the home map posts 2000 and any other app posts 2001; the handler decides
			// whether that means show or hide.
			if (packageUids.containsKey(packageName))
				handler.sendEmptyMessage(2000);
			else
				handler.sendEmptyMessage(2001);
		}
	}

	public final void start() {
		// Only the first call runs reload(); later setting changes arrive through
		// onSettingChanged.
		if (!started) {
			started = true;
			reload();
		}
	}

	private static DesktopFloatManager instance = null;
	Context context;
	DesktopFloatLayer floatLayer;
	/**
	 * Non-null only while top-activity tracking runs; the screen receiver also stops and recreates
	 * it.
	 */
	AppMonitorService appMonitor;
	/**
	 * The last RAM percentage pushed to the layer, starting at 0. It is used to skip unchanged
	 * readings and to choose between animating and setting the value.
	 */
	int lastPercent;
	private ScreenStateReceiver screenReceiver;
	private PackageChangeReceiver packageReceiver;
	private boolean started;
	boolean justShowWhenDesktop;
	boolean enabled;
	HashMap packageUids;
	Handler handler;
}
