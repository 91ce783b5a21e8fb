/*
 * Receives phone-state broadcasts for SecondSimPhoneHal and turns each into a call event. The
 * state extra is mapped to the platform call-state constants, and the slot comes from the
 * handler's getSimSlotFromIntent. Every call listener then gets the event along with the original
 * intent, while the listener lock is held.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

final class PhoneStateReceiver3 extends BroadcastReceiver {
    final SecondSimPhoneHal hal;

    PhoneStateReceiver3(SecondSimPhoneHal secondSimPhoneHal) {
        super();
        hal = secondSimPhoneHal;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String stateExtra = intent.getStringExtra("state");
        // A missing or unknown state string leaves 0, the same value as CALL_STATE_IDLE.
        int callState = 0;
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(stateExtra)) {
            callState = TelephonyManager.CALL_STATE_IDLE;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateExtra)) {
            callState = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateExtra)) {
            callState = TelephonyManager.CALL_STATE_RINGING;
        }

        String incomingNumber = intent
                .getStringExtra("incoming_number");
        int slot = hal.getSimSlotFromIntent(intent);
        synchronized (hal.callListeners) {
            for (PhoneEventListener listener : hal.callListeners) {
                listener.onCallEvent(slot, callState, incomingNumber, intent);
            }
        }
    }

}
