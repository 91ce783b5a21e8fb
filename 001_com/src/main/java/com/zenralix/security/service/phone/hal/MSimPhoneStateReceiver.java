package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


/**
 * Maps phone-state broadcasts to call events for every call listener, taking the slot from
 * "phoneIndex".
 */
final class MSimPhoneStateReceiver extends BroadcastReceiver
{

    final MSimPhoneMonitor monitor;

    MSimPhoneStateReceiver(MSimPhoneMonitor msimphonemonitor)
    {
        super();
        monitor = msimphonemonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
    	int i;
        String s = intent.getStringExtra("state");
        // State codes are idle 0, ringing 1 and offhook 2. Missing or unknown states count as
        // idle.
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(s))
        {
            i = 0;
        } else
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(s))
            i = 2;
        else
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(s))
        	i = 1;
        else
        	i = 0;
        
        String s1 = intent.getStringExtra("incoming_number");
       
        // A missing index counts as slot 0, and any nonzero index is reported as slot 1.
        if (intent.getIntExtra("phoneIndex", 0) == 0)
        {
            // Iteration holds the list's lock, so code that also locks it cannot change it
            // mid-loop.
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
