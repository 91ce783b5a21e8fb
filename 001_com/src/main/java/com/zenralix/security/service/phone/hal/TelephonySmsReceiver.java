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
 * Decodes incoming SMS PDUs into (sender, body) pairs and offers the list to each SMS listener in
 * turn.
 */
final class TelephonySmsReceiver extends BroadcastReceiver
{

    final TelephonyPhoneMonitor monitor;

    TelephonySmsReceiver(TelephonyPhoneMonitor telephonyphonemonitor)
    {
        super();
        monitor = telephonyphonemonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        java.util.ArrayList arraylist;
        Iterator iterator;
        arraylist = new ArrayList();
        try{

	        // A missing "pdus" extra throws at the length read and lands in the outer catch. The
	        // list then stays empty, but listeners are still called.
	        Object aobj[] = (Object[])intent.getExtras().get("pdus");
	        int i = aobj.length;
	        for (int s1 = 0; s1 < i; s1++)
	        {
	            Object obj = aobj[s1];
	            String originatingAddress = null;
	            String messageBody = null;
	            try
	            {
	                SmsMessage smsmessage = SmsMessage.createFromPdu((byte[])obj);
	                originatingAddress = smsmessage.getOriginatingAddress();
	                messageBody = smsmessage.getMessageBody();
	            }
	            catch (Throwable throwable) { }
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
	            // A PDU that neither parser can read is dropped, so the list can be shorter than
	            // the PDU count.
	            if (originatingAddress != null && messageBody != null)
	            {
	                arraylist.add(new Pair<String, String>(originatingAddress, messageBody));
	            }
	        }
        } catch (Throwable e){
       	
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
