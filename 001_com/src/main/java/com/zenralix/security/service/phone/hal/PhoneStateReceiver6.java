/*
 * Turns extended phone-state broadcasts into call events for the owning handler's listeners,
 * mapping the state extra to 0 for idle, 1 for ringing and 2 for off-hook, and reporting every
 * event on slot 1.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Iterator;

final class PhoneStateReceiver6 extends BroadcastReceiver
{
	final HtcPhoneHal owner;

	PhoneStateReceiver6(final HtcPhoneHal owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		// Only the ringing state keeps 1; a missing or unknown state falls to 0.
		int callState = 1;
		final String stringExtra = intent.getStringExtra("state");
		if (TelephonyManager.EXTRA_STATE_IDLE.equals(stringExtra))
		{
			callState = 0;
		}
		else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stringExtra))
		{
			callState = 2;
		}
		else if (!TelephonyManager.EXTRA_STATE_RINGING.equals(stringExtra))
		{
			callState = 0;
		}
		final String incomingNumber = intent.getStringExtra("incoming_number");
		// Takes the same lock as dispatchCallState, so the shared list cannot change during
		// iteration.
		synchronized (this.owner.callListeners)
		{
			final Iterator<PhoneEventListener> iterator = this.owner.callListeners.iterator();
			while (iterator.hasNext())
			{
				iterator.next().onCallEvent(1, callState, incomingNumber, intent);
			}
		}
	}
}
