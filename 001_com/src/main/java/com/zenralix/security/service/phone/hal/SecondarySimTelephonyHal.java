/*
 * Supports devices that run a second phone service named phone2 beside the default one, where each
 * line broadcasts its own state action. Static probes decide whether such support exists and build
 * one filter for both actions. The constructor gives slot 0 and slot 1 one binder each, and
 * PhoneStateReceiver turns broadcasts into call events, using getSimSlotFromIntent to pick the
 * slot. End-call and missed-call requests go to the slot's binder through LegacyTelephony and fall
 * back to the base class on failure.
 */
package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Field;

public final class SecondarySimTelephonyHal extends BaseCallHandler
{
	private static boolean secondaryPhoneSupported;
	protected static IntentFilter phoneStateFilter;

    static
    {
		// Three probes run in turn: either of two vendor manager classes, or a TelephonyManager
		// constant whose value is the PHONE_STATE_2 action; the first success skips the rest.
		boolean supported = false;
		try
		{
			if (Class.forName("com.motorola.telephony.SecondaryTelephonyManager") != null)
			{
				supported = true;
			}
		}
		catch (Exception ignored)
		{
		}
		if (!supported)
		{
			try
			{
				if (Class.forName("com.motorola.android.telephony.SecondaryTelephonyManager") != null)
				{
					supported = true;
				}
			}
			catch (Exception ignored)
			{
			}
		}
		if (!supported)
		{
			try
			{
				final Field declaredField = TelephonyManager.class.getDeclaredField("ACTION_SECONDARY_PHONE_STATE_CHANGED");
				declaredField.setAccessible(true);
				if ("android.intent.action.PHONE_STATE_2".equals(declaredField.get(null)))
				{
					supported = true;
				}
			}
			catch (Exception ignored)
			{
			}
		}

		secondaryPhoneSupported = supported;
        // The filter is built whether or not support was found, and covers both the primary and
        // the secondary state actions.
        phoneStateFilter = new IntentFilter();
        phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
        phoneStateFilter.addAction("android.intent.action.PHONE_STATE_2");
    }
	
	private ITelephony secondaryTelephony;
	private BroadcastReceiver phoneStateReceiver = new PhoneStateReceiver(this);
	
	SecondarySimTelephonyHal(Context context)
	{
		super(context);
		
		// If the default phone is CDMA, it stays slot 0 and phone2 becomes slot 1; otherwise
		// phone2 takes slot 0 and the default binder moves to slot 1.
		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
		{
	        secondaryTelephony = ITelephony.Stub.asInterface((IBinder) ServiceManager.checkService.invoke("phone2"));
		}
		else
		{
			secondaryTelephony = telephony;
			telephony = ITelephony.Stub.asInterface((IBinder) ServiceManager.checkService.invoke("phone2"));
		}
	}
	
	public static boolean getSecondaryPhoneSupported()
	{
		return secondaryPhoneSupported;
	}
	
	private ITelephony getTelephonyForSlot(int slot)
	{
		if (slot == 0)
		{
			return telephony;
		}
		return secondaryTelephony;
	}
	
	@Override
	public final int getSlotCount()
	{
		return 2;
	}
	@Override
	public final int getSimSlotFromIntent(Intent intent)
	{
		ITelephony telephony = null;
		// The broadcast action picks the binder; an unknown action, or a null binder, gives slot
		// 0.
		if ("android.intent.action.PHONE_STATE".equals(intent.getAction()))
		{
			telephony = this.telephony;
		}
		else if ("android.intent.action.PHONE_STATE_2".equals(intent.getAction()))
		{
			telephony = this.secondaryTelephony;
		}
		if (telephony == null)
		{
			return 0;
		}
		try
		{
			// The slot comes from that binder's current network type, not from an intent extra; a
			// failing query gives 0.
			int networkType = LegacyTelephony.getNetworkType(telephony);
			// CDMA network types map to slot 0
			if (networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B)
			{
				return 0;
			}
			return 1;
		}
		catch(Exception exception)
		{
			return 0;
		}
	}
	@Override
	public final String getDeviceId(int slotId)
	{
		// Returns fixed labels rather than an identifier: slot 0 is "CDMA", any other slot "GSM".
		if (slotId == 0)
		{
			return "CDMA";
		}
		return "GSM";
	}
	
	@Override
	public final  int getSubIdFromIntent(Intent intent)
	{
		boolean isCdma;
		try
		{
			// Only an exact "CDMA" in the phone extra gives 0; a missing extra gives 1.
			isCdma = "CDMA".equals(intent.getStringExtra("phone"));
		}
		catch (Exception e)
		{
			return 0;
		}
		if (isCdma)
		{
			return 0;
		}
		return 1;
	}
	
	@Override
	protected final void startListening()
	{
		// The base registration is not called here, so events arrive only through the receiver.
		context.registerReceiver(phoneStateReceiver, phoneStateFilter);
	}
	
	@Override
	public final boolean endCall2(int slot)
	{
		try
		{
			// Returns whatever LegacyTelephony reports; only an exception falls through to the
			// base handler.
			return LegacyTelephony.endCall(getTelephonyForSlot(slot));
		}
		catch (Exception exception)
		{
		}
		
		return super.endCall2(slot);
	}
	
	@Override
	public final int getSlotFromSubIdIntent(Intent intent)
	{		
		boolean isCdma;
		try
		{
			// Reads the from extra instead of phone, with the same rule: exact "CDMA" gives 0,
			// anything else 1.
			isCdma = "CDMA".equals(intent.getStringExtra("from"));
		}
		catch (Exception e)
		{
			return 0;
		}
		if (isCdma)
		{
			return 0;
		}
		return 1;
	}
	
	@Override
	public final void cancelMissedCallsNotification2(int slotId)
	{
		try
		{
			LegacyTelephony.cancelMissedCallsNotification(getTelephonyForSlot(slotId));
			return;
		}
		catch (Exception exception)
		{
		}
		
		super.cancelMissedCallsNotification2(slotId);
	}
}
