/*
 * Relays call-state changes to the owning handler. dispatchCallState runs first, so an override
 * can send its own events, and its result is ignored. Every call listener then gets a slot 0 event
 * under the listener lock.
 */
package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

final class PhoneStateRelay extends PhoneStateListener {
    final BaseCallHandler hal;

    PhoneStateRelay(BaseCallHandler baseCallHandler) {
        super();
        hal = baseCallHandler;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        hal.dispatchCallState(state, incomingNumber);
        synchronized (hal.callListeners) {
            for (PhoneEventListener listener : hal.callListeners) {
                listener.onCallEvent(0, state, incomingNumber, null);
            }
        }
    }
}
