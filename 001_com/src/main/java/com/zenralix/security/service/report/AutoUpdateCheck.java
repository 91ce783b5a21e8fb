/*
 * Requests a virus-pattern update when automatic updating is on and more than the configured
 * number of days has passed since the last request. A period of zero or less disables the check.
 */
package com.zenralix.security.service.report;

import com.zenralix.security.SettingsStore;

final class AutoUpdateCheck implements Runnable {
    final UpdateManager manager;

    AutoUpdateCheck(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        long lastUpgradeTime = SettingsStore.getLong2("last_upgrade_time");
        long currentTime = System.currentTimeMillis();
        int vaild_period = SettingsStore.getInt2("virus_auto_period");
        // The long cast keeps the product from overflowing int: 25 days would be 2,160,000,000 ms,
        // which is above the int maximum.
        if (vaild_period > 0 && currentTime - lastUpgradeTime > 86400000 * ((long) vaild_period) && SettingsStore.getBoolean2("virus_auto_update")) {
            this.manager.requestUpdate(1, this.manager.virusListener);
            // The time is recorded when the request starts, not when it succeeds, so a failed
            // check waits a full period before the next try.
            SettingsStore.setLong("last_upgrade_time", currentTime);
        }
    }
}
