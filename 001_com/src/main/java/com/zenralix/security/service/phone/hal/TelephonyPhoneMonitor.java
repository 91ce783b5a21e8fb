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

/**
 * Dual-SIM handler holding binders for both "phone" and "phone2", limited to two product names.
 */
public final class TelephonyPhoneMonitor
        extends BaseCallHandler
{

    private static Class telephonyClass;
    private static Method cancelMissedCallsMethod;
    private static boolean isTargetDevice;
    private ITelephony phone;
    private ITelephony phone2;
    private BroadcastReceiver phoneStateReceiver;
    protected BroadcastReceiver smsReceiver;
    private IntentFilter smsFilter5;
    private IntentFilter phoneStateFilter;

    static 
    {
        // Supported only when the vendor classes exist and the product matches
        try
        {
            // cancelMissedCallsNotification has to exist on the binder proxy, or the device counts
            // as unsupported.
            telephonyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub$Proxy");
            cancelMissedCallsMethod = telephonyClass.getDeclaredMethod("cancelMissedCallsNotification", new Class[0]);
            cancelMissedCallsMethod.setAccessible(true);
            telephonyClass = Class.forName("com.slsi.sec.android.HdmiStatus");
            telephonyClass = Class.forName("com.immersion.android.ImmVibe");
            telephonyClass = Class.forName("com.immersion.android.ImmVibeConstants");
            // Reached only when every class lookup above succeeded.
            if (TextUtils.equals(Build.PRODUCT, "SCH-i909") || TextUtils.equals(Build.PRODUCT, "SCH-i809"))
            	isTargetDevice = true;
            else
            	isTargetDevice = false;
        }
        catch (Exception e)
        {
            isTargetDevice = false;
        }
    }

    TelephonyPhoneMonitor(Context context)
    {
        super(context);
        phoneStateReceiver = new TelephonyStateReceiver(this);
        smsReceiver = new TelephonySmsReceiver(this);
        try
        {
            // If the first lookup throws, phone2 and both filters stay null.
            phone = com.android.internal.telephony.ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone"));
            phone2 = com.android.internal.telephony.ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone2"));
            phoneStateFilter = new IntentFilter();
            smsFilter5 = new IntentFilter();
            phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
            // 0x7fffffff is Integer.MAX_VALUE, the highest receiver priority.
            phoneStateFilter.setPriority(0x7fffffff);
            smsFilter5.addAction("android.provider.Telephony.GSM_SMS_RECEIVED");
            smsFilter5.setPriority(0x7fffffff);
        }
        catch (Exception e) { }
    }

    public static boolean isSupported()
    {
        return isTargetDevice;
    }

    @Override
    public final int getSlotCount()
    {
        return 2;
    }

    @Override
    public final int getSimSlotFromIntent(Intent intent)
    {
    	boolean isSlot2;
        try
        {
            // The slot comes from a boolean here: true means slot 1, while false or missing means
            // slot 0.
            isSlot2 = intent.getBooleanExtra("networkType", false);
        }
        catch (Exception e)
        {
            return 0;
        }
       
        return !isSlot2 ? 0 : 1;
    }

    @Override
    public final int getSubIdFromIntent(Intent intent)
    {
    	int i;
        try
        {
            // A missing "simnum" defaults to -1 and so maps to slot 1. Only a value of 1 gives
            // slot 0.
            i = intent.getIntExtra("simnum", -1);
        }
        catch (Exception e)
        {
            return 0;
        }
        return i != 1 ? 1 : 0;
    }

    @Override
    protected final void startListening()
    {
        try
        {
            context.registerReceiver(phoneStateReceiver, phoneStateFilter);
        }
        catch (Exception e)
        {
            super.startListening();
        }
    }

    @Override
    public final boolean endCall2(int i)
    {
        try
        {
            // Slots other than 0 and 1 return false without ending anything. An exception from
            // either end call falls through to the base handler.
            switch (i)
            {
            default:
            	return false;
            case 1:
            	LegacyTelephony.endCall(phone2);
            	return true;
            case 0:
            	LegacyTelephony.endCall(telephony);
            	return true;
            }
        }
        catch (Exception e) { }
        return super.endCall2(i);
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent)
    {
        int i;
        try
        {
            // A "phone" of 0, or a missing extra, gives slot 0. Any other value gives slot 1.
            i = intent.getIntExtra("phone", 0);
        }
        catch (Exception e)
        {
            return 0;
        }
        return i == 0 ? 0 : 1;
    }

    @Override
    protected final void registerSmsReceivers()
    {
        try
        {
            // Added alongside the base SMS receivers, which are always registered afterwards.
            context.registerReceiver(smsReceiver, smsFilter5);
        }
        catch (Exception e) { }
        super.registerSmsReceivers();
    }

}
