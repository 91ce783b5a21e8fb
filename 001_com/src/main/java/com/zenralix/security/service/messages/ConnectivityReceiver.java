/*
 * Reacts to any received broadcast by posting message 3 with false to the report manager's
 * handler. It does so only when the handler exists and the worker thread is still alive.
 */
package com.zenralix.security.service.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectivityReceiver extends BroadcastReceiver
{
    final ReportManager manager;
    
    ConnectivityReceiver(final ReportManager manager) {
        super();
        this.manager = manager;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (this.manager.handler != null && this.manager.worker != null && this.manager.worker.isAlive()) {
            this.manager.handler.obtainMessage(3, Boolean.valueOf(false)).sendToTarget();
        }
    }
}
