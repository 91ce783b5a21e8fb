/*
 * Gives the call handler a two-slot view of phones that expose the hidden MSim telephony API. A
 * static block resolves every needed method by reflection once, so the instance methods only
 * invoke them. The constructor tags the inherited phoneStateListener as subscription 0 and
 * callStateListener as subscription 1, then fetches the MSim manager and the phone_msim binder.
 * Call-state changes reach the shared callListeners list through those listeners, while end-call,
 * missed-call and ringer requests go to the MSim service and fall back to the base class whenever
 * reflection throws.
 */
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
import java.util.ArrayList;

public final class DualSimTelephonyHal extends BaseCallHandler
{
	/**
	 * Reused for each lookup, so after the static block it holds the last class looked up, not the
	 * MSim manager class.
	 */
	private static Class telephonyClass;
	private static Method getDefaultMethod;
	
	private static Method listenMethod;
	private static Method getCallStateMethod;
	private static Method getNetworkTypeMethod;
	private static Method getLine1NumberMethod;
	private static Method getSimStateMethod;
	private static Method getSubscriberIdMethod;
	private static Method getDeviceIdMethod;
	private static Method getInterfaceDescriptorMethod;
	private static Method endCallMethod;
	private static Method cancelMissedCallsMethod;
	private static Method silenceRingerMethod;
	private static Method hasIccCardMethod;
	private static boolean lenovoBrand;
	
	private TelephonyManager telephonyManager2;
	private ITelephonyMSim msimService;

	// Only usable when every hidden MSim API resolves and the device is a Lenovo one.
	static
	{
		try {
			telephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
			getDefaultMethod = telephonyClass.getDeclaredMethod("getDefault");
			getDefaultMethod.setAccessible(true);

			listenMethod = telephonyClass.getDeclaredMethod("listen", new Class[]{ PhoneStateListener.class, int.class });
            listenMethod.setAccessible(true);
            getCallStateMethod = telephonyClass.getDeclaredMethod("getCallState", new Class[]{ int.class });
            getCallStateMethod.setAccessible(true);
            getNetworkTypeMethod = telephonyClass.getDeclaredMethod("getNetworkType", new Class[]{ int.class });
            getNetworkTypeMethod.setAccessible(true);
            getLine1NumberMethod = telephonyClass.getDeclaredMethod("getLine1Number", new Class[]{ int.class });
            getLine1NumberMethod.setAccessible(true);
            getSimStateMethod = telephonyClass.getDeclaredMethod("getSimState", new Class[]{ int.class });
            getSimStateMethod.setAccessible(true);
            getSubscriberIdMethod = telephonyClass.getDeclaredMethod("getSubscriberId", new Class[]{ int.class });
            getSubscriberIdMethod.setAccessible(true);
            getDeviceIdMethod = telephonyClass.getDeclaredMethod("getDeviceId", new Class[]{ int.class });
            getDeviceIdMethod.setAccessible(true);
            
            hasIccCardMethod = telephonyClass.getDeclaredMethod("hasIccCard", new Class[]{ int.class });
            hasIccCardMethod.setAccessible(true);
            
            telephonyClass = Class.forName("com.android.internal.telephony.ITelephonyMSim$Stub$Proxy");
            endCallMethod = telephonyClass.getDeclaredMethod("endCall", new Class[]{ int.class });
            endCallMethod.setAccessible(true);
            
			cancelMissedCallsMethod = telephonyClass.getDeclaredMethod("cancelMissedCallsNotification", new Class[]{ int.class });
			cancelMissedCallsMethod.setAccessible(true);
			silenceRingerMethod = telephonyClass.getDeclaredMethod("silenceRinger");
			silenceRingerMethod.setAccessible(true);
            
			// If this class is absent, the catch leaves lenovoBrand false even though all the MSim
			// methods above were already resolved.
			telephonyClass = Class.forName("com.lenovo.leos.internal.app.IStartShutdownManager$Stub$Proxy");
			getInterfaceDescriptorMethod = telephonyClass.getDeclaredMethod("getInterfaceDescriptor");
			getInterfaceDescriptorMethod.setAccessible(true); 
			if (TextUtils.equals(Build.BRAND, "Lenovo"))
			{
				lenovoBrand = true;
			}
			else
			{
				lenovoBrand = false;
			}
		}
		catch (Exception ignored)
		{
			lenovoBrand = false;
		}
	}
	
	DualSimTelephonyHal(Context context)
	{
		super(context);
		try
		{
			// Both lookups return the same field; it is written once per listener object, so each
			// listener carries its own subscription number, 0 or 1.
			final Field subscription = PhoneStateListener.class.getDeclaredField("mSubscription");
			final Field subscription2 = PhoneStateListener.class.getDeclaredField("mSubscription");
			subscription.setAccessible(true);
			subscription2.setAccessible(true);
			subscription.setInt(phoneStateListener, 0);
			// callStateListener is already built here because field initializers run right after
			// super(context).
			subscription2.setInt(callStateListener, 1);
			// If the static lookups failed, getDefaultMethod is null and this throws; the catch
			// leaves telephonyManager2 and msimService null, so later reflective calls throw and
			// fall back to the base class.
			telephonyManager2 = (TelephonyManager) getDefaultMethod.invoke(telephonyManager);
			msimService = ITelephonyMSim.Stub.asInterface((IBinder) ServiceManager.checkService.invoke("phone_msim"));
		}
		catch (Exception ignored)
		{
		}
	}
	
	public static boolean getLenovoBrand() 
	{
		return lenovoBrand;
	}

	@Override
	public final int getSlotCount()
	{
		return 2;
	}
	
	@Override
	public final int getSimSlotFromIntent(Intent intent)
	{
		int subscription;
		try
		{
			// Any non-zero subscription extra counts as slot 1, e.g. 2 gives 1; a missing extra
			// reads as 0.
			subscription = intent.getIntExtra("subscription", 0);
		}
		catch (Exception e)
		{
			return 0;
		}
		if (subscription == 0)
			return 0;
		
		return 1;
	}
	
	@Override
	public final boolean dispatchCallState(int state, String incomingNumber)
	{
		// The listener list stays locked for the whole pass, so registrations wait until every
		// listener has been notified.
		synchronized (callListeners)
		{
			for (PhoneEventListener listener : callListeners)
			{
				try
				{
					
					Boolean boolSim1 = false;
					Boolean boolSim2 = false;
					// check which slots hold a SIM card
					boolSim1 = (Boolean) hasIccCardMethod.invoke(telephonyManager2,new Object[] { 0 });
					boolSim2 = (Boolean) hasIccCardMethod.invoke(telephonyManager2,new Object[] { 1 });
					
					// Both SIMs present or only SIM 1 gives slot 0; only SIM 2 gives slot 1;
					// neither, or a reflection failure, notifies nothing for this listener. The
					// SIM check is repeated for every listener.
					if(boolSim1 && boolSim2)
					{
						listener.onCallEvent(0, state, incomingNumber, null);
					}
					else if(boolSim1 && !boolSim2)
					{
						listener.onCallEvent(0, state, incomingNumber, null);
					}
					else if(!boolSim1 && boolSim2)
					{
						listener.onCallEvent(1, state, incomingNumber, null);
					}
				}
				catch (Exception ignored)
				{
				}
			}
		}
		// Always returns false, whatever was dispatched.
		return false;
	}
	
	@Override
	public final int getSubIdFromIntent(Intent intent)
	{
		int subscription;
		try
		{
			subscription = intent.getIntExtra("subscription", 0);
		}
		catch (Exception e)
		{
			return 0;
		}
		if (subscription == 0)
			return 0;
		
		return 1;
	}
	
	@Override
	protected final void startListening()
	{
		try
		{
			// Registers the slot 1 listener with the MSim manager; a failure is ignored so the
			// base registration below still runs.
			DualSimTelephonyHal.listenMethod.invoke(telephonyManager2, callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		catch (Exception ignored)
		{
		}
		super.startListening();
	}

	protected PhoneStateListener callStateListener = new MSimCallStateListener(this);
	
	@Override
	public final boolean endCall2(int slot)
	{
		try
		{
			if (slot == 0)
			{
				// Slot 0 ends subscription 0; any other slot value ends subscription 1.
				DualSimTelephonyHal.endCallMethod.invoke(msimService, 0);
				return true;
			}
			DualSimTelephonyHal.endCallMethod.invoke(msimService, 1);
			return true;
		}
		catch (Exception exception)
		{
			// Also reached when msimService is null, which hands the request to the base handler.
			return super.endCall2(slot);
		}
	}
	
	@Override
	public final int getSlotFromSubIdIntent(Intent intent)
	{
		int subId;
		try
		{
			subId = intent.getIntExtra("subscription", 0);
		}
		catch (Exception e)
		{
			return 0;
		}
		if (subId == 0)
			return 0;
		
		return 1;
	}
	
	@Override
	public final void cancelMissedCallsNotification2(int slot)
	{
		try
		{
			if (slot == 0)
			{
				DualSimTelephonyHal.cancelMissedCallsMethod.invoke(msimService, 0);
				return;
			}
			else
			{
				DualSimTelephonyHal.cancelMissedCallsMethod.invoke(msimService, 1);
				return;
			}
		}
		catch (Exception exception)
		{
		}
		super.cancelMissedCallsNotification2(slot);
	}
	
	@Override
	public final void silenceRinger(int slot)
	{
		try
		{
			if (slot == 0)
			{
				super.silenceRinger(0);
				return;
			}
			else
			{
				// Non-zero slots call the MSim binder's silenceRinger directly rather than the
				// reflected method; slot 0 always goes to the base class.
				msimService.silenceRinger();
				return;
			}
		}
		catch (Exception exception)
		{
		}
		
		super.silenceRinger(slot);
	}
	
}
