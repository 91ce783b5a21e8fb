package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

final class SmsBroadcastReceiver2 extends BroadcastReceiver
{
	final DualPhoneSmsHal owner;
	SmsBroadcastReceiver2(DualPhoneSmsHal paramPhoneDefaultHal)
	{
		this.owner = paramPhoneDefaultHal;
	}
	@Override
	public final void onReceive(Context paramContext, Intent paramIntent)
	{
		ArrayList msgList = new ArrayList();		
		try
		{
			Object pdus[] = (Object[]) paramIntent.getExtras().get("pdus");
			int nlen = pdus.length;
			for (int i = 0; i < nlen; i++)
			{
				String address = null;
				String body = null;				
				Object pdu = pdus[i];				
				try
				{
					SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdu);
					address = msg.getOriginatingAddress();
					body = msg.getMessageBody();					
				}
				catch (Throwable t)
				{
					
				}
				
				// fall back to the bundled PDU decoder when the platform parser fails
				if ((address == null) || (body == null))
				{					
					try
					{
						b.a.a.a.a_2 sms = new b.a.a.a.c().a(b.a.a.a.d.c((byte[]) pdu));
						address = sms.h();
						body = sms.i();
					}
					catch (Throwable t)
					{
						
					}
				}					
				if(address==null||body==null)
					continue;
				msgList.add(new Pair<String, String>(address, body));												
			}			
		}
		catch (Throwable t)
		{
			
		}
		int subscription = this.owner.getSlotFromSubIdIntent(paramIntent);
		Iterator it = this.owner.smsListeners.iterator();
		while (it.hasNext())
		{
			CallEventCallback callback = (CallEventCallback) it.next();
			// a callback returning false stops the broadcast
			if(!callback.onCallEventList(subscription, msgList, paramIntent))
			{
				abortBroadcast();				
				break;
			}			
		}
	}
}
