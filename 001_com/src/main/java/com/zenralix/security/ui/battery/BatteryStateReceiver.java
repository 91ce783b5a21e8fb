/*
 * Keeps the battery screen in step with battery broadcasts and with direct calls from
 * MainLoaderCallbacks. Each event yields a plug state and a level, and the level bar is animated
 * toward the new level. BatteryUtils.computeDelayMillis then decides between showing a ready-made
 * time and starting a BatteryEstimateTask thread to compute one. Events are ignored until the
 * activity has a battery config.
 */
package com.zenralix.security.ui.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.zenralix.security.service.battery.util.BatteryUtils;

final class BatteryStateReceiver extends BroadcastReceiver {
    final BatteryMainActivity activity;

    BatteryStateReceiver(BatteryMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // MainLoaderCallbacks sets batteryInfo when it loads the config and clears it on a loader
        // reset.
        if (this.activity.batteryInfo != null) {
            int plugged;
            int level;
            if (!Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())
                    && !Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    return;
                }
                plugged = intent.getIntExtra("plugged", 0);
                level = BatteryUtils.getBatteryLevel(intent);
            } else {
                if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                    BatteryMainActivity.hideChargingIcon(this.activity);
                }

                // Power connect and disconnect intents carry no level, so the current values come
                // from the sticky battery-changed intent. Calling registerReceiver with a null
                // receiver returns that intent without registering anything.
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                Intent sticky = context.registerReceiver((BroadcastReceiver)null, filter);
                plugged = sticky.getIntExtra("plugged", 0);
                level = BatteryUtils.getBatteryLevel(sticky);
            }

            // Only a changed level restarts the animation. Clearing it first lets the new range
            // start from the bar's current progress.
            int shownLevel = this.activity.progressBar.getProgress();
            if (shownLevel != level) {
                this.activity.progressBar.clearAnimation();
                this.activity.progressController.setRange(this.activity.progressBar.getProgress(), level);
                this.activity.progressBar.startAnimation(this.activity.progressController);
            }

            float remaining = BatteryUtils.computeDelayMillis(plugged, this.activity.batteryInfo.getFullTime(), level,
                    this.activity.batteryInfo.getCapacity());
            if (remaining > 0.0F) {
                int textId;
                if (BatteryUtils.isValidMode(plugged)) {
                    BatteryMainActivity.startChargingAnimation(this.activity);
                }

                // Values from 1.2E6 upwards carry an offset that selects a different status text.
                float shown;
                TextView status;
                // For example, remaining 3,900,000 at level 50 takes the last branch and shows
                // 2,700,000 ms, which is 0 hours and 45 minutes. A remaining of 900,000 takes the
                // first branch and shows 0 hours and 15 minutes.
                if (remaining < 1.2E6F) {
                    status = this.activity.statusText;
                    textId = 2131231161;
                    status.setText(textId);
                    shown = remaining;
                } else if (level >= 90) {
                    status = this.activity.statusText;
                    textId = 2131231160;
                    status.setText(textId);
                    shown = remaining - 1.2E6F;
                } else {
                    status = this.activity.statusText;
                    textId = 2131231159;
                    status.setText(textId);
                    shown = remaining - 1.2E6F;
                }

                // Split the same way as in BatteryEstimateTask: whole hours, then the leftover
                // milliseconds shown as whole minutes.
                long millis = (long) Math.floor(shown);
                long hours = millis / 3600000L;
                long rest = millis - 3600000L * hours;
                TextView hoursText = this.activity.levelText;
                String hoursValue = Long.toString(hours);
                hoursText.setText(hoursValue);
                this.activity.timeText.setText(Long.toString(rest / 60000L));
            } else {
                // A zero or negative remaining means there is no ready time, so the estimate is
                // computed on a background thread and posted back later.
                BatteryMainActivity.hideChargingIcon(this.activity);
                this.activity.statusText.setText(2131231164);
                Thread estimator = new Thread(new BatteryEstimateTask(this, level));
                estimator.start();
            }
        }
    }
}
