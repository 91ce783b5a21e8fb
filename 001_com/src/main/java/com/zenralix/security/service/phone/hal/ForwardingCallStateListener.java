/*
 * Relays call-state changes to each call listener held by its outer handler, tagging every event
 * with slot 1 and passing no intent. Delivery happens while the outer list is locked.
 */
package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

import java.util.Iterator;

final class ForwardingCallStateListener extends PhoneStateListener
{
	final GeminiTelephonyHal2 outer;
	
	ForwardingCallStateListener(GeminiTelephonyHal2 _this)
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
