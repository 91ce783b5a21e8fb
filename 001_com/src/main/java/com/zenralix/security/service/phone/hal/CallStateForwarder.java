package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;


final class CallStateForwarder extends PhoneStateListener {
    final SingleSimPhoneHal hal;

    CallStateForwarder(SingleSimPhoneHal singleSimPhoneHal){
        super();
        hal = singleSimPhoneHal;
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
