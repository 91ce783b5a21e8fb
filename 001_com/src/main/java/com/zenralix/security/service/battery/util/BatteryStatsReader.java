package com.zenralix.security.service.battery.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.Map;

/**
 * Reads how much each app was used, from the usage statistics the system keeps (foreground time
 * per package, summed per uid). which selects the period: 0 since the last day.
 */
public final class BatteryStatsReader {
    private final Context context;

    public BatteryStatsReader(Context context) {
        this.context = context;
    }

    public final BatteryStatsResult readStats(int which) {
        BatteryStatsResult result = new BatteryStatsResult();
        try {
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(now - 86400000L, now);
            for (UsageStats usage : stats.values()) {
                try {
                    int uid = context.getPackageManager().getApplicationInfo(usage.getPackageName(), 0).uid;
                    Long total = result.uidUsage.get(uid);
                    result.uidUsage.put(uid, (total == null ? 0L : total) + usage.getTotalTimeInForeground());
                } catch (Exception e) {
                    // package gone: skipped
                }
            }
        } catch (Exception e) {
            // no usage access: nothing is reported
        }
        return result;
    }
}
