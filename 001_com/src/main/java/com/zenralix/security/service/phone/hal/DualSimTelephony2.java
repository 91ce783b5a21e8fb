package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephonyMSim;

import java.lang.reflect.Method;

/**
 * Reaches the multi-SIM telephony service through reflection. isDeviceSupported reports the result
 * of the static probe below.
 */
public final class DualSimTelephony2
    extends BaseCallHandler
{

    private static Class telephonyClass = null;
    private static Method getCallStateMethod = null;
    private static Method getNetworkTypeMethod = null;
    private static Method hasIccCardMethod = null;
    private static Method getDefaultMethod = null;
    private static Method endCallMethod = null;
    private static Method cancelMissedCallsMethod = null;
    private static boolean targetDevice = false;
    private BroadcastReceiver phoneStateReceiver = new DualSimPhoneStateReceiver2(this);
    protected BroadcastReceiver smsReceiver;
    private ITelephonyMSim telephonyService;
    private TelephonyManager telephonyManager6;
    private IntentFilter phoneStateFilter;
    private IntentFilter smsFilter7;

    public static boolean isDeviceSupported()
    {
        return targetDevice;
    }

    DualSimTelephony2(Context context)
    {
        super(context);
        smsReceiver = new SmsReceiver4(this);
        try
        {
            phoneStateFilter = new IntentFilter();
            smsFilter7 = new IntentFilter();
            phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
            // Integer.MAX_VALUE is the highest priority, so this receiver runs before
            // lower-priority receivers in ordered delivery.
            phoneStateFilter.setPriority(0x7fffffff);
            smsFilter7.addAction("android.provider.Telephony.SMS_RECEIVED");
            smsFilter7.setPriority(0x7fffffff);
            // If the static probe failed, getDefaultMethod is null and this throws. The catch then
            // leaves the manager and service null, but both filters are already built.
            telephonyManager6 = (TelephonyManager)getDefaultMethod.invoke(null, new Object[0]);
            Object obj = ServiceManager.checkService.invoke("phone_msim");
            telephonyService = ITelephonyMSim.Stub.asInterface((IBinder)obj);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    @Override
    public final int getSlotCount()
    {
        // Always two slots, whatever the SIM state.
        return 2;
    }

    @Override
    public final int getSimSlotFromIntent(Intent intent)
    {
        int i;
        try
        {
            // A missing extra or subscription 0 gives 0 and any other value gives 1. The next two
            // methods use the same mapping.
            int j = intent.getIntExtra("subscription", 0);
            if(j == 0)
                i = 0;
            else
                i = 1;
        }
        catch(Exception exception)
        {
            return 0;
        }
        return i;
    }

    @Override
    public final int getSubIdFromIntent(Intent intent)
    {
        int i;
        try
        {
            int j = intent.getIntExtra("subscription", 0);
            if(j == 0)
                i = 0;
            else
                i = 1;
        }
        catch(Exception exception)
        {
            return 0;
        }
        return i;
    }

    @Override
    protected final void startListening()
    {
        try
        {
            // If registration throws, the base class's listening takes over.
            context.registerReceiver(phoneStateReceiver, phoneStateFilter);
        }
        catch(Exception exception)
        {
            super.startListening();
        }
    }

    @Override
    public final boolean endCall2(int simSlot)
    {
        // Any nonzero slot ends the call on subscription 1. If the reflective call throws,
        // including when the method or service is null, the base implementation runs.
        if(simSlot != 0) {
            try
            {
                return ((Boolean)endCallMethod.invoke(telephonyService, new Object[] {
                    Integer.valueOf(1)
                })).booleanValue();
            }
            catch(Exception exception) { }
        } else {
            try
            {
                return ((Boolean)endCallMethod.invoke(telephonyService, new Object[] {
                    Integer.valueOf(0)
                })).booleanValue();
            }
            catch(Exception exception) { }
        }
        return super.endCall2(simSlot);
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent)
    {
        int i;
        try
        {
            int j = intent.getIntExtra("subscription", 0);
            if(j == 0)
                i = 0;
            else
                i = 1;
        }
        catch(Exception exception)
        {
            return 0;
        }
        return i;
    }

    @Override
    protected final void registerSmsReceivers()
    {
        try
        {
            // The dedicated SMS receiver is registered first. The base registration then runs
            // whether or not this succeeded.
            context.registerReceiver(smsReceiver, smsFilter7);
        }
        catch(Exception exception) { }
        super.registerSmsReceivers();
    }

    @Override
    public final void cancelMissedCallsNotification2(int simSlot)
    {
        // Slot 0 targets subscription 0 and any other slot targets 1. A failed call falls through
        // to the base implementation.
        if(simSlot == 0) {
            try
            {
                cancelMissedCallsMethod.invoke(telephonyService, new Object[] {
                    Integer.valueOf(0)
                });
                return;
            }
            catch(Exception exception) { }
        } else {
            try
            {
                cancelMissedCallsMethod.invoke(telephonyService, new Object[] {
                    Integer.valueOf(1)
                });
                return;
            }
            catch(Exception exception) { }
        }
        super.cancelMissedCallsNotification2(simSlot);
    }

    static  {
        try
        {
            // The first missing class or method jumps to the catch, leaving targetDevice false and
            // every later Method field null.
            telephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
            getDefaultMethod = telephonyClass.getDeclaredMethod("getDefault", new Class[0]);
            getDefaultMethod.setAccessible(true);
            getCallStateMethod = telephonyClass.getDeclaredMethod("getCallState", new Class[] {
                int.class
            });
            getCallStateMethod.setAccessible(true);
            getNetworkTypeMethod = telephonyClass.getDeclaredMethod("getNetworkType", new Class[] {
                int.class
            });
            getNetworkTypeMethod.setAccessible(true);
            hasIccCardMethod = telephonyClass.getDeclaredMethod("hasIccCard", new Class[] {
                int.class
            });
            hasIccCardMethod.setAccessible(true);
            // telephonyClass is reused as a scratch variable, so from here on it no longer holds
            // the manager class.
            telephonyClass = Class.forName("com.android.internal.telephony.ITelephonyMSim$Stub$Proxy");
            endCallMethod = telephonyClass.getDeclaredMethod("endCall", new Class[] {
                int.class
            });
            endCallMethod.setAccessible(true);
            cancelMissedCallsMethod = telephonyClass.getDeclaredMethod("cancelMissedCallsNotification", new Class[] {
                int.class
            });
            cancelMissedCallsMethod.setAccessible(true);
            // every one of these classes must exist on the target firmware
            telephonyClass = Class.forName("com.huawei.telephony.HWTelephonyInfoDefaultProvider");
            telephonyClass = Class.forName("com.huawei.android.hwlog.HWFileUtils");
            telephonyClass = Class.forName("org.simalliance.openmobileapi.SEService");
            telephonyClass = Class.forName("android.emoji.EmojiFactory");
            telephonyClass = Class.forName("androidhwext.R");
            telephonyClass = Class.forName("com.broadcom.bt.server.BrcmBtServiceLoader");
            // The product check is reached only after every class above has loaded. It is an
            // exact, case-sensitive match against two product names.
            if(TextUtils.equals(Build.PRODUCT, "C8825D") || TextUtils.equals(Build.PRODUCT, "C8950D"))
                targetDevice = true;
            else
                targetDevice = false;
        }
        catch(Exception exception)
        {
            targetDevice = false;
        }
    }
}
