/*
 * Handles a trigger alarm by taking a 6000 ms self-releasing partial wake lock and passing the
 * intent's data URI to BatterySaveManager.postRemoveRule. Any exception, including a missing power
 * service, is swallowed.
 */
package com.zenralix.security.service.battery.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;

import com.zenralix.security.service.battery.BatterySaveManager;

public class TriggerAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TempAlarmReceiver");
            wakeLock.acquire(6000);

            Uri id = intent.getData();
            BatterySaveManager.getInstance().postRemoveRule(id);
        } catch (final Exception e) {

        }

    }
}
