package com.zenralix.security.ui.battery.internal;

import android.content.Context;

import com.zenralix.security.service.battery.util.BatteryEstimator;
import com.zenralix.security.service.battery.util.PowerInfo;
import com.zenralix.security.utility.DeviceSettings;
import com.zenralix.security.utility.ResultLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The hardware consumers of the consumer screen, ranked by their present draw in µA (the power
 * profile's mA, fractions kept): 0 mobile data, 1 Wi-Fi, 2 Bluetooth, 3 screen, 4 standby, 5 apps
 * (CPU). A part that is off draws nothing.
 */
public final class LoaderHardConsumer extends ResultLoader {
    public LoaderHardConsumer(Context context) {
        super(context);
    }

    private static int microAmps(float milliAmps) {
        return Math.round(milliAmps * 1000f);
    }

    @Override
    public final List loadData() {
        PowerInfo power = new BatteryEstimator(getContext()).getPowerInfo();
        DeviceSettings settings = DeviceSettings.getInstance();
        int brightness = settings.getBrightness() < 0 ? 128 : settings.getBrightness();
        List entries = new ArrayList();
        entries.add(new SortedEntry(0, settings.isMobileDataEnabled() ? microAmps(power.radioPower) : 0));
        entries.add(new SortedEntry(1, settings.isWifiEnabled() ? microAmps(power.wifiPower) : 0));
        entries.add(new SortedEntry(2, settings.isBluetoothEnabled() ? microAmps(power.bluetoothPower) : 0));
        entries.add(new SortedEntry(3, microAmps(power.screenOnPower + power.screenFullPower * brightness / 255f)));
        entries.add(new SortedEntry(4, microAmps(power.idlePower + power.standbyPower)));
        entries.add(new SortedEntry(5, microAmps(power.cpuPower)));
        Collections.sort(entries);
        return entries;
    }
}
