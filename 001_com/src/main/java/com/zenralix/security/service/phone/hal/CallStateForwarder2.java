package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

import java.util.Iterator;

final class CallStateForwarder2 extends PhoneStateListener
{
	final MSimTelephonyHal owner;
	CallStateForwarder2(MSimTelephonyHal paramMSimTelephonyHal)
	{
		this.owner = paramMSimTelephonyHal;
	}
	@Override
	public final void onCallStateChanged(int state, String callNumber) {
		try
		{
			synchronized (this.owner.callListeners)
			{
				Iterator<PhoneEventListener> localIterator = this.owner.callListeners.iterator();
				while (localIterator.hasNext())
				{
					PhoneEventListener localPhoneEventListener = localIterator.next();
					localPhoneEventListener.onCallEvent(1, state, callNumber, null);
				}
			}
		}
		catch (Exception localException)
		{
		}
	}
	
}
