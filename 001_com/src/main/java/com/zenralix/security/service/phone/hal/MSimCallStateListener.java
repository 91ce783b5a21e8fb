/*
 * Relays call-state changes from the MSim subscription 1 listener to every registered call
 * listener of the owning handler, always as slot 1, holding the owner's list lock meanwhile.
 */
package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

import java.util.Iterator;

final class MSimCallStateListener extends PhoneStateListener
{	
	/**
	 * The owner.
	 */
	final DualSimTelephonyHal owner;
	
	MSimCallStateListener(DualSimTelephonyHal owner)
	{
		super();
		this.owner = owner;
	}
	
	
	@Override
	public final void onCallStateChanged(int state, String incomingNumber)
	{
		synchronized (owner.callListeners)
		{
			final Iterator<PhoneEventListener> i = owner.callListeners.iterator();
			PhoneEventListener listener;
			while (i.hasNext())
			{
				(listener = i.next()).onCallEvent(1, state, incomingNumber, null);
			}
		}
	}	
}
