/*
 * Implements the two-SIM call handler for one device family. The static block looks up
 * slot-indexed TelephonyManager methods and probes for firmware classes, and it enables support
 * only if every lookup succeeds and the product name matches. The constructor binds the inherited
 * listener to subscription 0 and a second listener to subscription 1. startListening then
 * registers both, so call-state changes from either line reach the shared call listeners. Three
 * slot helpers turn intent extras into slot numbers.
 */
package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

public final class DualSimCallHandler extends BaseCallHandler
{
	/**
	 * This variable is reused for the firmware probes, so after a successful init it no longer
	 * refers to TelephonyManager.
	 */
	private static Class telephonyClass;
	private static Method listenMethod;
	private static Method getCallStateMethod;
	private static Method getNetworkTypeMethod;
	private static Method getLine1NumberMethod;
	private static Method getSimStateMethod;
	private static Method getSubscriberIdMethod;
	private static Method getDeviceIdMethod;
	private static Method hasIccCardMethod;
	/**
	 * Stays false if any reflective lookup or class probe throws. Callers read it through
	 * isDeviceSupported.
	 */
	private static boolean supported;
	protected PhoneStateListener subStateListener;

	static
	{
		try
		{
			telephonyClass = Class.forName("android.telephony.TelephonyManager");
			listenMethod = telephonyClass.getDeclaredMethod("listen", new Class[] { PhoneStateListener.class, Integer.TYPE } );
			listenMethod.setAccessible(true);
			getCallStateMethod = telephonyClass.getDeclaredMethod("getCallState", new Class[] { Integer.TYPE });
			getCallStateMethod.setAccessible(true);
			getNetworkTypeMethod = telephonyClass.getDeclaredMethod("getNetworkType", new Class[] { Integer.TYPE });
			getNetworkTypeMethod.setAccessible(true);
			getLine1NumberMethod = telephonyClass.getDeclaredMethod("getLine1Number", new Class[] { Integer.TYPE });
			getLine1NumberMethod.setAccessible(true);
			getSimStateMethod = telephonyClass.getDeclaredMethod("getSimState", new Class[] { Integer.TYPE });
			getSimStateMethod.setAccessible(true);
			getSubscriberIdMethod = telephonyClass.getDeclaredMethod("getSubscriberId", new Class[] { Integer.TYPE });
			getSubscriberIdMethod.setAccessible(true);
			getDeviceIdMethod = telephonyClass.getDeclaredMethod("getDeviceId", new Class[] { Integer.TYPE });
			getDeviceIdMethod.setAccessible(true);
			hasIccCardMethod = telephonyClass.getDeclaredMethod("hasIccCard", new Class[] { Integer.TYPE });
			hasIccCardMethod.setAccessible(true);
			// Classes that only exist on the targeted firmware; a missing one disables support
			telephonyClass = Class.forName("lenovo.widget.WeatherAnim.Weather.CloudyBig");
			telephonyClass = Class.forName("lenovo.widget.WeatherAnim.AnimationView");
			telephonyClass = Class.forName("lenovo.widget.WeatherAnim.Weather.ResManage");
			telephonyClass = Class.forName("com.broadcom.bt.service.framework.IPowerManager$Stub$Proxy");
			if(TextUtils.equals(Build.PRODUCT, "msm7627a_ha99"))
				supported = true;
			else
				supported = false;
		}
		catch(Exception _ex)
		{
			supported = false;
		}
	}

    DualSimCallHandler(Context context)
    {
    	super(context);
    	subStateListener = new DualSimCallStateListener(this);
    	try
    	{
    		// Both Field objects name the same hidden field. Setting it on each listener binds the
    		// inherited one to subscription 0 and the new one to subscription 1. If the field is
    		// absent, the exception is swallowed and both listeners are left unchanged.
    		Field mSubscriptionField = PhoneStateListener.class.getDeclaredField("mSubscription");
    		Field mSubField = PhoneStateListener.class.getDeclaredField("mSubscription");
    		mSubscriptionField.setAccessible(true);
    		mSubField.setAccessible(true);
    		mSubscriptionField.setInt(phoneStateListener, 0);
    		mSubField.setInt(subStateListener, 1);
    	}
    	catch(Exception _ex) { }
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
    
    // A non-zero subscription maps to slot 0, zero maps to slot 1
    @Override
    public final int getSimSlotFromIntent(Intent intent)
    {
    	try
    	{
    		return intent.getIntExtra("SUBSCRIPTION", 0) != 0 ? 0 : 1;
    	}catch(Exception _ex)
    	{
    		return 0;
    	}
    }
    
    @Override
    public final boolean dispatchCallState(int i, String number)
    {
    	PhoneEventListener listener;
    	// For each listener, both card slots are queried again, then the event is tagged. Both
    	// cards present or only slot 0 gives slot 0, and only slot 1 gives slot 1. With no card
    	// present the listener is not notified. A reflection failure is printed and the loop moves
    	// on to the next listener.
    	synchronized(callListeners)
    	{
    		for (Iterator iterator = callListeners.iterator(); iterator.hasNext();)
    		{
    			listener = (PhoneEventListener)iterator.next();
    			try
    			{
	    			Boolean hasSim0 = Boolean.valueOf(false);
					Boolean hasSim1 = Boolean.valueOf(false);
					hasSim0 = (Boolean) hasIccCardMethod.invoke(telephonyManager, new Object[] { 0 });
					hasSim1 = (Boolean) hasIccCardMethod.invoke(telephonyManager, new Object[] { 1 });
	    			 if(hasSim0 && hasSim1)
					 {
					 	listener.onCallEvent(0, i, number, null);
					 }
					 else if(hasSim0 && !hasSim1)
					 {
					 	listener.onCallEvent(0, i, number, null);
					 }
					 else if(!hasSim0 && hasSim1)
					 {
					 	listener.onCallEvent(1, i, number, null);
					 }
    			}catch(Exception ex)
    			{
    				ex.printStackTrace();
				}
			}
    	}
    	// Returns false whichever branch ran.
    	return false;
    }
    
    @Override
    public final int getSubIdFromIntent(Intent intent)
    {
    	try
    	{
    		// Reads a differently spelled key from the slot helper above and maps it the other
    		// way. A non-zero "Subscription" extra gives 1, and a zero or missing one gives 0.
    		return intent.getIntExtra("Subscription", 0) != 0 ? 1 : 0;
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
    		// The second listener is registered reflectively for call state. If that fails, the
    		// error is ignored and the base call still registers the inherited listener.
    		listenMethod.invoke(telephonyManager, new Object[] { subStateListener, PhoneStateListener.LISTEN_CALL_STATE });
    	}
    	catch(Exception _ex) { }
    	super.startListening();
    }
    
    @Override
    public final int getSlotFromSubIdIntent(Intent intent)
    {
    	try
    	{
    		// Same mapping for the "sub_id" extra: 1 gives 1, and 0 or absent gives 0.
    		return intent.getIntExtra("sub_id", 0) != 0 ? 1 : 0;
    	}catch(Exception _ex)
    	{
    		return 0;
    	}
    }
}
