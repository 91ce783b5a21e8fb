/*
 * Supports a dual-SIM build that exposes a multi-SIM telephony manager and a multi-SIM telephony
 * binder, both reached through reflection. The static block resolves methods on those two classes
 * and sets the support flag only if all lookups succeed and the product matches. The constructor
 * pins the inherited listener to subscription 0 and a second listener to subscription 1, then
 * fetches the multi-SIM manager and binder. startListening registers both listeners for call-state
 * changes and falls back to base listening if any reflective call throws. Slot and subscription
 * ids come from the "subscription" extra.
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

public final class MSimPhoneHal extends BaseCallHandler
{
	/**
	 * Reused as scratch; after the block it holds the binder proxy class, not the manager class.
	 */
	private static Class msimTelephonyManagerClass;
	/**
	 * Second listener, pinned to subscription 1 by the constructor; the inherited listener covers
	 * subscription 0.
	 */
	protected PhoneStateListener phoneStateListener3;
	/**
	 * Filled from getDefault in the constructor; it stays null if an earlier step there throws,
	 * which makes startListening fall back.
	 */
	private TelephonyManager telephonyManager5;
	private ITelephonyMSim msimTelephonyService;
	private static Method getCallStateMethod;
	private static Method getNetworkTypeMethod;
	private static Method listenMethod;
	private static Method hasIccCardMethod;
	private static Method getDefaultMethod;
	private static Method endCallMethod;
	private static Method cancelMissedCallsMethod;
	private static boolean isA199Device;

	static
	{
		try
		{
			MSimPhoneHal.msimTelephonyManagerClass = Class.forName("android.telephony.MSimTelephonyManager");
			(MSimPhoneHal.getCallStateMethod = MSimPhoneHal.msimTelephonyManagerClass.getDeclaredMethod("getCallState", int.class)).setAccessible(true);
			(MSimPhoneHal.getNetworkTypeMethod = MSimPhoneHal.msimTelephonyManagerClass.getDeclaredMethod("getNetworkType", int.class)).setAccessible(true);
			// This handle and the next are not made accessible, so they can only be invoked if
			// they are already public.
			MSimPhoneHal.listenMethod = MSimPhoneHal.msimTelephonyManagerClass.getDeclaredMethod("listen", PhoneStateListener.class, Integer.TYPE);
			MSimPhoneHal.getDefaultMethod = MSimPhoneHal.msimTelephonyManagerClass.getDeclaredMethod("getDefault", (Class<?>[])new Class[0]);
			(MSimPhoneHal.hasIccCardMethod = MSimPhoneHal.msimTelephonyManagerClass.getDeclaredMethod("hasIccCard", int.class)).setAccessible(true);
			MSimPhoneHal.msimTelephonyManagerClass = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim$Stub$Proxy");
			(MSimPhoneHal.endCallMethod = MSimPhoneHal.msimTelephonyManagerClass.getDeclaredMethod("endCall", int.class)).setAccessible(true);
			(MSimPhoneHal.cancelMissedCallsMethod = MSimPhoneHal.msimTelephonyManagerClass.getDeclaredMethod("cancelMissedCallsNotification", int.class)).setAccessible(true);
			// Null-safe comparison; reached only after every lookup above succeeded.
			MSimPhoneHal.isA199Device = TextUtils.equals(Build.PRODUCT, "A199");
		}
		catch (Exception ex)
		{
			MSimPhoneHal.isA199Device = false;
		}
	}

	MSimPhoneHal(final Context context)
	{
		super(context);
		// Created before the try so the second listener exists even when the reflection below
		// fails.
		this.phoneStateListener3 = new CallStateListener(this);
		try
		{
			// Bind the inherited listener to the first subscription and this one to the second
			final Field declaredField = PhoneStateListener.class.getDeclaredField("mSubscription");
			final Field declaredField2 = PhoneStateListener.class.getDeclaredField("mSubscription");
			declaredField.setAccessible(true);
			declaredField2.setAccessible(true);
			// If PhoneStateListener does not declare this field, getDeclaredField throws first;
			// the constructor then returns with both listeners unpinned and the manager and binder
			// null.
			declaredField.setInt(super.phoneStateListener, 0);
			declaredField2.setInt(this.phoneStateListener3, 1);
			// Each step depends on the ones before it; an exception at any point leaves every
			// later field unset.
			this.telephonyManager5 = (TelephonyManager)MSimPhoneHal.getDefaultMethod.invoke(super.telephonyManager, new Object[0]);
			this.msimTelephonyService = ITelephonyMSim.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone_msim"));
			final Method hasIccCardMethod = MSimPhoneHal.hasIccCardMethod;
			final TelephonyManager telephonyManager5 = this.telephonyManager5;
			final int firstSlot = 0;
			// The results of both SIM probes are discarded.
			hasIccCardMethod.invoke(telephonyManager5, firstSlot);
			final Method hasIccCardMethod2 = MSimPhoneHal.hasIccCardMethod;
			final TelephonyManager secondManager = this.telephonyManager5;
			final int secondSlot = 1;
			hasIccCardMethod2.invoke(secondManager, secondSlot);
		}
		catch (Exception ex)
		{
			return;
		}
	}

	public static boolean isSupportedDevice()
	{
		return MSimPhoneHal.isA199Device;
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
			// A missing extra or 0 maps to slot 0 and any other value to 1; for example
			// subscription 2 gives 1.
			intExtra = intent.getIntExtra("subscription", 0);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 0) ? 0 : 1;
	}

	@Override
	public final int getSubIdFromIntent(final Intent intent)
	{
		int intExtra = 0;
		try
		{
			intExtra = intent.getIntExtra("subscription", 0);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 0) ? 0 : 1;
	}

	@Override
	protected final void startListening()
	{
		try
		{
			// 32 asks for call state changes
			final Method listenMethod = MSimPhoneHal.listenMethod;
			final TelephonyManager telephonyManager5 = this.telephonyManager5;
			// The listener for subscription 0 is registered first; if it succeeds and the second
			// registration throws, base listening starts alongside the first registration.
			final Object[] array = new Object[2];
			final int listenerIndex = 0;
			final PhoneStateListener phoneStateListener = super.phoneStateListener;
			array[listenerIndex] = phoneStateListener;
			final int eventsIndex = 1;
			final int callStateEvents = 32;
			final Integer value = Integer.valueOf(callStateEvents);
			array[eventsIndex] = value;
			listenMethod.invoke(telephonyManager5, array);
			final Method listenMethod2 = MSimPhoneHal.listenMethod;
			final TelephonyManager secondManager = this.telephonyManager5;
			final Object[] array2 = new Object[2];
			final int secondListenerIndex = 0;
			final PhoneStateListener phoneStateListener3 = this.phoneStateListener3;
			array2[secondListenerIndex] = phoneStateListener3;
			final int secondEventsIndex = 1;
			final int secondCallStateEvents = 32;
			final Integer value2 = Integer.valueOf(secondCallStateEvents);
			array2[secondEventsIndex] = value2;
			listenMethod2.invoke(secondManager, array2);
		}
		catch (Exception ex)
		{
			super.startListening();
		}
	}

	@Override
	public final int getSlotFromSubIdIntent(final Intent intent)
	{
		int intExtra = 0;
		try
		{
			intExtra = intent.getIntExtra("subscription", 0);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 0) ? 0 : 1;
	}

	@Override
	protected final void registerSmsReceivers()
	{
		// Only delegates; no receivers for individual subscriptions are added here.
		super.registerSmsReceivers();
	}

	@Override
	public final void cancelMissedCallsNotification2(final int slot)
	{
		// Slot 0 cancels on subscription 0 and any other slot on subscription 1, so slot 5 gives
		// 1; if the call throws, control falls through to the base call with the original slot.
		if (slot == 0)
		{
			try
			{
				final Method cancelMissedCallsMethod = MSimPhoneHal.cancelMissedCallsMethod;
				final ITelephonyMSim msimTelephonyService = this.msimTelephonyService;
				final int firstSlot = 0;
				// Invoked on the binder fetched by the constructor; if that is null the call
				// throws and the base fallback runs.
				cancelMissedCallsMethod.invoke(msimTelephonyService, firstSlot);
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
				final Method cancelMissedCallsMethod2 = MSimPhoneHal.cancelMissedCallsMethod;
				final ITelephonyMSim msimTelephonyService2 = this.msimTelephonyService;
				final int secondSlot = 1;
				cancelMissedCallsMethod2.invoke(msimTelephonyService2, secondSlot);
				return;
			}
			catch (Exception ex2)
			{
			}
		}
		super.cancelMissedCallsNotification2(slot);
	}
}
