package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

import sms.pdu.gsm.decoder.PduBuffer;
import sms.pdu.gsm.decoder.SmsPdu;
import sms.pdu.gsm.decoder.SmsPduDecoder;

/**
 * Decodes incoming SMS PDUs into (sender, body) pairs and offers the whole list to each SMS
 * listener.
 */
final class SmsReceiver2 extends BroadcastReceiver
{

    final DualSimPhoneMonitor monitor;

    SmsReceiver2(DualSimPhoneMonitor phonemonitor)
    {
        super();
        monitor = phonemonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        java.util.ArrayList arraylist;
        Iterator iterator;
        arraylist = new ArrayList();
        try {
            // Missing extras or a failed cast land in the outer catch. The list then stays empty,
            // but listeners are still called.
            Object pdus = intent.getExtras().get("pdus");
            if (pdus != null) {
	            Object aobj[] = (Object[]) pdus;
	            int i = aobj.length;
	            for (int s1 = 0; s1 < i; s1++) {
					Object obj=aobj[s1] ;
					String originatingAddress = null;
					String messageBody = null;
					
					try
					{
						SmsMessage smsmessage = SmsMessage.createFromPdu((byte[]) obj);
						originatingAddress = smsmessage.getOriginatingAddress();
						messageBody = smsmessage.getMessageBody();
					}
					catch (Throwable throwable)
					{
					}
					if (originatingAddress == null || messageBody == null)
	                {
	                    // Fall back to the bundled PDU decoder when the platform parser fails
	                    try
	                    {
	                        SmsPdu pdu = (new SmsPduDecoder()).decode(PduBuffer.wrap((byte[])obj));
	                        originatingAddress = pdu.getOriginatingAddress();
	                        messageBody = pdu.getMessageBody();
	                    }
	                    catch (Throwable throwable) { }
	                }
					// A PDU that neither parser can read is dropped, so the list can be shorter
					// than the PDU count.
					if (originatingAddress != null && messageBody != null)
						arraylist.add(new Pair<String, String>(originatingAddress, messageBody));
	            }
            }
        } catch (Throwable e) {     
        }
        
        for (iterator = monitor.smsListeners.iterator(); iterator.hasNext(); ){
        	CallEventCallback calleventcallback = (CallEventCallback)iterator.next();
		// A listener returning false stops the broadcast
		if(!calleventcallback.onCallEventList(1, arraylist, intent)){
			// Takes effect only for an ordered broadcast. Listeners after the first one returning
			// false are not asked.
			abortBroadcast();
			return;
		}
        }
    }
}
