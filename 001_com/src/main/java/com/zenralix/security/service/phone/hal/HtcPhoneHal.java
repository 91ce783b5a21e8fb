/*
 * Adapts the shared call handler to a dual-SIM device whose vendor telephony calls can only be
 * reached through reflection. A static initializer resolves those hidden methods once. It sets the
 * supported-device flag only when every class load and method lookup succeeds and the build
 * product matches one fixed string. The constructor builds a receiver and a filter for an extended
 * phone-state broadcast, and startListening registers that receiver before the base listening
 * starts. Call states reach the base class's listener list through that receiver or through
 * dispatchCallState, which picks a slot from which SIM cards the device reports as present.
 */
package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.Iterator;

public final class HtcPhoneHal extends BaseCallHandler
{
	/**
	 * Each handle is static and resolved once in the static block; if a lookup throws, that handle
	 * and every later one stay null and the device is reported unsupported.
	 */
	private static Method performHtcPhoneActionMethod;
	private static Method requestCwUwDregMethod;
	private static Method requestEhrpdDomainNameChangeMethod;
	private static Method requestGetEhrpdDisableCapabilityMethod;
	private static Method requestQueryIsimSupportedMethod;
	private static Method requestSetLbsNtfyMethod;
	private static Method getCallStateExtMethod;
	private static Method getNetworkTypeExtMethod;
	private static Method getLine1NumberExtMethod;
	private static Method getSubscriberIdExtMethod;
	private static Method getDeviceIdExtMethod;
	private static Method hasIccCardExtMethod;
	private static Method cancelMissedCallsNotificationMethod;
	private static Method htcCdmaEndCallMethod;
	/**
	 * Scratch variable the static block reuses for each class it loads, so afterwards it holds
	 * whichever class was loaded last, not the telephony manager.
	 */
	private static Class telephonyManagerClass;
	private final BroadcastReceiver phoneStateReceiver;
	private IntentFilter phoneStateFilter;
	private ITelephony telephonyService;
	/**
	 * True only when the static block ran to its end and the product string matched.
	 */
	private static boolean isHtcPrimoddDevice;

	static
	{
		try
		{
			// Order matters: the first Class.forName or getDeclaredMethod that throws jumps to the
			// catch, so a device lacking any one of these classes or members is reported
			// unsupported.
			telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
			(performHtcPhoneActionMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("performHtcPhoneAction", int.class)).setAccessible(true);
			(HtcPhoneHal.requestCwUwDregMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("requestCW_UW_DREG", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcPhoneHal.requestEhrpdDomainNameChangeMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("requestEhrpdDomainNameChangeState", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcPhoneHal.requestGetEhrpdDisableCapabilityMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("requestGetEhrpdDisableCapability", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcPhoneHal.requestQueryIsimSupportedMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("requestQueryISIMSupported", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcPhoneHal.requestSetLbsNtfyMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("requestSetLBSNTFY", int.class)).setAccessible(true);
			(HtcPhoneHal.getCallStateExtMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("getCallStateExt", int.class)).setAccessible(true);
			HtcPhoneHal.getNetworkTypeExtMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("getNetworkTypeExt", int.class);
			(HtcPhoneHal.getLine1NumberExtMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("getLine1NumberExt", int.class)).setAccessible(true);
			(HtcPhoneHal.getSubscriberIdExtMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("getSubscriberIdExt", int.class)).setAccessible(true);
			(HtcPhoneHal.getDeviceIdExtMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("getDeviceIdExt", int.class)).setAccessible(true);
			(HtcPhoneHal.hasIccCardExtMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("hasIccCardExt", int.class)).setAccessible(true);
			// From here the variable points at a second vendor class, on which only the
			// missed-call method is looked up.
			telephonyManagerClass = Class.forName("com.htc.service.HtcTelephonyManager");
			(HtcPhoneHal.cancelMissedCallsNotificationMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("cancelMissedCallsNotification", (Class<?>[])new Class[0])).setAccessible(true);
			// The end-call method belongs to a binder proxy class, so it can only be invoked on a
			// proxy object such as the inherited telephony field.
			telephonyManagerClass = Class.forName("com.android.internal.telephony.IHtcTelephony$Stub$Proxy");
			(HtcPhoneHal.htcCdmaEndCallMethod = HtcPhoneHal.telephonyManagerClass.getDeclaredMethod("htcCdmaEndCall", (Class<?>[])new Class[0])).setAccessible(true);
			// These lookups only check that the vendor framework classes are present
			telephonyManagerClass = Class.forName("com.htc.widget.internal.PopupMenuWrapper");
			telephonyManagerClass = Class.forName("com.htc.encrypt.tool.HtcCipherTool");
			telephonyManagerClass = Class.forName("com.sprint.internal.APNCtl");
			telephonyManagerClass = Class.forName("com.sprint.internal.APNStructure");
			// TextUtils.equals is null-safe, so a null product gives false rather than throwing.
			HtcPhoneHal.isHtcPrimoddDevice = TextUtils.equals(Build.PRODUCT, "htc_primodd");
		}
		catch (Exception ex)
		{
			HtcPhoneHal.isHtcPrimoddDevice = false;
		}
	}

	HtcPhoneHal(final Context context)
	{
		super(context);
		// The receiver keeps a back reference to this handler so it can reach the shared listener
		// list.
		this.phoneStateReceiver = new PhoneStateReceiver6(this);
		try
		{
			// Both SIM-presence probes only print their results. If either probe throws, for
			// example on a null handle, the service lookup below is skipped and telephonyService
			// stays null.
			System.out.println("the active sim card is:" + HtcPhoneHal.hasIccCardExtMethod.invoke(super.telephonyManager, 2));
			System.out.println("the active sim card is:" + HtcPhoneHal.hasIccCardExtMethod.invoke(super.telephonyManager, 3));
			this.telephonyService = ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("htctelephonyinternal"));
		}
		catch (Exception ex)
		{
		}
		// The filter is built outside the try, so it exists even when the probes fail; the maximum
		// priority puts this receiver ahead of lower-priority receivers for an ordered broadcast.
		this.phoneStateFilter = new IntentFilter();
		this.phoneStateFilter.addAction("android.intent.action.PHONE_STATE_EXT");
		this.phoneStateFilter.setPriority(Integer.MAX_VALUE);
	}

	public static boolean isSupportedDevice()
	{
		// Needs no instance; callers can check support before constructing the handler.
		return HtcPhoneHal.isHtcPrimoddDevice;
	}

	@Override
	public final int getSlotCount()
	{
		return 2;
	}

	@Override
	public final int getSimSlotFromIntent(final Intent intent)
	{
		int intExtra = 0;
		try
		{
			// A missing extra or 0 maps to slot 0 and any other value to slot 1; for example
			// phone_type 2 gives 1.
			intExtra = intent.getIntExtra("phone_type", 0);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 0) ? 0 : 1;
	}

	@Override
	public final boolean dispatchCallState(final int callState, final String number)
	{
		// The lock on the listener list is held for the whole loop, so the list cannot change
		// while it is iterated; each listener triggers two fresh reflective SIM probes.
		synchronized (super.callListeners)
		{
			final Iterator<PhoneEventListener> iterator = super.callListeners.iterator();
			while (iterator.hasNext())
			{
				final PhoneEventListener phoneEventListener = iterator.next();
				try
				{
					Boolean.valueOf(false);
					Boolean.valueOf(false);
					// A null probe result throws while unboxing; the catch then skips only this
					// listener and the loop goes on.
					final Boolean hasFirstSim = (Boolean)HtcPhoneHal.hasIccCardExtMethod.invoke(super.telephonyManager, 2);
					final Boolean hasSecondSim = (Boolean)HtcPhoneHal.hasIccCardExtMethod.invoke(super.telephonyManager, 3);
					// The call goes to the first slot unless only the second one holds a SIM
					if (hasFirstSim && hasSecondSim)
					{
						phoneEventListener.onCallEvent(0, callState, number, null);
					}
					else if (hasFirstSim && !hasSecondSim)
					{
						phoneEventListener.onCallEvent(0, callState, number, null);
					}
					else
					{
						// Reached when the first probe is false; if the second is false too, this
						// listener gets no event at all.
						if (hasFirstSim || !hasSecondSim)
						{
							continue;
						}
						phoneEventListener.onCallEvent(1, callState, number, null);
					}
				}
				catch (Exception ex)
				{
				}
			}
		}
		// Returns false no matter how many listeners were notified.
		return false;
	}

	@Override
	public final int getSubIdFromIntent(final Intent intent)
	{
		int intExtra = 1;
		try
		{
			// A missing extra defaults to 1 and maps to 1; any other value maps to 0, for example
			// 0 or 2 both give 0.
			intExtra = intent.getIntExtra("phone_type", 1);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 1) ? 1 : 0;
	}

	@Override
	protected final void startListening()
	{
		try
		{
			// A registration failure is swallowed so that base listening below still starts.
			super.context.registerReceiver(this.phoneStateReceiver, this.phoneStateFilter);
		}
		catch (Exception ex)
		{
		}
		// Runs whether or not registration succeeded, so both the receiver and the base mechanism
		// can deliver events.
		super.startListening();
	}

	@Override
	public final boolean endCall2(final int slot)
	{
		try
		{
			// The vendor method takes no arguments, so the slot is ignored on this path; any
			// reflective failure, such as a null handle or a target that is not a proxy, falls
			// back to the base handler with the slot.
			return (boolean)HtcPhoneHal.htcCdmaEndCallMethod.invoke(super.telephony, new Object[0]);
		}
		catch (Exception ex)
		{
			return super.endCall2(slot);
		}
	}

	@Override
	public final int getSlotFromSubIdIntent(final Intent intent)
	{
		int intExtra = 1;
		try
		{
			// Same mapping as getSubIdFromIntent: a missing extra or 1 gives 1, any other value
			// gives 0.
			intExtra = intent.getIntExtra("phone_type", 1);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 1) ? 1 : 0;
	}

	@Override
	public final void cancelMissedCallsNotification2(final int slot)
	{
		// Slot 1 uses the vendor call and any other slot uses the base call with slot 0; if either
		// attempt throws, control falls through to the base call with the original slot.
		if (slot == 1)
		{
			try
			{
				HtcPhoneHal.cancelMissedCallsNotificationMethod.invoke(super.telephonyManager, new Object[0]);
				return;
			}
			catch (Exception ex)
			{
			}
		}
		else
		{
			try
			{
				super.cancelMissedCallsNotification2(0);
				return;
			}
			catch (Exception ex2)
			{
			}
		}
		super.cancelMissedCallsNotification2(slot);
	}
}
