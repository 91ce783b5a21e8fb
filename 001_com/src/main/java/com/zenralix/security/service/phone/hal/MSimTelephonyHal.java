package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephonyMSim;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MSimTelephonyHal extends BaseCallHandler
{
	private static Class telephonyClass;
	private static Method defaultMethod;
	private static Method listenMethod;
	private static Method callStateMethod;
	private static Method networkTypeMethod;
	private static Method line1NumberMethod;
	private static Method simStateMethod;
	private static Method subscriberIdMethod;
	private static Method deviceIdMethod;
	private static Method hasIccCardMethod;

	private static Method endCallMethod;
	private static Method cancelMissedCallsMethod;
	private static boolean msm7627aDevice = false;
	TelephonyManager telephonyManager7;
	ITelephonyMSim msimService;
	
	// Resolves the multi-SIM telephony API; any missing class or method disables this HAL
	static
	{
		try
		{
			telephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
			listenMethod = telephonyClass.getDeclaredMethod("listen",
					new Class[] { PhoneStateListener.class, int.class });
			listenMethod.setAccessible(true);
			callStateMethod = telephonyClass.getDeclaredMethod("getCallState",
					new Class[] { int.class });
			callStateMethod.setAccessible(true);
			networkTypeMethod = telephonyClass.getDeclaredMethod("getNetworkType",
					new Class[] { int.class });
			networkTypeMethod.setAccessible(true);
			line1NumberMethod = telephonyClass.getDeclaredMethod("getLine1Number",
					new Class[] { int.class });
			line1NumberMethod.setAccessible(true);
			simStateMethod = telephonyClass.getDeclaredMethod("getSimState",
					new Class[] { int.class });
			simStateMethod.setAccessible(true);
			subscriberIdMethod = telephonyClass.getDeclaredMethod("getSubscriberId",
					new Class[] { int.class });
			subscriberIdMethod.setAccessible(true);
			deviceIdMethod = telephonyClass.getDeclaredMethod("getDeviceId",
					new Class[] { int.class });
			deviceIdMethod.setAccessible(true);
			defaultMethod = telephonyClass.getDeclaredMethod("getDefault");
			defaultMethod.setAccessible(true);
			hasIccCardMethod = telephonyClass.getDeclaredMethod("TYhasIccCard",
					new Class[] { int.class });
			hasIccCardMethod.setAccessible(true);
			
			telephonyClass = Class.forName("com.android.internal.telephony.ITelephonyMSim$Stub$Proxy");
			endCallMethod = telephonyClass.getDeclaredMethod("endCall", new Class[]
					{ int.class });
			endCallMethod.setAccessible(true);
			cancelMissedCallsMethod = telephonyClass.getDeclaredMethod(
					"cancelMissedCallsNotification", new Class[] { int.class });
			cancelMissedCallsMethod.setAccessible(true);
			
			telephonyClass = Class.forName("android.text.method.Touch");
			telephonyClass = Class.forName("ty.com.android.telephony.SmsMessageExt");
			
			if (TextUtils.equals(Build.PRODUCT, "msm7627a"))
			{
				System.out.println("the model is:" + Build.MODEL);
				msm7627aDevice = true;
			}
			else
			{
				msm7627aDevice = false;
			}
		}
		catch (Exception localException)
		{
			msm7627aDevice = false;
		}
	}

	protected PhoneStateListener phoneStateListener4 = new CallStateForwarder2(this);

	public static boolean getMsm7627aDevice()
	{
		return msm7627aDevice;
	}

	MSimTelephonyHal(Context context)
	{
		super(context);
		
		try
		{
			Field f_subscription0 = android.telephony.PhoneStateListener.class
					.getDeclaredField("mSubscription");
			Field f_subscription1 = android.telephony.PhoneStateListener.class
					.getDeclaredField("mSubscription");
			f_subscription0.setAccessible(true);
			f_subscription1.setAccessible(true);
			f_subscription0.setInt(phoneStateListener, 0);
			f_subscription1.setInt(phoneStateListener4, 1);
			telephonyManager7 = (TelephonyManager) defaultMethod.invoke(null);
			IBinder b = (IBinder) ServiceManager.checkService.invoke("phone_msim");
			msimService = ITelephonyMSim.Stub.asInterface(b);
		}
		catch (Exception localException)
		{
		}
	}
	@Override
	protected final void startListening()
	{
		try
		{
			listenMethod.invoke(telephonyManager7, new Object[] { phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE });
			listenMethod.invoke(telephonyManager7, new Object[] { phoneStateListener4,
					PhoneStateListener.LISTEN_CALL_STATE });
		}
		catch (Exception localException)
		{
			super.startListening();
		}
	}
   
	@Override
	public final void cancelMissedCallsNotification2(int paramInt)
	{
		try
		{
			if (paramInt == 0)
			{
				cancelMissedCallsMethod.invoke(msimService, new Object[]
				{0});
			}
			else
			{
				cancelMissedCallsMethod.invoke(msimService, new Object[]
				{1});
			}
		}
		catch (Exception localException)
		{
			super.cancelMissedCallsNotification2(paramInt);
		}
	}

	@Override
	public final boolean endCall2(int paramInt) 
	{
		try {
			if (paramInt != 0)
			{
				return ((Boolean)endCallMethod.invoke(msimService, new Object[]{1})).booleanValue();
			}
			else
			{
				return super.endCall2(0);
			}
		} catch (Exception e) {
			// falls back to the default handler below
		}
		return super.endCall2(paramInt);
	}    
    
	@Override
	public final int getSlotCount()
	{
		return 2;
	}
	@Override
	public final int getSimSlotFromIntent(Intent paramIntent)
	{		
		try
		{
			int subscription = paramIntent.getIntExtra("subscription", 0);
			if (subscription == 0)
			{
				return 0;
			}
			else
			{
				return 1;
			}
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	@Override
	public final int getSubIdFromIntent(Intent paramIntent)
	{
		try
		{
			int subscription = paramIntent.getIntExtra("subscription", 0);
			if (subscription == 0)
			{
				return 0;
			}
			else
			{
				return 1;
			}			
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	@Override
	public final int getSlotFromSubIdIntent(Intent paramIntent)
	{		
		try
		{
			int subscription = paramIntent.getIntExtra("subscription", 0);
			if (subscription == 0)
			{
				return 0;
			}
			else
			{
				return 1;
			}			
		}
		catch(Exception e)
		{
			return 0;
		}
	}
}
