/*
 * Turns phone-state broadcasts into call events for the owning secondary-SIM handler. It maps the
 * state string to a call-state number, reads the incoming number, asks the owner which slot the
 * broadcast came from, and notifies every registered listener under the list lock.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Iterator;

final class PhoneStateReceiver extends BroadcastReceiver
{
	/**
	 * The owner.
	 */
	final SecondarySimTelephonyHal owner;
	
	PhoneStateReceiver(SecondarySimTelephonyHal owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// Idle gives 0, ringing 1 and off-hook 2, matching TelephonyManager's CALL_STATE values; a
		// missing or unknown state also becomes 0.
		final int state;
		final String stateMsg = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (TelephonyManager.EXTRA_STATE_IDLE.equals(stateMsg))
		{
			state = 0;
		}
		else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateMsg))
		{
			state = 2;
		}
		else if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateMsg))
		{
			state = 1;
		}
		else
		{
			state = 0;
		}
		final String incomingNumber = intent.getStringExtra("incoming_number");
		final int slot = owner.getSimSlotFromIntent(intent);
		
		synchronized (owner.callListeners)
		{
			final Iterator<PhoneEventListener> i = owner.callListeners.iterator();
			while (i.hasNext())
			{
				i.next().onCallEvent(slot, state, incomingNumber, null);
			}
		}
	}
}
