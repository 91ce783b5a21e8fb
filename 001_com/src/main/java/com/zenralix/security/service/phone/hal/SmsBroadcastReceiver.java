package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

final class SmsBroadcastReceiver extends BroadcastReceiver {
    final BroadcastPhoneHal hal;

    SmsBroadcastReceiver(BroadcastPhoneHal broadcastPhoneHal){
       super();
       hal = broadcastPhoneHal;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        ArrayList list = new ArrayList();
        try {
            for (Object obj : (Object[]) intent.getExtras().get("pdus")) {
                String originatingAddress = null;
                String messageBody = null;
                try {
                    SmsMessage createFromPdu = SmsMessage.createFromPdu((byte[]) obj);
                    originatingAddress = createFromPdu.getOriginatingAddress();
                    messageBody = createFromPdu.getMessageBody();
                } catch (Throwable th) {
                }
                if (!(originatingAddress != null && messageBody != null)) {
                    // fall back to parsing the raw PDU directly
                    try {
                        b.a.a.a.a_2 sMSDeliver = new b.a.a.a.c().a(b.a.a.a.d.c((byte[]) obj));
                        originatingAddress = sMSDeliver.h();
                        messageBody = sMSDeliver.i();
                    } catch (Throwable th) {
                    }
                }
                if (!(originatingAddress == null || messageBody == null)) {
                    list.add(new Pair(originatingAddress, messageBody));
                }
            }
        } catch (Throwable th2) {
        }
        Iterator iterator = hal.smsListeners.iterator();
        while (iterator.hasNext()) {
            if (!((CallEventCallback) iterator.next()).onCallEventList(1, list, intent)) {
                abortBroadcast();
                return;
            }
        }
    }
}
