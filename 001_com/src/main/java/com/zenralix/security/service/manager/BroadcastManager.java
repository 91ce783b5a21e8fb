/*
 * Process-wide facade that forwards every broadcast call to one delegate. The delegate is chosen
 * once, at construction: LocalBroadcastManager in the service process and RemoteBroadcastManager
 * everywhere else. Callers only use getInstance and never see which path is taken.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.zenralix.security.LBEApplication;

public final class BroadcastManager implements BroadcastDispatcher {

    private static BroadcastManager instance;
    private BroadcastDispatcher     delegate;

    private BroadcastManager() {
        if (LBEApplication.isServiceProcess()) {
            this.delegate = new LocalBroadcastManager();
        } else {
            this.delegate = new RemoteBroadcastManager();
        }
    }

    /**
     * The singleton is created lazily on the first call, so that call fixes the delegate for the
     * life of the process.
     */
    public static BroadcastManager getInstance() {
        if (instance == null) {
            instance = new BroadcastManager();
        }
        return instance;
    }

    @Override
    public final Intent register(BroadcastReceiver receiver, String action) {
        return delegate.register(receiver, action);
    }

    @Override
    public final void unregister(BroadcastReceiver receiver) {
        delegate.unregister(receiver);
    }

    @Override
    public final boolean send(Intent intent) {
        return delegate.send(intent);
    }

    @Override
    public final boolean sendOrdered(Intent intent) {
        return delegate.sendOrdered(intent);
    }

}
