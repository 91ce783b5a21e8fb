package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

final class SmsReceiver4 extends BroadcastReceiver {

    final DualSimTelephony2 owner;
    SmsReceiver4(DualSimTelephony2 telephony)
    {
        super();
        owner = telephony;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        ArrayList arraylist = new ArrayList(); /* (sender, content) pairs */
        try {
            // A missing bundle, a missing "pdus" extra or a non-array value lands in the outer
            // catch; listeners still run with whatever pairs were collected, possibly none.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            int n = pdus.length;
            for(int i = 0; i < n; i++) /* go through each sms */
            {
                Object pdu = pdus[i]; /* each sms */
                String sender = null;
                String content = null;
                try {
                    SmsMessage msg = SmsMessage.createFromPdu((byte []) pdu); /* android system parse sms */
                    sender = msg.getOriginatingAddress();
                    content = msg.getMessageBody();
                } catch (Throwable ignore) {
                    /* ignore */
                }

                // The bundled parser runs only when the platform parse threw or left the address
                // or body null.
                if (sender == null || content == null) {
                    /* fall back to own PDU parser */
                    try {
                        sms.pdu.parser.core.PduMessage smsSdk = new sms.pdu.parser.core.PduParser().parse(sms.pdu.parser.core.PduUtils.convert((byte []) pdu));
                        sender = smsSdk.getOriginatingAddress();
                        content = smsSdk.getMessageBody();
                    } catch (Throwable ignore) {
                        /* ignore */
                    }
                }
                // A PDU that neither parser reads fully is dropped, so the list can be shorter
                // than the PDU array.
                if (sender != null && content != null) {
                    arraylist.add(new Pair(sender, content)); /* (sender, content) */
                }
            } /* for loop */
        } catch (Throwable e) {
            /* ignore */
        }

        /* a listener returning false stops the broadcast */
        Iterator iterator = owner.smsListeners.iterator();
        while(iterator.hasNext())
        {
            CallEventCallback evt = (CallEventCallback)iterator.next();
            // Listeners after the first one returning false are never called. abortBroadcast only
            // has an effect on ordered broadcasts.
            if (!evt.onCallEventList(1, arraylist, intent)) {
                abortBroadcast();
                return;
            }
        }
    }
}
