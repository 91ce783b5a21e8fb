/*
 * Implements the dual-SIM call handler for another device family, whose TelephonyManager and phone
 * binder expose slot-taking method variants. The static block resolves these reflectively and
 * marks the device supported only if all of them resolve, a firmware class exists and the product
 * name matches. Listening, ending a call, silencing and clearing missed-call notices each try the
 * slot variant first. If the invocation throws, including when a method could not be resolved,
 * they fall back to the single-SIM base behaviour. The slot helpers reduce intent slot extras to 0
 * or 1.
 */
package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class GeminiCallHandler extends BaseCallHandler
{
	protected PhoneStateListener geminiStateListener;
	/**
	 * Holds TelephonyManager, then the binder proxy class, then a firmware probe, and serves only
	 * as scratch for the lookups.
	 */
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
	private static boolean supported;

	static 
	{
		try
		{
			telephonyClass = Class.forName("android.telephony.TelephonyManager");
			getCallStateGeminiMethod = telephonyClass.getDeclaredMethod("getCallStateGemini", new Class[] { Integer.TYPE });
			getCallStateGeminiMethod.setAccessible(true);
			getDeviceIdGeminiMethod = telephonyClass.getDeclaredMethod("getDeviceIdGemini", new Class[] { Integer.TYPE });
			getDeviceIdGeminiMethod.setAccessible(true);
			getLine1NumberGeminiMethod = telephonyClass.getDeclaredMethod("getLine1NumberGemini", new Class[] { Integer.TYPE });
			getLine1NumberGeminiMethod.setAccessible(true);
			getNetworkTypeGeminiMethod = telephonyClass.getDeclaredMethod("getNetworkTypeGemini", new Class[] { Integer.TYPE });
			getNetworkTypeGeminiMethod.setAccessible(true);
			getPhoneTypeGeminiMethod = telephonyClass.getDeclaredMethod("getPhoneTypeGemini", new Class[] { Integer.TYPE });
			getPhoneTypeGeminiMethod.setAccessible(true);
			getSimStateGeminiMethod = telephonyClass.getDeclaredMethod("getSimStateGemini", new Class[] { Integer.TYPE });
			getSimStateGeminiMethod.setAccessible(true);
			getSubscriberIdGeminiMethod = telephonyClass.getDeclaredMethod("getSubscriberIdGemini", new Class[] { Integer.TYPE });
			getSubscriberIdGeminiMethod.setAccessible(true);
			listenGeminiMethod = telephonyClass.getDeclaredMethod("listenGemini", new Class[] { PhoneStateListener.class, Integer.TYPE, Integer.TYPE });
			listenGeminiMethod.setAccessible(true);
			// The call-control variants live on the binder proxy rather than on TelephonyManager,
			// so they are invoked on the telephony field.
			telephonyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub$Proxy");
			cancelMissedCallsGeminiMethod = telephonyClass.getDeclaredMethod("cancelMissedCallsNotificationGemini", new Class[] { Integer.TYPE });
			cancelMissedCallsGeminiMethod.setAccessible(true);
			endCallGeminiMethod = telephonyClass.getDeclaredMethod("endCallGemini", new Class[] { Integer.TYPE });
			endCallGeminiMethod.setAccessible(true);
			silenceRingerGeminiMethod = telephonyClass.getDeclaredMethod("silenceRingerGemini", new Class[] { Integer.TYPE });
			silenceRingerGeminiMethod.setAccessible(true);
			// Class that only exists on the targeted firmware; if missing, support stays off
			telephonyClass = Class.forName("lenovo.widget.LenovoLeWidget.LenovoLeWidgetLayout");
			if(TextUtils.equals(Build.PRODUCT, "P770"))
				supported = true;
			else
				supported = false;
		}catch(Exception _ex)
		{
			supported = false;
		}
	}
    
    GeminiCallHandler(Context context)
    {
    	super(context);
    	geminiStateListener = new GeminiCallStateListener(this);
    }
    
    public static boolean isDeviceSupported()
    {
    	return supported;
    }
    
    @Override
    public final int getSlotCount()
    {
    	return 2;
    }
    
    @Override
    public final int getSimSlotFromIntent(Intent intent)
    {
    	try
    	{
	    	String key;
	    	// The phone app's slot extra takes precedence over "simId", and with neither present
	    	// the slot is 0. Any non-zero value becomes 1, so simId 2 gives slot 1.
	    	if(intent.hasExtra("com.android.phone.extra.slot"))
	    		key = "com.android.phone.extra.slot";
	    	else if(intent.hasExtra("simId"))
	    		key = "simId";
	    	else
	    		key = null;
	    	int i = key != null ? intent.getIntExtra(key, 0) : 0;
	    	return i != 0 ? 1 : 0;
    	}catch(Exception _ex)
    	{
    		return 0;
    	}
    }
    
    @Override
    public final int getSubIdFromIntent(Intent intent)
    {
    	try
    	{
	    	String key;
	    	// Uses the same lookup and mapping as the slot helper above, so both report the same
	    	// number for a given intent.
	    	if(intent.hasExtra("com.android.phone.extra.slot"))
	    		key = "com.android.phone.extra.slot";
	    	else if(intent.hasExtra("simId"))
	    		key = "simId";
	    	else
	    		key = null;
	    	int i = key != null ? intent.getIntExtra(key, 0) : 0;
	    	return i != 0 ? 1 : 0;
    	}catch(Exception _ex)
    	{
    		return 0;
    	}
    }
    
    @Override
    protected final void startListening()
    {
    	try
    	{
    		// Slot 0 goes to the inherited listener and slot 1 to the extra one, which matches the
    		// slot the extra listener reports. If the first invocation throws, the base
    		// single-listener registration is used instead.
    		listenGeminiMethod.invoke(telephonyManager, new Object[] {phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE, 0});
    		listenGeminiMethod.invoke(telephonyManager, new Object[] {geminiStateListener, PhoneStateListener.LISTEN_CALL_STATE, 1});
    		return;
    	}
    	catch(Exception _ex)
    	{
    		super.startListening();
    	}
    }
    
    @Override
    public final boolean endCall2(int i)
    {
    	try
    	{
    		// Success means only that the reflective call did not throw, and its own return value
    		// is discarded. A null method or binder throws here and falls through to the
    		// TelecomManager path.
    		endCallGeminiMethod.invoke(telephony, new Object[] { i });
    		return true;
    	}
    	catch(Exception _ex)
    	{
    		return super.endCall2(i);
    	}
    }
    
    @Override
    public final int getSlotFromSubIdIntent(Intent intent)
    {
    	try
    	{
	    	// Only "simId" is read here, unlike the helpers above.
	    	int i = intent.getIntExtra("simId", 0);
	    	return i != 0 ? 1 : 0;
    	}catch(Exception _ex)
    	{
    		return 0;
    	}
    }
    
    @Override
    public final void cancelMissedCallsNotification2(int i)
    {
    	try
    	{
    		cancelMissedCallsGeminiMethod.invoke(telephony, new Object [] { i });
    	}
    	catch(Exception _ex)
    	{
    		// The fallback clears notifications without regard to slot.
    		super.cancelMissedCallsNotification2(i);
		}
		return;
	}
	
	@Override
	public final void silenceRinger(int i)
	{
		try
		{
			silenceRingerGeminiMethod.invoke(telephony, new Object[] { i });
			return;
		}catch(Exception _ex)
		{
			// Falls back to the base chain, which tries TelecomManager and then the binder method
			// that takes no slot.
			super.silenceRinger(i);
			return;
		}
	}
}
