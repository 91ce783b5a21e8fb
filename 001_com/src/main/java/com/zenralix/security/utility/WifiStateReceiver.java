package com.zenralix.security.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.util.concurrent.CountDownLatch;

/** Opens DeviceSettings' latch once Wi-Fi reports the awaited state. */
final class WifiStateReceiver extends BroadcastReceiver {
    final DeviceSettings owner;
    private final int state;
    private final CountDownLatch latch;

    WifiStateReceiver(DeviceSettings owner, int state, CountDownLatch latch) {
        this.owner = owner;
        this.state = state;
        this.latch = latch;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == state)
            latch.countDown();
    }
}
