package com.zenralix.security.service.core.sdk.loader;

import android.content.Context;

import com.zenralix.security.service.core.policy.HipsController;
import com.zenralix.security.service.core.sdk.AsyncResultReceiver;
import com.zenralix.security.service.core.sdk.SDKMessage;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs the loads for SdkEngine, one at a time on a worker thread, and keeps the engine's last
 * state. A new load cancels the one still running. Receivers added with onLoaded hear the end of
 * the current load.
 */
public final class LoaderService implements PackageListener {
    private final Context context;
    private final ResultCallback callback;
    private final HipsController controller;
    private final ArrayList<AsyncResultReceiver> waiting = new ArrayList<AsyncResultReceiver>();
    private SDKMessage message = new SDKMessage();
    private LoadState current;
    private boolean loaded;

    public LoaderService(Context context, ResultCallback callback, HipsController controller) {
        this.context = context;
        this.callback = callback;
        this.controller = controller;
    }

    public synchronized SDKMessage getMessage() {
        return message;
    }

    /** The engine answered: loaded from now on. */
    public synchronized void markLoaded() {
        loaded = true;
    }

    /** Stops the running load and the engine's use of this client. */
    public synchronized void stopService() {
        if (current != null)
            current.cancelled = true;
        loaded = false;
    }

    public synchronized void onLoaded(AsyncResultReceiver receiver) {
        if (current == null) {
            receiver.send(message, message.type == 4);
            return;
        }
        waiting.add(receiver);
    }

    public void enqueueLoad(final File dataDir, final String clientId, final String key, final String loaderType,
            AsyncResultReceiver receiver) {
        final LoadState state = new LoadState();
        synchronized (this) {
            if (current != null)
                current.cancelled = true;
            current = state;
            if (receiver != null)
                waiting.add(receiver);
        }
        new Thread("hips-loader") {
            @Override
            public void run() {
                SDKMessage result = new SDKMessage(1, 0);
                result.text = loaderType;
                boolean ok = SecurityLoader.loadSecurityModule(context, dataDir, clientId, key, loaderType, result,
                        callback, state, controller);
                ArrayList<AsyncResultReceiver> done;
                synchronized (LoaderService.this) {
                    // A load that a newer one replaced leaves the state and the receivers to that one.
                    if (current != state)
                        return;
                    current = null;
                    message = result;
                    loaded = ok;
                    done = new ArrayList<AsyncResultReceiver>(waiting);
                    waiting.clear();
                }
                for (AsyncResultReceiver r : done)
                    r.send(result, !ok);
            }
        }.start();
    }

    @Override
    public void onPackageChanged(String packageName) {
    }

    @Override
    public void onPackagesChanged(String[] packageNames) {
    }
}
