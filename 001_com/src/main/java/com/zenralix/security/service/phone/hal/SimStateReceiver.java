/*
 * Turns phone-state broadcasts into call events for the owning handler's listeners, choosing the
 * slot from two SIM states it reads by reflection each time a broadcast arrives.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Iterator;

final class SimStateReceiver extends BroadcastReceiver
{
	final HtcSimStateHal owner;

	SimStateReceiver(final HtcSimStateHal owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent)
	{
		final String stringExtra = intent.getStringExtra("state");
		int callState;
		// Idle, or a missing or unknown state, maps to 0; off-hook maps to 2 and ringing to 1.
		if (TelephonyManager.EXTRA_STATE_IDLE.equals(stringExtra))
		{
			callState = 0;
		}
		else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stringExtra))
		{
			callState = 2;
		}
		else if (TelephonyManager.EXTRA_STATE_RINGING.equals(stringExtra))
		{
			callState = 1;
		}
		else
		{
			callState = 0;
		}
		final String incomingNumber = intent.getStringExtra("incoming_number");
		// A state that could not be read stays -1
		int firstSimState = -1;
		int secondSimState = -1;
		try
		{
			// If the first read throws, both states stay -1; if only the second throws, only that
			// one stays -1. A null result also throws while unboxing.
			firstSimState = (int)HtcSimStateHal.getIccStateMethod.invoke(this.owner.telephonyManager, 1);
			secondSimState = (int)HtcSimStateHal.getIccStateMethod.invoke(this.owner.telephonyManager, 3);
		}
		catch (Exception ex)
		{
		}
		// When both states are 5 the slot comes from the action: the extended action gives 1 and
		// anything else gives 0.
		if (firstSimState == 5 && secondSimState == 5)
		{
			synchronized (this.owner.callListeners)
			{
				final int slot = intent.getAction().equals("android.intent.action.PHONE_STATE_EXT") ? 1 : 0;
				final Iterator<PhoneEventListener> iterator = this.owner.callListeners.iterator();
				while (iterator.hasNext())
				{
					iterator.next().onCallEvent(slot, callState, incomingNumber, intent);
				}
				return;
			}
		}
		// First state 5 and second state 1 send the event to slot 0.
		if (firstSimState == 5 && secondSimState == 1)
		{
			synchronized (this.owner.callListeners)
			{
				final Iterator<PhoneEventListener> iterator2 = this.owner.callListeners.iterator();
				while (iterator2.hasNext())
				{
					iterator2.next().onCallEvent(0, callState, incomingNumber, intent);
				}
				return;
			}
		}
		// The reverse pair sends it to slot 1; any other combination, including a failed read,
		// notifies no listener.
		if (firstSimState == 1 && secondSimState == 5)
		{
			synchronized (this.owner.callListeners)
			{
				final Iterator<PhoneEventListener> iterator3 = this.owner.callListeners.iterator();
				while (iterator3.hasNext())
				{
					iterator3.next().onCallEvent(1, callState, incomingNumber, intent);
				}
			}
		}
	}
}
