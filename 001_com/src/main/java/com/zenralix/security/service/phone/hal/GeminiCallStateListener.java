package com.zenralix.security.service.phone.hal;

import android.telephony.PhoneStateListener;

import java.util.Iterator;

final class GeminiCallStateListener extends PhoneStateListener
{
	final GeminiCallHandler outer;

	GeminiCallStateListener(GeminiCallHandler _this)
	{
		super();
		outer = _this;
	}
	
	@Override
	public final void onCallStateChanged(int state, String incomingNumber)
	{
		// Each event is passed on as slot 1 with no intent, while the handler's list lock is held.
		synchronized(outer.callListeners)
    	{
	    	for(Iterator iterator = outer.callListeners.iterator(); iterator.hasNext(); ((PhoneEventListener)iterator.next()).onCallEvent(1, state, incomingNumber, null));
    	}
    }
}
