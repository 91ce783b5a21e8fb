package com.zenralix.security.service.battery.data;

/**
 * The event that matched a trigger, kept until its delay expires: the event code, the level
 * that came with it, the plug state and the package of an app launch.
 */
public final class BatteryLimitRange {
    public final int eventType;
    public final int value;
    public final int state;
    public final String packageName;

    public BatteryLimitRange(int eventType, int value, int state, String packageName) {
        this.eventType = eventType;
        this.value = value;
        this.state = state;
        this.packageName = packageName;
    }
}
