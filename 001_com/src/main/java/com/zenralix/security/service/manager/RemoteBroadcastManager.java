/*
 * Dispatcher used outside the service process. It looks up the broadcast service binder in
 * ServiceCache and wraps each caller's BroadcastReceiver in one ForwardingReceiver. That wrapper
 * is what gets registered with the service, so callbacks come back over binder. Remote failures
 * are swallowed and show up as null or false instead of an exception.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

final class RemoteBroadcastManager implements BroadcastDispatcher {

    private LocalBroadcastManagerInterface remote;
    private IBinder.DeathRecipient               deathRecipient;
    /**
     * Maps each BroadcastReceiver to its single ForwardingReceiver; every access synchronizes on
     * the map itself.
     */
    private HashMap                              receivers;

    public RemoteBroadcastManager() {
        this.receivers = new HashMap();
        this.deathRecipient = new BinderDeathKiller(this);
        this.remote = LocalBroadcastManagerStub.asInterface(ServiceCache.getBinder("LocalBroadcastManager"));
        try {
            // Asks to be told if the service's binder dies; any failure here, including a null
            // remote, is ignored.
            this.remote.asBinder().linkToDeath(this.deathRecipient, 0);
        } catch (Exception e) {

        }
    }

    @Override
    public final Intent register(BroadcastReceiver receiver, String action) {
        ForwardingReceiver aIntentReceiver = null;
        if (receiver != null) {
            synchronized (receivers) {
                // Registering the same receiver twice reuses its wrapper and only adds the new
                // action, so the service sees one binder per receiver.
                aIntentReceiver = (ForwardingReceiver) receivers.get(receiver);
                if (aIntentReceiver == null) {
                    aIntentReceiver = new ForwardingReceiver(receiver, action);
                    receivers.put(receiver, aIntentReceiver);
                } else {
                    aIntentReceiver.addAction(action);
                }
            }
        }
        try {
            return this.remote.register(aIntentReceiver, action);
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public final void unregister(BroadcastReceiver receiver) {
        ForwardingReceiver aIntentReceiver = null;
        synchronized (this.receivers) {
            aIntentReceiver = (ForwardingReceiver) this.receivers
                    .remove(receiver);
        }
        synchronized (this) {
            try {
                this.remote.unregister(aIntentReceiver);
            } catch (Exception e) {

            }
        }
        if (aIntentReceiver != null) {
            // Detaches the wrapper from the caller's receiver and its actions once the service has
            // been asked to drop it.
            aIntentReceiver.receiver = null;
            aIntentReceiver.actions = null;
        }
    }

    @Override
    public final boolean send(Intent intent) {
        try {
            return this.remote.send(intent);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean sendOrdered(Intent intent) {
        try {
            return this.remote.sendOrdered(intent);
        } catch (Exception e) {
            return false;
        }
    }
}
