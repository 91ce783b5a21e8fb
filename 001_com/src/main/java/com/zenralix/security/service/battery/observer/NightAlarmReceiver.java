/*
 * Handles night-mode alarm broadcasts by their action string, passing the intent's data URI to
 * BatterySaveManager. The night enter and night delay actions both call postRuleUpdate, night exit
 * calls postRuleEnable, and any other action only takes the wake lock. Exceptions from the posts
 * are swallowed.
 */
package com.zenralix.security.service.battery.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.zenralix.security.service.battery.BatterySaveManager;

public class NightAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TempAlarmReceiver");
        // The timed acquire releases the partial wake lock by itself after 6000 ms, keeping the
        // CPU awake while the post is handed off without any explicit release.
        wakeLock.acquire(6000);

        final String action = intent.getAction();
        if ("com.zenralix.security.intent.night_enter".equals(action)) {
            Uri id = intent.getData();
            try {
                BatterySaveManager.getInstance().postRuleUpdate(id);
            } catch (final Exception e) {
                // empty
            }
        } else if ("com.zenralix.security.intent.night_delay".equals(action)) {
            Uri id = intent.getData();
            try {
                BatterySaveManager.getInstance().postRuleUpdate(id);
            } catch (final Exception e) {
                // empty
            }
        } else if ("com.zenralix.security.intent.night_exit".equals(action)) {
            Uri id = intent.getData();
            try {
                BatterySaveManager.getInstance().postRuleEnable(id);
            } catch (final Exception e) {
                // empty
            }

        }
    }
}
