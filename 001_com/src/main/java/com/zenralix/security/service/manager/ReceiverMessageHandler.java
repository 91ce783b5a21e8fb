/*
 * Main-looper handler that runs forwarded broadcasts. ForwardingReceiver posts a
 * receiver-and-intent pair, and this handler calls the receiver's onReceive with the application
 * context, so the callback runs on the main thread instead of the binder thread that delivered it.
 */
package com.zenralix.security.service.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.zenralix.security.LBEApplication;

final class ReceiverMessageHandler extends Handler {

    final ForwardingReceiver binding;

    ReceiverMessageHandler(ForwardingReceiver binding, Looper looper) {
        super(looper);
        this.binding = binding;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than MSG_BROADCAST_RECEIVE are ignored.
        switch (msg.what) {
            case MSG_BROADCAST_RECEIVE:
                Pair<BroadcastReceiver, Intent> pair = (Pair) msg.obj;
                pair.first.onReceive(LBEApplication.getInstance(), pair.second);
                break;

        }
    }

    static final int MSG_BROADCAST_RECEIVE = 1;
}
