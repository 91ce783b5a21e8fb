/*
 * Listens for battery-changed and charger plug and unplug broadcasts while registered, and turns
 * each one into a BatterySaveManager post. Plug events become postPowerMode with the plug type
 * read from the current battery status, and battery changes become postBatteryStatus with a
 * BatteryStatus built from the intent. register and unregister run under the object's lock and
 * check the registered flag, so repeated calls are ignored; the context given to register is kept
 * until unregister.
 */
package com.zenralix.security.service.battery.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zenralix.security.service.battery.BatterySaveManager;
import com.zenralix.security.service.battery.data.BatteryStatus;

public class BatteryStatusChangeReceiver extends BroadcastReceiver {

    private Context context;
    private boolean registered = false;

    public final void unregister() {
        synchronized (this) {
            if (registered) {
                registered = false;
                context.unregisterReceiver(this);
                context = null;
            }
        }
    }

    public final void register(Context context) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                this.context = context;
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                // A high priority asks to receive these broadcasts ahead of lower-priority
                // receivers; because ACTION_BATTERY_CHANGED is sticky, registering also delivers
                // the current status at once.
                intentFilter.setPriority(1000);
                context.registerReceiver(this, intentFilter);
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())
                || Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            // Passing a null receiver only returns the last sticky battery intent without
            // registering anything; a missing EXTRA_PLUGGED reads as 0.
            Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            BatterySaveManager.getInstance().postPowerMode(plugged);
        } else if (Intent.ACTION_BATTERY_CHANGED
                .equals(intent.getAction())) {

            final BatteryStatus status = new BatteryStatus(intent);
            BatterySaveManager.getInstance().postBatteryStatus(status);
        }

    }
}
