package com.zenralix.security.service.battery.observer;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenralix.security.service.battery.BatterySaveManager;

/**
 * Bluetooth on/off changes the estimated time left, so each change refreshes the battery
 * notification.
 */
public class BlueToothMonitor extends BroadcastReceiver {
    private boolean registered = false;

    public final void register(Context context) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                context.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BatterySaveManager.getInstance().postDelayedUpdate();
    }
}
