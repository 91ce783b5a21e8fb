package com.zenralix.security.service.battery.util;

import android.content.Context;

import com.android.internal.os.PowerProfile;

/**
 * Reads the framework power profile (the device's average current of each part) and the battery
 * capacity.
 */
public final class BatteryEstimator {
    private final Context context;

    public BatteryEstimator(Context context) {
        this.context = context;
    }

    private static float power(PowerProfile profile, String type) {
        try {
            return (float) profile.getAveragePower(type);
        } catch (Exception e) {
            return 0f;
        }
    }

    public final PowerInfo getPowerInfo() {
        PowerInfo info = new PowerInfo();
        try {
            PowerProfile profile = new PowerProfile(context);
            info.idlePower = power(profile, "cpu.idle");
            info.standbyPower = power(profile, "radio.on");
            info.radioPower = power(profile, "radio.active");
            info.cpuPower = power(profile, "cpu.awake");
            info.bluetoothPower = power(profile, "bluetooth.on");
            info.screenOnPower = power(profile, "screen.on");
            info.screenFullPower = power(profile, "screen.full");
            info.wifiPower = power(profile, "wifi.on");
            info.gpsPower = power(profile, "gps.on");
            info.audioPower = power(profile, "audio");
            info.videoPower = power(profile, "video");
            info.wifiExtra = power(profile, "wifi.active");
            info.btExtra = power(profile, "bluetooth.active");
        } catch (Throwable e) {
            // no profile: every current stays 0
        }
        info.baseDrain = info.idlePower + info.standbyPower;
        info.radioDrain = info.radioPower;
        info.wifiDrain = info.wifiPower;
        info.mobileDrain = info.radioPower;
        info.gpsDrain = info.gpsPower;
        info.btDrain = info.bluetoothPower;
        info.screenBase = info.screenOnPower;
        info.screenScale = info.screenFullPower;
        return info;
    }

    /** Battery capacity in mAh from the power profile, 0 when unknown. */
    public final double estimateCapacity() {
        try {
            return new PowerProfile(context).getBatteryCapacity();
        } catch (Throwable e) {
            return 0;
        }
    }
}
