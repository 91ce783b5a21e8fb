/*
 * Ends a pause started by LBEActivity.pauseAutoGC once the foreground package is neither this app
 * nor the package passed in, undoing the tracking that LBEActivity.onStop left in place.
 */
package com.zenralix.security.ui;

import android.text.TextUtils;

import com.zenralix.security.keyguard.EntryKeyguardUnlockActivity;
import com.zenralix.security.service.appmonitor.AppMonitorListener;
import com.zenralix.security.service.appmonitor.AppMonitorService;

final class GcPauseWatcher implements AppMonitorListener {

    GcPauseWatcher(LBEActivity lbeactivity, String s) {
        activity = lbeactivity;
        ignoredPackage = s;
    }

    @Override
    public final void onTopActivityChanged(String top, String s1) {
        if (!TextUtils.equals(activity.getPackageName(), top) && !TextUtils.equals(top, ignoredPackage)) {
            // The watcher removes itself first, so it acts only once for each pause.
            AppMonitorService.getInstance().removeListener(this);
            activity.pauseGc = false;
            BackgroundExitMonitor.removeActivity(activity);
            // With no tracked activities left, the unlock flag is cleared so that
            // LBEActivity.onResume asks for the password again.
            if (BackgroundExitMonitor.activityCount() == 0)
                EntryKeyguardUnlockActivity.unlockResult = false;
        }
    }

    final LBEActivity activity;
    private final String ignoredPackage;
}
