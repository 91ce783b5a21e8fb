package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Iterator;

final class DualPhoneStateReceiver extends BroadcastReceiver
{
	final DualPhoneSmsHal owner;
	DualPhoneStateReceiver(DualPhoneSmsHal paramPhoneDefaultHal)
	{
		this.owner = paramPhoneDefaultHal;
	}
	@Override
	public final void onReceive(Context paramContext, Intent paramIntent)
	{
		String incomingNumber;
		int state = 0;
		System.out.println("incomingcallreceiver...");
		System.out.println(paramIntent.getExtras().keySet());

		String callState = paramIntent.getStringExtra("state");
		int subscription = 0;
		if (TelephonyManager.EXTRA_STATE_IDLE.equals(callState))
		{
			state = 0;
		}
		else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(callState))
		{
			state = 2;
		}
		else if (TelephonyManager.EXTRA_STATE_RINGING.equals(callState))
		{
			state = 1;
		}
		incomingNumber = paramIntent.getStringExtra("incoming_number");
		subscription = this.owner.getSimSlotFromIntent(paramIntent);
		synchronized (this.owner.callListeners)
		{
			Iterator<PhoneEventListener> localIterator = this.owner.callListeners.iterator();
			while (localIterator.hasNext())
			{
				PhoneEventListener localPhoneEventListener = localIterator.next();
				localPhoneEventListener.onCallEvent(subscription, state, incomingNumber, null);
			}
		}
	}
}
