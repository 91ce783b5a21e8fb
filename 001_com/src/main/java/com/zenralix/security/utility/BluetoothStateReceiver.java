package com.zenralix.security.utility;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

/** Opens DeviceSettings' latch once Bluetooth reports the awaited state. */
final class BluetoothStateReceiver extends BroadcastReceiver {
    final DeviceSettings owner;
    private final int state;
    private final CountDownLatch latch;

    BluetoothStateReceiver(DeviceSettings owner, int state, CountDownLatch latch) {
        this.owner = owner;
        this.state = state;
        this.latch = latch;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == state)
            latch.countDown();
    }
}
