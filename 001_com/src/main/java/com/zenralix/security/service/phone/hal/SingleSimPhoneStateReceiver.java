package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Iterator;

final class SingleSimPhoneStateReceiver extends BroadcastReceiver {

    final SingleSimTelephony owner;
    SingleSimPhoneStateReceiver(SingleSimTelephony telephony)
    {
        super();
        owner = telephony;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Same state mapping as the dual-SIM receiver: idle, a missing state and any unknown
        // string all map to 0.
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
        // The raw subscription value is passed on unchanged, not folded to 0 or 1.
        int sub = intent.getIntExtra("subscription", 0);
        // Events with a null or empty number never reach a listener.
        if(TextUtils.isEmpty(s))
            return;
        synchronized (owner.callListeners) {
            for (Iterator iterator = owner.callListeners.iterator(); iterator.hasNext(); )
                ((PhoneEventListener) iterator.next()).onCallEvent(sub, state, s, intent);
        }
    }
}
