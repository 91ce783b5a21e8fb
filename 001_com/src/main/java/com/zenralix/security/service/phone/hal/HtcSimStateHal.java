/*
 * Adapts the shared call handler to a second dual-SIM product, following the same pattern of
 * resolving vendor methods once by reflection and setting a support flag only when every lookup
 * succeeds and the product string matches. It also resolves a SIM-state query that
 * SimStateReceiver calls on each broadcast to choose which slot an event belongs to. The filter
 * accepts both the standard and the extended phone-state action. Slot and subscription values are
 * read from the broadcast's action or its "phone_type" extra.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class HtcSimStateHal extends BaseCallHandler
{
	/**
	 * Scratch variable reused for each class the static block loads.
	 */
	private static Class telephonyManagerClass;
	private final BroadcastReceiver phoneStateReceiver;
	private IntentFilter phoneStateFilter;
	private static boolean isHtcPrimodsDevice;
	private static Method getCallStateExtMethod;
	private static Method getNetworkTypeExtMethod;
	private static Method getLine1NumberExtMethod;
	private static Method getSubscriberIdExtMethod;
	private static Method getDeviceIdExtMethod;
	private static Method hasIccCardExtMethod;
	private static Method cancelMissedCallsNotificationMethod;
	private static Method htcCdmaEndCallMethod;
	/**
	 * Package-visible, unlike the other handles, because SimStateReceiver invokes it directly.
	 */
	static Method getIccStateMethod;
	private static Method performHtcPhoneActionMethod;
	private static Method requestCwUwDregMethod;
	private static Method requestEhrpdDomainNameChangeMethod;
	private static Method requestGetEhrpdDisableCapabilityMethod;
	private static Method requestQueryIsimSupportedMethod;
	private static Method requestSetLbsNtfyMethod;

	static
	{
		try
		{
			// Any class or method that fails to resolve sends control to the catch, leaving the
			// remaining handles null and the flag false.
			HtcSimStateHal.telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
			(HtcSimStateHal.performHtcPhoneActionMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("performHtcPhoneAction", int.class)).setAccessible(true);
			(HtcSimStateHal.requestCwUwDregMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("requestCW_UW_DREG", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcSimStateHal.requestEhrpdDomainNameChangeMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("requestEhrpdDomainNameChangeState", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcSimStateHal.requestGetEhrpdDisableCapabilityMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("requestGetEhrpdDisableCapability", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcSimStateHal.requestQueryIsimSupportedMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("requestQueryISIMSupported", (Class<?>[])new Class[0])).setAccessible(true);
			(HtcSimStateHal.requestSetLbsNtfyMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("requestSetLBSNTFY", int.class)).setAccessible(true);
			(HtcSimStateHal.getCallStateExtMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("getCallStateExt", int.class)).setAccessible(true);
			HtcSimStateHal.getNetworkTypeExtMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("getNetworkTypeExt", int.class);
			(HtcSimStateHal.getLine1NumberExtMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("getLine1NumberExt", int.class)).setAccessible(true);
			(HtcSimStateHal.getSubscriberIdExtMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("getSubscriberIdExt", int.class)).setAccessible(true);
			(HtcSimStateHal.getDeviceIdExtMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("getDeviceIdExt", int.class)).setAccessible(true);
			(HtcSimStateHal.hasIccCardExtMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("hasIccCardExt", int.class)).setAccessible(true);
			(HtcSimStateHal.getIccStateMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("getIccState", int.class)).setAccessible(true);
			HtcSimStateHal.telephonyManagerClass = Class.forName("com.htc.service.HtcTelephonyManager");
			(HtcSimStateHal.cancelMissedCallsNotificationMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("cancelMissedCallsNotification", (Class<?>[])new Class[0])).setAccessible(true);
			HtcSimStateHal.telephonyManagerClass = Class.forName("com.android.internal.telephony.IHtcTelephony$Stub$Proxy");
			(HtcSimStateHal.htcCdmaEndCallMethod = HtcSimStateHal.telephonyManagerClass.getDeclaredMethod("htcCdmaEndCall", (Class<?>[])new Class[0])).setAccessible(true);
			// These lookups only check that the vendor framework classes are present
			HtcSimStateHal.telephonyManagerClass = Class.forName("com.htc.widget.internal.PopupMenuWrapper");
			HtcSimStateHal.telephonyManagerClass = Class.forName("com.htc.encrypt.tool.HtcCipherTool");
			// Null-safe comparison, so a null product yields false.
			HtcSimStateHal.isHtcPrimodsDevice = TextUtils.equals(Build.PRODUCT, "htc_primods");
		}
		catch (Exception ex)
		{
			HtcSimStateHal.isHtcPrimodsDevice = false;
		}
	}

	HtcSimStateHal(final Context context)
	{
		super(context);
		// Back reference lets the receiver read this handler's telephony manager and listener
		// list.
		this.phoneStateReceiver = new SimStateReceiver(this);
		try
		{
			(this.phoneStateFilter = new IntentFilter()).addAction("android.intent.action.PHONE_STATE");
			this.phoneStateFilter.addAction("android.intent.action.PHONE_STATE_EXT");
			this.phoneStateFilter.setPriority(Integer.MAX_VALUE);
			// These two prints are only diagnostics; they query the same arguments, 1 and 3, that
			// SimStateReceiver reads.
			System.out.println("4:" + HtcSimStateHal.getIccStateMethod.invoke(super.telephonyManager, 1));
			System.out.println("6:" + HtcSimStateHal.getIccStateMethod.invoke(super.telephonyManager, 3));
		}
		catch (Exception ex)
		{
		}
	}

	public static boolean isSupportedDevice()
	{
		return HtcSimStateHal.isHtcPrimodsDevice;
	}

	@Override
	public final int getSlotCount()
	{
		return 2;
	}

	@Override
	public final int getSimSlotFromIntent(final Intent intent)
	{
		boolean equals = false;
		try
		{
			// The extended action maps to slot 1 and any other action to slot 0; a null action
			// throws and is caught, giving 0.
			equals = intent.getAction().equals("android.intent.action.PHONE_STATE_EXT");
		}
		catch (Exception ex)
		{
			return 0;
		}
		return equals ? 1 : 0;
	}

	@Override
	public final int getSubIdFromIntent(final Intent intent)
	{
		int intExtra = 1;
		try
		{
			// A missing extra or 1 maps to 0 and any other value to 1, for example 2 gives 1.
			intExtra = intent.getIntExtra("phone_type", 1);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 1) ? 0 : 1;
	}

	@Override
	protected final void startListening()
	{
		try
		{
			// On success base listening is not started, so events come only from the receiver;
			// base listening starts only when registration throws.
			super.context.registerReceiver(this.phoneStateReceiver, this.phoneStateFilter);
		}
		catch (Exception ex)
		{
			super.startListening();
		}
	}

	@Override
	public final int getSlotFromSubIdIntent(final Intent intent)
	{
		int intExtra = 1;
		try
		{
			// Same mapping as getSubIdFromIntent: a missing extra or 1 gives 0, any other value
			// gives 1.
			intExtra = intent.getIntExtra("phone_type", 1);
		}
		catch (Exception ex)
		{
			return 0;
		}
		return (intExtra == 1) ? 0 : 1;
	}
}
