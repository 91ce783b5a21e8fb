/*
 * Binder-side receiver that the broadcast service calls back into. It wraps a caller's
 * BroadcastReceiver together with the set of actions registered for it. Each incoming intent is
 * posted onto the application's main looper, so onReceive runs on the main thread, as it would for
 * an ordinary receiver.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;

import com.zenralix.security.LBEApplication;

import java.util.HashSet;

public final class ForwardingReceiver extends LocalBroadcastReceiverStub {

    public BroadcastReceiver receiver;
    public HashSet           actions;

    private static android.os.Handler handler;

    public ForwardingReceiver(BroadcastReceiver receiver, String action) {
        this.receiver = receiver;
        this.actions = new HashSet(1);
        this.actions.add(action);
    }

    /**
     * The handler is static, so it is created only once and then shared by every instance.
     */
    private Handler getHandler() {
        synchronized (this) {
            if (handler == null) {
                handler = new ReceiverMessageHandler(this, LBEApplication.getInstance().getMainLooper());
            }
            return handler;
        }
    }

    @Override
    public final void receive(Intent intent) {
        getHandler()
                .obtainMessage(ReceiverMessageHandler.MSG_BROADCAST_RECEIVE, new Pair(receiver, intent))
                .sendToTarget();
    }

    public final void addAction(String action) {
        this.actions.add(action);
    }
}
