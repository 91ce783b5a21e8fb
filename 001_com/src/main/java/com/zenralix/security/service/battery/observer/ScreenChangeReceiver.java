/*
 * Maps screen on and off broadcasts to BatterySaveManager calls: screen off posts postRefresh and
 * screen on posts postUpdate. Both register and unregister run under the object's lock and check
 * the registered flag, so repeated calls are ignored.
 */
package com.zenralix.security.service.battery.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenralix.security.service.battery.BatterySaveManager;

public class ScreenChangeReceiver extends BroadcastReceiver {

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

    /**
     * These screen actions are only delivered to receivers registered at runtime, so this class
     * depends on register being called with a live context.
     */
    public final void register(Context context) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                this.context = context;
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                context.registerReceiver(this, intentFilter);
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            BatterySaveManager.getInstance().postRefresh();
        } else if (Intent.ACTION_SCREEN_ON
                .equals(intent.getAction())) {
            BatterySaveManager.getInstance().postUpdate();
        }

    }
}
