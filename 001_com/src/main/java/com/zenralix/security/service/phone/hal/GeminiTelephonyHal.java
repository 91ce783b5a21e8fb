/*
 * Adapts the call handler to phones whose TelephonyManager and ITelephony proxy carry hidden
 * Gemini methods that take a slot index. A static block resolves them once and records whether all
 * were found. startListening registers the inherited phoneStateListener for slot 0 and
 * callStateListener for slot 1. End-call, missed-call and ringer requests pass the slot straight
 * to the Gemini method on the inherited telephony proxy, and every reflective failure falls back
 * to the single-SIM behaviour of the base class.
 */
package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;

import java.lang.reflect.Method;

public final class GeminiTelephonyHal extends BaseCallHandler
{
	private static Class telephonyClass;
	
	private static Method getCallStateGeminiMethod;
	private static Method getDeviceIdGeminiMethod;
	private static Method getLine1NumberGeminiMethod;
	private static Method getNetworkTypeGeminiMethod;
	private static Method getPhoneTypeGeminiMethod;
	private static Method getSimStateGeminiMethod;
	private static Method getSubscriberIdGeminiMethod;
	private static Method listenGeminiMethod;
	private static Method cancelMissedCallsGeminiMethod;
	private static Method endCallGeminiMethod;
	private static Method silenceRingerGeminiMethod;
	private static boolean geminiAvailable;
	
	static
	{
		// supported turns true only after the last lookup, so one missing method leaves
		// geminiAvailable false.
		boolean supported = false;
		try {
            telephonyClass = Class.forName("android.telephony.TelephonyManager");
            getCallStateGeminiMethod = telephonyClass.getDeclaredMethod("getCallStateGemini", new Class[]{ int.class });
            getCallStateGeminiMethod.setAccessible(true);
            getDeviceIdGeminiMethod = telephonyClass.getDeclaredMethod("getDeviceIdGemini", new Class[]{ int.class });
            getDeviceIdGeminiMethod.setAccessible(true);
            getLine1NumberGeminiMethod = telephonyClass.getDeclaredMethod("getLine1NumberGemini", new Class[]{ int.class });
            getLine1NumberGeminiMethod.setAccessible(true);
            getNetworkTypeGeminiMethod = telephonyClass.getDeclaredMethod("getNetworkTypeGemini", new Class[]{ int.class });
            getNetworkTypeGeminiMethod.setAccessible(true);
            getPhoneTypeGeminiMethod = telephonyClass.getDeclaredMethod("getPhoneTypeGemini", new Class[]{ int.class });
            getPhoneTypeGeminiMethod.setAccessible(true);
            getSimStateGeminiMethod = telephonyClass.getDeclaredMethod("getSimStateGemini", new Class[]{ int.class });
            getSimStateGeminiMethod.setAccessible(true);
            getSubscriberIdGeminiMethod = telephonyClass.getDeclaredMethod("getSubscriberIdGemini", new Class[]{ int.class });
            getSubscriberIdGeminiMethod.setAccessible(true);
            listenGeminiMethod = telephonyClass.getDeclaredMethod("listenGemini", new Class[]{ PhoneStateListener.class, int.class, int.class });
            listenGeminiMethod.setAccessible(true);
            
            // Reassigned: from here telephonyClass refers to the ITelephony proxy class.
            telephonyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub$Proxy");
            cancelMissedCallsGeminiMethod = telephonyClass.getDeclaredMethod("cancelMissedCallsNotificationGemini", new Class[]{ int.class });
            cancelMissedCallsGeminiMethod.setAccessible(true);
            endCallGeminiMethod = telephonyClass.getDeclaredMethod("endCallGemini", new Class[]{ int.class });
            endCallGeminiMethod.setAccessible(true);
            silenceRingerGeminiMethod = telephonyClass.getDeclaredMethod("silenceRingerGemini", new Class[]{ int.class });
            silenceRingerGeminiMethod.setAccessible(true);
            supported = true;
		}
        catch (Exception ignored)
        {
        }
		geminiAvailable = supported;
	}
	
	GeminiTelephonyHal(Context context)
	{
		super(context);
	}
	
	public static boolean getGeminiAvailable()
	{
		return geminiAvailable;
	}

	@Override
	public final int getSlotCount()
	{
		return 2;
	}
	
	@Override
	public final int getSimSlotFromIntent(Intent intent)
	{
		int slotId;
		try
		{
			// The slot extra wins over simId when both are present; any non-zero value maps to 1,
			// e.g. a slot extra of 2 gives 1, and no extra gives 0.
			if (intent.hasExtra("com.android.phone.extra.slot"))
			slotId = intent.getIntExtra("com.android.phone.extra.slot", 0);
			else if (intent.hasExtra("simId"))
			slotId = intent.getIntExtra("simId", 0);
			else
			slotId = 0;
		}
		catch (Exception e)
		{
			return 0;
		}
		if (slotId != 0)
			return 1;
		else
			return 0;
	}
	
	@Override
	public final  int getSubIdFromIntent(Intent intent)
	{
		int subId;
		try
		{
			// Same lookup and rule as getSimSlotFromIntent, so both return the same answer for any
			// intent.
			if (intent.hasExtra("com.android.phone.extra.slot"))
			subId = intent.getIntExtra("com.android.phone.extra.slot", 0);
			else if (intent.hasExtra("simId"))
			subId = intent.getIntExtra("simId", 0);
			else
			subId = 0;
		}
		catch (Exception e)
		{
			return 0;
		}
		if (subId == 0)
			return 0;
		else
			return 1;
	}
	
	@Override
	protected final void startListening()
	{
		try
		{
			// listenGemini takes the slot as its last argument: 0 for the inherited listener, 1
			// for callStateListener. If either call throws, the base single-SIM registration runs
			// instead.
			GeminiTelephonyHal.listenGeminiMethod.invoke(telephonyManager, phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE, 0);
			GeminiTelephonyHal.listenGeminiMethod.invoke(telephonyManager, callStateListener, PhoneStateListener.LISTEN_CALL_STATE, 1);
		}
		catch (Exception exception)
		{
			super.startListening();
		}
	}
	
	/**
	 * Reports every event it receives as slot 1.
	 */
	protected PhoneStateListener callStateListener = new GeminiCallStateListener2(this);
	
	@Override
	public final boolean endCall2(int slotId)
	{
		try
		{
			// The slot is passed as given, unlike the MSim handler, which folds it to 0 or 1.
			GeminiTelephonyHal.endCallGeminiMethod.invoke(telephony, slotId);
			return true;
		}
		catch (Exception exception)
		{
			return super.endCall2(slotId);
		}
	}
	
	@Override
	public final int getSlotFromSubIdIntent(Intent intent)
	{
		int slotId;
		try
		{
			// Reads only simId, ignoring the slot extra used by the two methods above; any
			// non-zero value gives 1.
			slotId = intent.getIntExtra("simId", 0);
		}
		catch (Exception e)
		{
			return 0;
		}
		if (slotId != 0)
			return 1;
		else
			return 0;
	}
	
	@Override
	public final void cancelMissedCallsNotification2(int slotId)
	{
		try
		{
			GeminiTelephonyHal.cancelMissedCallsGeminiMethod.invoke(telephony, slotId);
			return;
		}
		catch (Exception exception)
		{
		}
		// Reached only when the reflective call throws, e.g. when the static lookup left the
		// method null.
		super.cancelMissedCallsNotification2(slotId);
	}
	
	@Override
	public final void silenceRinger(int slotId)
	{
		try
		{
			silenceRingerGeminiMethod.invoke(telephony, slotId);
			return;
		}
		catch (Exception exception)
		{
		}
		super.silenceRinger(slotId);
	}
	
}
