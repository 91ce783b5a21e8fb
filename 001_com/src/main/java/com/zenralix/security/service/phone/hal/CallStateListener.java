package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

import java.util.Iterator;

/**
 * Relays every call-state change to all registered listeners, always with 1 as the first argument
 * and no intent.
 */
final class CallStateListener extends PhoneStateListener {
    final MSimPhoneHal owner;

    CallStateListener(MSimPhoneHal hal)
    {
        super();
        owner = hal;
    }

    @Override
    public final void onCallStateChanged(int i, String s)
    {
        // The loop holds the list's monitor, so listeners added or removed under the same lock
        // cannot change the list mid-iteration.
        synchronized (owner.callListeners) {
            for (Iterator iterator = owner.callListeners.iterator(); iterator.hasNext(); )
                ((PhoneEventListener) iterator.next()).onCallEvent(1, i, s, null);
        }
    }
}
