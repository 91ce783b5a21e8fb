package com.zenralix.security.service.battery.util;

/**
 * Average currents (mA) of the device parts, read from the framework power profile by
 * BatteryEstimator. The float fields are the profile values; the drain fields are the sums and
 * parts of them that the estimate of BatteryUtils adds up, in mA with their fractions kept.
 */
public final class PowerInfo {
    public float idlePower;
    public float standbyPower;
    public float radioPower;
    public float cpuPower;
    public float bluetoothPower;
    public float screenOnPower;
    public float screenFullPower;
    public float wifiPower;
    public float gpsPower;
    public float audioPower;
    public float videoPower;

    public float baseDrain;
    public float radioDrain;
    public float wifiDrain;
    public float wifiExtra;
    public float mobileDrain;
    public float gpsDrain;
    public float btDrain;
    public float btExtra;
    public float screenBase;
    public float screenScale;
}
