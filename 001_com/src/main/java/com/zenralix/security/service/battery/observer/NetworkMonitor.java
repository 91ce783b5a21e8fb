/*
 * Turns connectivity broadcasts into a network mode posted through BatterySaveManager.postMode. A
 * missing or disconnected active network gives -1, Wi-Fi or Ethernet gives 1, and any other
 * connected network, such as mobile data, gives 0. register runs under the object's lock and
 * checks the registered flag.
 */
package com.zenralix.security.service.battery.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenralix.security.service.battery.BatterySaveManager;

public class NetworkMonitor extends BroadcastReceiver {

    private Context context;
    private boolean registered = false;

    public final void register(Context context) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                this.context = context;
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(this, intentFilter);
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Uses the context saved by register, not the broadcast's context parameter.
        final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            // If this lookup throws, networkInfo stays null and the event is reported as -1, the
            // same as no connection.
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            // empty
        }

        if (networkInfo == null || !networkInfo.isConnected()) {
            BatterySaveManager.getInstance().postMode(-1);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            BatterySaveManager.getInstance().postMode(1);
        } else {
            BatterySaveManager.getInstance().postMode(0);
        }

    }
}
