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

/**
 * Dual-SIM call handler that reaches the second SIM through the "phone2" service and hears
 * phone-state and GSM SMS broadcasts at top priority.
 */
public final class DualSimPhoneMonitor
        extends BaseCallHandler
{

    private static Class carrierClass;
    private static boolean isTargetDevice;
    private ITelephony telephony6;
    private BroadcastReceiver phoneStateReceiver;
    protected BroadcastReceiver smsReceiver;
    private IntentFilter phoneStateFilter;
    private IntentFilter smsFilter4;

    static 
    {
        // Supported only when the vendor classes exist and the product matches
        try
        {
            // Each lookup throws when its class is absent, which leaves the device unsupported.
            // The field ends up holding only the last class found.
            carrierClass = Class.forName("com.carrieriq.iqagent.service.receivers.BootCompletedReceiver");
            carrierClass = Class.forName("com.broadcom.bt.util.brcmIOPHelper");
            if (TextUtils.equals(Build.PRODUCT, "SCH-I779")) 
            	isTargetDevice = true;
            else isTargetDevice = false;
        }
        catch (Exception e)
        {
            isTargetDevice = false;
        }
    }

    DualSimPhoneMonitor(Context context)
    {
        super(context);
        phoneStateReceiver = new PhoneStateReceiver4(this);
        smsReceiver = new SmsReceiver2(this);
        try
        {
            // If this lookup or any filter step throws, the remaining steps are skipped and the
            // filters may stay null.
            telephony6 = com.android.internal.telephony.ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone2"));
            phoneStateFilter = new IntentFilter();
            smsFilter4 = new IntentFilter();
            phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
            // 0x7fffffff is Integer.MAX_VALUE, so this receiver runs ahead of other ordered
            // receivers.
            phoneStateFilter.setPriority(0x7fffffff);
            smsFilter4.addAction("android.provider.Telephony.GSM_SMS_RECEIVED");
            smsFilter4.setPriority(0x7fffffff);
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
        int i;
        try
        {
            // A "networkType" of 1, or a missing extra, maps to slot 0. Any other value maps to
            // slot 1.
            i = intent.getIntExtra("networkType", 1);
        }
        catch (Exception e)
        {
            return 0;
        }
        return i != 1 ? 1 : 
            0;
    }

    @Override
    public final int getSubIdFromIntent(Intent intent)
    {
        int i;
        try
        {
            i = intent.getIntExtra("simnum", 1);
        }
        catch (Exception e)
        {
            return 0;
        }
        return i != 1 ? 1 : 
            0;
    }

    @Override
    protected final void startListening()
    {
        try
        {
            // If registration throws, the base class does the listening instead.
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
        	// Slot 0 goes to the base handler and any other slot ends through the second SIM's
        	// service. Both paths return false unless an exception falls through to the base
        	// handler.
        	if (i == 0) super.endCall2(0);
        	else
                LegacyTelephony.endCall(telephony6);
            return false;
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
            // This receiver is added alongside the base SMS receivers, which are always registered
            // afterwards.
            context.registerReceiver(smsReceiver, smsFilter4);
        }
        catch (Exception e) { }
        super.registerSmsReceivers();
    }

}
