/*
 * Forwards call-state changes from the second Gemini subscription to every registered call
 * listener, always tagged as slot 1, while holding the owner's listener lock.
 */
package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

import java.util.Iterator;

final class GeminiCallStateListener2 extends PhoneStateListener
{
	/**
	 * The owner.
	 */
	final GeminiTelephonyHal owner;
	
	GeminiCallStateListener2(GeminiTelephonyHal owner)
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
			while (i.hasNext())
			{
				i.next().onCallEvent(1, state, incomingNumber, null);
			}
		}
	}
}
