package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

public final class DualPhoneSmsHal extends BaseCallHandler
{
	protected BroadcastReceiver smsReceiver = new SmsBroadcastReceiver2(this);
	private BroadcastReceiver dualPhoneReceiver = new DualPhoneStateReceiver(this);
	static IntentFilter dualPhoneFilter = new IntentFilter();
	static IntentFilter smsFilter8 = new IntentFilter();
	
	private static boolean cp8870Device = false;

	public static boolean getCp8870Device()
	{
		return cp8870Device;
	}
	
	static
	{
		try
		{
			Class.forName("com.ti.omap.omap_mm_library.OmapMMLibrary", false,
					Thread.currentThread().getContextClassLoader());

			if (TextUtils.equals(Build.PRODUCT, "CP8870"))
			{
				cp8870Device = true;
			}
			else
			{
				cp8870Device = false;
			}
		}
		catch (Exception localException)
		{
			cp8870Device = false;
		}
	}
	DualPhoneSmsHal(Context paramContext)
	{
		super(paramContext);
		smsFilter8.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter8.setPriority(2147483647);
		
		dualPhoneFilter.addAction("android.intent.action.DUAL_PHONE_STATE");
		dualPhoneFilter.setPriority(2147483647);
	}
	
	@Override
	protected final void startListening()
	{
		try
		{
			context.registerReceiver(dualPhoneReceiver, dualPhoneFilter);
		}
		catch (Exception localException)
		{
			super.startListening();
		}
	}

	@Override
	protected final void registerSmsReceivers()
	{
		try
		{
			context.registerReceiver(smsReceiver, smsFilter8,
					"android.permission.BROADCAST_SMS", null);
		}
		catch (Exception e)
		{
			super.registerSmsReceivers();
		}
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
			int phoneIdKey = paramIntent.getIntExtra("phoneIdKey", 1);
			if (phoneIdKey == 1)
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
			int phoneIdKey = paramIntent.getIntExtra("phoneIdKey", 1);
			if (phoneIdKey == 1)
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
			int phoneIdKey = paramIntent.getIntExtra("phoneIdKey", 1);
			if (phoneIdKey == 1)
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
}
