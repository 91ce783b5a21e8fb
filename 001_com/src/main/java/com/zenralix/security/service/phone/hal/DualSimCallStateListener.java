/*
 * Forwards every call-state change to each call listener of the dual-SIM handler, always as slot 1
 * with no intent. Delivery holds the list lock, so new listeners cannot be added while an event is
 * being delivered.
 */
package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

import java.util.Iterator;

final class DualSimCallStateListener extends PhoneStateListener
{
	final DualSimCallHandler outer;

	DualSimCallStateListener(DualSimCallHandler _this)
	{
		super();
		outer = _this;
	}
	
	@Override
	public final void onCallStateChanged(int state, String incomingNumber)
	{
		synchronized(outer.callListeners)
    	{
	    	for(Iterator iterator = outer.callListeners.iterator(); iterator.hasNext(); ((PhoneEventListener)iterator.next()).onCallEvent(1, state, incomingNumber, null));
    	}
    }
}
