package com.zenralix.security.service.battery.util;

/**
 * Average currents (mA) of the device parts, read from the framework power profile by
 * BatteryEstimator. The float fields are the profile values; the long fields are the same values
 * in whole mA for the integer estimate of BatteryUtils.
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

    public long baseDrain;
    public long radioDrain;
    public long wifiDrain;
    public long wifiExtra;
    public long mobileDrain;
    public long gpsDrain;
    public long btDrain;
    public long btExtra;
    public long screenBase;
    public long screenScale;
}
