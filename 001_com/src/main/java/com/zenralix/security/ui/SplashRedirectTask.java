/*
 * Routes the splash screen by the stored guide state: 2 or 3 opens HomeActivity, 1 opens
 * GuideActivity with goto_settings_only set, and 0 opens GuideActivity plainly. Any other value
 * starts nothing, and the splash activity finishes in every case, including on an exception.
 */
package com.zenralix.security.ui;

import android.content.Intent;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.desktop.GuideActivity;
import com.zenralix.security.ui.home.HomeActivity;

final class SplashRedirectTask implements Runnable {
	final SplashActivity activity;

	SplashRedirectTask(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public final void run() {
		try {
			int state = SettingsStore.getInt2("guide_status_51");
			if (state == 2 || state == 3) {
				activity.startActivity(new Intent(activity, HomeActivity.class));
			} else if (state == 1) {
				activity.startActivity(new Intent(activity, GuideActivity.class).putExtra("goto_settings_only", true));
			} else if (state == 0) {
				activity.startActivity(new Intent(activity, GuideActivity.class));
			}
			activity.finish();
		} catch (Exception e) {
			activity.finish();
		}
	}

}
