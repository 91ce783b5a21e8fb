/*
 * Common contract for registering a receiver under an action and for sending plain or ordered
 * broadcasts, implemented by BroadcastManager and RemoteBroadcastManager.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;

public interface BroadcastDispatcher {

    public Intent register(BroadcastReceiver receiver, String action);

    public void unregister(BroadcastReceiver receiver);

    public boolean send(Intent intent);

    public boolean sendOrdered(Intent intent);
}
