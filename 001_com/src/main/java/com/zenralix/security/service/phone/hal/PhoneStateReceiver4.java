package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


/**
 * Turns phone-state broadcasts into call events for every call listener, tagged with slot 0 or 1.
 */
final class PhoneStateReceiver4 extends BroadcastReceiver
{

    final DualSimPhoneMonitor monitor;

    PhoneStateReceiver4(DualSimPhoneMonitor phonemonitor)
    {
        super();
        monitor = phonemonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
    	int i;
        String s = intent.getStringExtra("state");
        // State codes are idle 0, ringing 1 and offhook 2. A missing or unknown state counts as
        // idle.
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(s))
            i = 0;
        else
            if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(s))
            {
                i = 2;
            } else
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(s))
                i = 1;
            else
                i = 0;
        String s1 = intent.getStringExtra("incoming_number");
        // The "networkType" flag marks events from the second SIM slot
        if (!intent.getBooleanExtra("networkType", false))
        {
            // The listener list is iterated under its own lock, so code that also locks it cannot
            // change it mid-loop.
            synchronized (monitor.callListeners)
            {
                for (PhoneEventListener phoneeventlistener : monitor.callListeners)
                    phoneeventlistener.onCallEvent(0, i, s1, intent);
            }
            return;
        }
        synchronized (monitor.callListeners)
        {
            for (PhoneEventListener phoneeventlistener1 : monitor.callListeners)
                phoneeventlistener1.onCallEvent(1, i, s1, intent);
        }

    }
}
