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
 * Same reflective approach as DualSimTelephony2, but the probe ends with a brand check instead of
 * product names.
 */
public final class SingleSimTelephony extends BaseCallHandler
{

    private static Class telephonyClass = null;
    private static Method getCallStateMethod = null;
    private static Method getNetworkTypeMethod = null;
    private static Method cancelMissedCallsMethod = null;
    private static Method endCallMethod = null;

    private static boolean supported = false;

    private BroadcastReceiver phoneStateReceiver = new SingleSimPhoneStateReceiver(this);
    private ITelephony telephonyService;
    private IntentFilter phoneStateFilter;

    public static boolean isDeviceSupported()
    {
        return supported;
    }

    SingleSimTelephony(Context context)
    {
        super(context);
        try
        {
            // The filter is built after the service lookup, so an exception here also leaves
            // phoneStateFilter null.
            Object obj = ServiceManager.checkService.invoke("phone_msim");
            telephonyService = ITelephony.Stub.asInterface((IBinder)obj);
            phoneStateFilter = new IntentFilter();
            phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
            phoneStateFilter.setPriority(0x7fffffff);
        }
        catch(Exception exception)
        {
            return;
        }
    }

    @Override
    public final int getSlotCount()
    {
        // Always two slots.
        return 2;
    }

    @Override
    public final int getSimSlotFromIntent(Intent intent)
    {
        int i;
        try
        {
            // A missing extra returns 0 early, the same result the default below would give.
            if(!intent.hasExtra("subscription"))
                return 0;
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
            if(!intent.hasExtra("subscription"))
                return 0;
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
            this.context.registerReceiver(phoneStateReceiver, phoneStateFilter);
        }
        catch(Exception exception)
        {
            super.startListening();
        }
    }

    @Override
    public final boolean endCall2(int simSlot)
    {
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
            // There is no hasExtra check here; a missing extra still gives slot 0 through the
            // default.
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
    public final void cancelMissedCallsNotification2(int simSlot)
    {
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
            // The first missing class or method jumps to the catch, leaving supported false and
            // every later Method field null.
            telephonyClass = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim$Stub$Proxy");
            getCallStateMethod = telephonyClass.getDeclaredMethod("getCallState", new Class[] {
                int.class
            });
            getCallStateMethod.setAccessible(true);
            getNetworkTypeMethod = telephonyClass.getDeclaredMethod("getNetworkType", new Class[] {
                int.class
            });
            getNetworkTypeMethod.setAccessible(true);
            cancelMissedCallsMethod = telephonyClass.getDeclaredMethod("cancelMissedCallsNotification", new Class[] {
                int.class
            });
            cancelMissedCallsMethod.setAccessible(true);
            endCallMethod = telephonyClass.getDeclaredMethod("endCall", new Class[] {
                int.class
            });
            endCallMethod.setAccessible(true);
            // every one of these classes must exist on the target firmware
            telephonyClass = Class.forName("com.huawei.telephony.HuaweiTelephonyManager");
            telephonyClass = Class.forName("com.huawei.internal.policy.impl.KeyguardUpdateMonitorEx");
            telephonyClass = Class.forName("com.huawei.telephony.msim.HuaweiPhoneService$MainThreadRequest");
            // The brand check is reached only after every class above has loaded, and the
            // comparison is case-sensitive.
            if(TextUtils.equals(Build.BRAND, "Huawei"))
                supported = true;
            else
                supported = false;
        }
        catch(Exception exception)
        {
            supported = false;
        }
    }
}
