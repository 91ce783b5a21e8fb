/*
 * Computes a remaining-time estimate off the UI thread for BatteryStateReceiver, then passes the
 * hours and leftover milliseconds to BatteryEstimateUiUpdate through runOnUiThread.
 */
package com.zenralix.security.ui.battery;

import com.zenralix.security.service.battery.util.BatteryEstimator;
import com.zenralix.security.service.battery.util.BatteryUtils;

final class BatteryEstimateTask implements Runnable {
    final BatteryStateReceiver receiver;
    private final int level;

    BatteryEstimateTask(BatteryStateReceiver receiver, int level) {
        this.receiver = receiver;
        this.level = level;
    }

    @Override
    public final void run() {
        try {
            // The power info is fetched once and cached on the activity, so later runs reuse it.
            if (this.receiver.activity.batteryStats == null) {
                BatteryMainActivity mainActivity = this.receiver.activity;
                BatteryEstimator estimator = new BatteryEstimator(this.receiver.activity);
                mainActivity.batteryStats = estimator.getPowerInfo();
            }

            double estimate = BatteryUtils.estimateUsageTime(this.level, this.receiver.activity.batteryInfo.getCapacity(),
                    this.receiver.activity.batteryStats);
            // The estimate is in milliseconds. For example, 5,400,000 gives 1 hour and a remainder
            // of 1,800,000, which is shown later as 30 minutes.
            long millis = (long) Math.floor(estimate);
            long hours = millis / 3600000L;
            this.receiver.activity.runOnUiThread(new BatteryEstimateUiUpdate(this, hours, millis - 3600000L * hours));
        } catch (Exception e) {
            return;
        }
    }
}
