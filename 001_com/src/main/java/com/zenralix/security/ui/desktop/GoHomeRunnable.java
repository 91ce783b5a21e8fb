/*
 * Runnable that starts the launcher component named by the default_home_launcher setting with a
 * HOME intent and ignores any failure to start it. It then moves the redirect activity's task to
 * the back, even when the start failed.
 */
package com.zenralix.security.ui.desktop;

import android.content.ComponentName;
import android.content.Intent;

import com.zenralix.security.SettingsStore;

final class GoHomeRunnable implements Runnable {
	final ServiceRedirectActivity activity;

	GoHomeRunnable(ServiceRedirectActivity serviceredirectactivity) {
		activity = serviceredirectactivity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addFlags(0x10000000);
		intent.addFlags(0x200000);
		intent.addCategory("android.intent.category.HOME");
		intent.setComponent(ComponentName.unflattenFromString(SettingsStore.getString2("default_home_launcher")));
		try {
			activity.startActivity(intent);
		} catch (Exception exception) {
		}
		activity.moveTaskToBack(true);
	}
}
