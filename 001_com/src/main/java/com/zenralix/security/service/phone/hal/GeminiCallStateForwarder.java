package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;


final class GeminiCallStateForwarder extends PhoneStateListener {
    final GeminiPhoneHal hal;

    GeminiCallStateForwarder(GeminiPhoneHal geminiPhoneHal){
        super();
        hal = geminiPhoneHal;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        synchronized (hal.callListeners) {
            for (PhoneEventListener listener : hal.callListeners) {
                listener.onCallEvent(1, state, incomingNumber, null);
            }
        }
    }
}
