/*
 * Callback that a registered receiver exposes over binder, so the broadcast service can hand it
 * intents.
 */
package com.zenralix.security.service.manager;

import android.content.Intent;
import android.os.IInterface;

public interface LocalBroadcastReceiverInterface extends IInterface {

    public void receive(Intent intent);
}
