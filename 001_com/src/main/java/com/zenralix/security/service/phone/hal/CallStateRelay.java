/*
 * Forwards call-state changes from the platform to every registered call listener as slot 1
 * events, holding the handler's listener lock while iterating; MultiSimPhoneHal uses it as its
 * second listener.
 */
package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

final class CallStateRelay extends PhoneStateListener {
    final MultiSimPhoneHal hal;

    CallStateRelay(MultiSimPhoneHal multiSimPhoneHal) {
            super();
            hal = multiSimPhoneHal;
        }

    @Override
    public final void onCallStateChanged(int state, String number) {
            synchronized (hal.callListeners) {
                for (PhoneEventListener listener : hal.callListeners) {
                    listener.onCallEvent(1, state, number, null);
                }
            }
        }
}
