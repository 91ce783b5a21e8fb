package com.zenralix.security.service.battery.util;

import java.util.HashMap;
import java.util.Map;

/** Battery use per app uid, as time in the foreground (ms). */
public final class BatteryStatsResult {
    public final Map<Integer, Long> uidUsage = new HashMap<Integer, Long>();
}
