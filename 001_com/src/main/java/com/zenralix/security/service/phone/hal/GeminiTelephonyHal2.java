package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class GeminiTelephonyHal2 extends BaseCallHandler
{
	private static Method endCallGeminiMethod;
	private static Class telephonyClass;
	private static Method callStateGeminiMethod;
	private static Method line1NumberGeminiMethod;
	private static Method networkTypeGeminiMethod;
	private static Method phoneTypeGeminiMethod;
	private static Method simStateGeminiMethod;
	private static Method subscriberIdGeminiMethod;
	private static Method deviceIdGeminiMethod;
	private static Method cancelMissedCallsGeminiMethod;
	private static Method listenGeminiMethod;
	private static boolean lenovo75Device = false;
	private static Method silenceRingerGeminiMethod;
	// Resolves the Gemini dual-SIM API; any missing class or method disables this HAL
	static
	{
		try
		{
			telephonyClass = Class.forName("android.telephony.TelephonyManager");
			callStateGeminiMethod = telephonyClass.getDeclaredMethod("getCallStateGemini",
					new Class[]
					{ int.class });
			callStateGeminiMethod.setAccessible(true);
			deviceIdGeminiMethod = telephonyClass.getDeclaredMethod("getDeviceIdGemini",
					new Class[]
					{ int.class });
			deviceIdGeminiMethod.setAccessible(true);
			line1NumberGeminiMethod = telephonyClass.getDeclaredMethod("getLine1NumberGemini",
					new Class[]
					{ int.class });
			line1NumberGeminiMethod.setAccessible(true);
			networkTypeGeminiMethod = telephonyClass.getDeclaredMethod("getNetworkTypeGemini",
					new Class[]
					{ int.class });
			networkTypeGeminiMethod.setAccessible(true);
			phoneTypeGeminiMethod = telephonyClass.getDeclaredMethod("getPhoneTypeGemini",
					new Class[]
					{ int.class });
			phoneTypeGeminiMethod.setAccessible(true);
			simStateGeminiMethod = telephonyClass.getDeclaredMethod("getSimStateGemini",
					new Class[]
					{ int.class });
			simStateGeminiMethod.setAccessible(true);
			subscriberIdGeminiMethod = telephonyClass.getDeclaredMethod("getSubscriberIdGemini",
					new Class[]
					{ int.class });
			subscriberIdGeminiMethod.setAccessible(true);
			listenGeminiMethod = telephonyClass.getDeclaredMethod("listenGemini", new Class[]
			{ PhoneStateListener.class, int.class, int.class });
			listenGeminiMethod.setAccessible(true);
			telephonyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub$Proxy");
			cancelMissedCallsGeminiMethod = telephonyClass.getDeclaredMethod(
					"cancelMissedCallsNotificationGemini", new Class[]
					{ int.class });
			cancelMissedCallsGeminiMethod.setAccessible(true);
			endCallGeminiMethod = telephonyClass.getDeclaredMethod("endCallGemini", new Class[]
			{ int.class });
			endCallGeminiMethod.setAccessible(true);
			silenceRingerGeminiMethod = telephonyClass.getDeclaredMethod("silenceRingerGemini",
					new Class[]
					{ int.class });
			silenceRingerGeminiMethod.setAccessible(true);
			telephonyClass = Class.forName("lenovo.widget.LenovoSimClockView");
			if (TextUtils.equals(Build.PRODUCT, "lenovo75_cu_gb"))
			{
				lenovo75Device = true;
			}
			else
			{
				lenovo75Device = false;
			}
		}
		catch (Exception localException)
		{
			lenovo75Device = false;
		}
	}

	protected PhoneStateListener phoneStateListener5 = new ForwardingCallStateListener(this);

	GeminiTelephonyHal2(Context paramContext)
	{
		super(paramContext);
	}

	public static boolean getLenovo75Device()
	{
		return lenovo75Device;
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
			int simId = 0;
			if (paramIntent.hasExtra("com.android.phone.extra.slot"))
			{
				simId = paramIntent.getIntExtra("com.android.phone.extra.slot", 0);
			}
			else if (paramIntent.hasExtra("simId"))
			{
				simId = paramIntent.getIntExtra("simId", 0);
			}
			if (simId == 0)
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
			int simId = 0;
			if (paramIntent.hasExtra("com.android.phone.extra.slot"))
			{
				simId = paramIntent.getIntExtra("com.android.phone.extra.slot", 0);
			}
			else if (paramIntent.hasExtra("simId"))
			{
				simId = paramIntent.getIntExtra("simId", 0);
			}
			if (simId == 0)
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
			int simId = paramIntent.getIntExtra("simId", 0);
			if (simId == 0)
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
	protected final void startListening()
	{
		try
		{
			listenGeminiMethod.invoke(telephonyManager, new Object[]
			{ phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE, Integer.valueOf(0) });
			listenGeminiMethod.invoke(telephonyManager, new Object[]
			{ phoneStateListener5, PhoneStateListener.LISTEN_CALL_STATE, Integer.valueOf(1) });
		}
		catch (Exception e)
		{
			super.startListening();
		}
	}
	@Override
	public final boolean endCall2(int phoneId)
	{
		try
		{
			endCallGeminiMethod.invoke(telephony, new Object[]
			{ phoneId });
			return true;
		}
		catch (Exception e)
		{
			return super.endCall2(phoneId);
		}
	}
	@Override
	public final void cancelMissedCallsNotification2(int phoneId)
	{
		try
		{
			cancelMissedCallsGeminiMethod.invoke(telephony, new Object[]
			{ phoneId });
		}
		catch (Exception e)
		{
			super.cancelMissedCallsNotification2(phoneId);
		}
	}

	@Override
	public final void silenceRinger(int paramInt)
	{
		try
		{
			silenceRingerGeminiMethod.invoke(this.telephony, new Object[]
			{ Integer.valueOf(paramInt) });
		}
		catch (Exception localException)
		{
			super.silenceRinger(paramInt);
		}
	}
}
