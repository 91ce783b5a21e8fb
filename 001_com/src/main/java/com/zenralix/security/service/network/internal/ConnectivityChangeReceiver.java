package com.zenralix.security.service.network.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * TrafficMonitor's receiver: a connectivity change re-detects the network (message 0, which
 * restarts the polling loops); a time or date change recounts the billing cycle (message 1).
 */
final class ConnectivityChangeReceiver extends BroadcastReceiver
{
    final TrafficMonitor monitor;

    ConnectivityChangeReceiver(TrafficMonitor monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
        {
            monitor.handler.removeMessages(0);
            monitor.handler.sendEmptyMessage(0);
        }
        else
        {
            monitor.handler.removeMessages(1);
            monitor.handler.sendEmptyMessage(1);
        }
    }
}
