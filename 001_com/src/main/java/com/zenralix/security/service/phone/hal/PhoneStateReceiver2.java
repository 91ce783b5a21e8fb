package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;


final class PhoneStateReceiver2 extends BroadcastReceiver {
    final BroadcastPhoneHal hal;

    PhoneStateReceiver2(BroadcastPhoneHal broadcastPhoneHal){
        super();
        hal = broadcastPhoneHal;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = 0;
        int state;
        String stringExtra = intent.getStringExtra("state");
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(stringExtra)) {
            state = 0;
        } else {
            if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stringExtra)) {
                state = 2;
            } else {
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(stringExtra)) {
                    state = 1;
                } else {
                    state = 0;
                }
            }
        }
        String stringExtra2 = intent.getStringExtra("incoming_number");
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            synchronized (hal.callListeners) {
                try {
                    i = ((Integer) BroadcastPhoneHal.currentPhoneTypeMethod.invoke(hal.telephonyManager, new Object[0])).intValue() == 1 ? 1 : 0;
                } catch (Exception e) {
                }

                for(PhoneEventListener listener : hal.callListeners){
                    listener.onCallEvent(i, state, stringExtra2, intent);
                }
            }
            return;
        }
        if (intent.getAction().equals("android.intent.action.PHONE_STATE_2")) {
            synchronized (hal.callListeners) {
                for (PhoneEventListener listener : hal.callListeners) {
                    listener.onCallEvent(1, state, stringExtra2, intent);
                }
            }
        }
    }

}
