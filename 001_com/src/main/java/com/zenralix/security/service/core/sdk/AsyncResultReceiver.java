package com.zenralix.security.service.core.sdk;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/** Hands the end of a load to a SdkResultCallback on the main thread. */
public class AsyncResultReceiver extends Binder implements IInterface {
    private final SdkResultCallback callback;

    public AsyncResultReceiver(SdkResultCallback callback) {
        this.callback = callback;
    }

    public void send(final SDKMessage message, final boolean error) {
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(message, error);
            }
        });
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
