/*
 * Reacts to any received broadcast by posting message 4 with false to the monitor's handler. It
 * does so only when the handler has been created and the init thread is still running; otherwise
 * the event is dropped.
 */
package com.zenralix.security.service.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkStateReceiver extends BroadcastReceiver
{
    final UserActivityMonitor service;

    NetworkStateReceiver(final UserActivityMonitor service) {
        super();
        this.service = service;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (this.service.handler != null && this.service.initThread != null && this.service.initThread.isAlive()) {
            this.service.handler.obtainMessage(4, Boolean.valueOf(false)).sendToTarget();
        }
    }
}
