/*
 * Decodes an incoming SMS broadcast into sender and body pairs and offers them to
 * SecondSimPhoneHal's SMS listeners as slot 1 events. Each PDU is tried with the platform parser
 * first and then with the bundled decoder. PDUs that still lack an address or a body are dropped.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Pair;

import java.util.ArrayList;

import sms.pdu.codec.parser.DecodedPdu;
import sms.pdu.codec.parser.PduConverter;
import sms.pdu.codec.parser.PduDecoder;

final class SmsReceiver extends BroadcastReceiver {
    final SecondSimPhoneHal hal;

    SmsReceiver(SecondSimPhoneHal secondSimPhoneHal) {
        super();
        hal = secondSimPhoneHal;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		ArrayList<Pair<String, String>> smsList = new ArrayList();
		try {
			// If the extras or the pdus entry is missing, the outer catch ends parsing, and the
			// listeners still run with whatever was collected, which may be an empty list.
			Object[] objs = (Object[]) intent.getExtras().get("pdus");
			for (Object obj : objs) {
				String address = null;
				String body = null;
				try
				{
					SmsMessage sms = SmsMessage.createFromPdu((byte[]) obj);
					address = sms.getOriginatingAddress();
					body = sms.getMessageBody();
				}
				catch (Throwable e)
				{
					
				}
				if (address == null || body == null) {
					// Fall back to the bundled PDU decoder when the platform parser fails
					try {
						PduDecoder smsMessage;
						smsMessage = new PduDecoder();
						
						DecodedPdu smsMessage1 = smsMessage.decode(PduConverter.fromBytes((byte[]) obj));
						address = smsMessage1.getAddress();
						body = smsMessage1.getText();
					} catch (Throwable e) {
						
					}
				}
				if (address != null && body != null)
					smsList.add(new Pair(address, body));
			}
		} catch (Throwable e) {
			
		}

		// A listener returning false stops delivery and aborts the broadcast
		for (CallEventCallback listener : hal.smsListeners) {
			if (!listener.onCallEventList(1, smsList, intent)) {
				abortBroadcast();
				break;
			}
		}
    }
    
}
