/*
 * Turns each phone-state broadcast that SimIdPhoneHal registers into an onCallEvent call on every
 * listener of that HAL, taking the slot from the HAL's simId-based lookup.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


// Sim Id phone call state receiver
final class SimIdStateReceiver extends BroadcastReceiver {
    final SimIdPhoneHal hal;
    SimIdStateReceiver(SimIdPhoneHal hal) {
        this.hal = hal;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // noinspection deprecation
        final String phoneStateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Stays 0 when the state string is missing or unrecognised, which is the value of
        // CALL_STATE_IDLE.
        int phoneState = 0;
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneStateStr)) {
            phoneState = TelephonyManager.CALL_STATE_IDLE;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneStateStr)) {
            phoneState = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneStateStr)) {
            phoneState = TelephonyManager.CALL_STATE_RINGING;
        }
        final String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Asking the HAL keeps receiver and HAL on one slot rule; a missing simId gives slot 0.
        final int simSlot = hal.getSimSlotFromIntent(intent);
        // The list's lock is held for the whole loop, so each listener runs while it is held.
        synchronized (hal.callListeners) {
            for (final PhoneEventListener l : hal.callListeners) {
                l.onCallEvent(simSlot, phoneState, number, intent);
            }
        }
    }
}
