package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Iterator;

final class DualSimPhoneStateReceiver2 extends BroadcastReceiver {
    final DualSimTelephony2 owner;

    DualSimPhoneStateReceiver2(DualSimTelephony2 telephony)
    {
        super();
        owner = telephony;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Ringing maps to 1 and offhook to 2; idle, a missing state and any unknown string all map
        // to 0.
        String s1 = intent.getStringExtra("state");
        int state;
        if(TelephonyManager.EXTRA_STATE_IDLE.equals(s1))
            state = 0;
        else
        if(TelephonyManager.EXTRA_STATE_OFFHOOK.equals(s1))
            state = 2;
        else
        if(TelephonyManager.EXTRA_STATE_RINGING.equals(s1))
            state = 1;
        else
            state = 0;
        String s = intent.getStringExtra("incoming_number");
        // A missing extra or subscription 0 gives slot 0; every other value, negatives included,
        // gives slot 1.
        int sub = intent.getIntExtra("subscription", 0);
        int slot;
        if(sub == 0)
            slot = 0;
        else
            slot = 1;
        // Same locking as the call-state listener: iteration runs under the list's monitor.
        synchronized (owner.callListeners) {
            for (Iterator iterator = owner.callListeners.iterator(); iterator.hasNext(); )
                ((PhoneEventListener) iterator.next()).onCallEvent(slot, state, s, intent);
        }
    }
}
