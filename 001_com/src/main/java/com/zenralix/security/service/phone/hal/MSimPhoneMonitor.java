package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

/**
 * Dual-SIM handler built on the multi-SIM telephony manager API, for one product name.
 */
public final class MSimPhoneMonitor
        extends BaseCallHandler
{

    private static Class msimTelephonyClass;
    private static Method listenMethod;
    private static Method getCallStateMethod;
    private static Method getNetworkTypeMethod;
    private static Method getLine1NumberMethod;
    private static Method getSimStateMethod;
    private static Method getSubscriberIdMethod;
    private static Method getDeviceIdMethod;
    private static Method getActivePhoneTypeMethod;
    private static boolean isTargetDevice;
    private ITelephony telephony7;
    private BroadcastReceiver phoneStateReceiver;
    private IntentFilter phoneStateFilter;

    static 
    {
        // Supported only when the multi-SIM APIs exist and the product matches
        try
        {
            msimTelephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
            // Every multi-SIM method has to resolve or the device counts as unsupported. listen is
            // the only one not made accessible.
            listenMethod = msimTelephonyClass.getDeclaredMethod("listen", new Class[] {
                PhoneStateListener.class, Integer.TYPE
            });
            getCallStateMethod = msimTelephonyClass.getDeclaredMethod("getCallState", new Class[] {
                Integer.TYPE
            });
            getCallStateMethod.setAccessible(true);
            getNetworkTypeMethod = msimTelephonyClass.getDeclaredMethod("getNetworkType", new Class[] {
                Integer.TYPE
            });
            getNetworkTypeMethod.setAccessible(true);
            getLine1NumberMethod = msimTelephonyClass.getDeclaredMethod("getLine1Number", new Class[] {
                Integer.TYPE
            });
            getLine1NumberMethod.setAccessible(true);
            getSimStateMethod = msimTelephonyClass.getDeclaredMethod("getSimState", new Class[] {
                Integer.TYPE
            });
            getSimStateMethod.setAccessible(true);
            getSubscriberIdMethod = msimTelephonyClass.getDeclaredMethod("getSubscriberId", new Class[] {
                Integer.TYPE
            });
            getSubscriberIdMethod.setAccessible(true);
            getDeviceIdMethod = msimTelephonyClass.getDeclaredMethod("getDeviceId", new Class[] {
                Integer.TYPE
            });
            getDeviceIdMethod.setAccessible(true);
            // getCurrentActivePhoneType is looked up on the plain TelephonyManager. The field is
            // then reused for presence checks and ends on the last class found.
            msimTelephonyClass = Class.forName("android.telephony.TelephonyManager");
            getActivePhoneTypeMethod = msimTelephonyClass.getDeclaredMethod("getCurrentActivePhoneType", new Class[0]);
            getActivePhoneTypeMethod.setAccessible(true);
            msimTelephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
            msimTelephonyClass = Class.forName("com.samsung.wfd.WfdDevice");
            // Reached only when every lookup above succeeded.
            if (TextUtils.equals(Build.PRODUCT, "aruba3gduosctc"))
            	isTargetDevice = true;
            else
            	isTargetDevice = false;
        }
        catch (Exception e)
        {
            isTargetDevice = false;
        }
    }

    MSimPhoneMonitor(Context context)
    {
        super(context);
        phoneStateReceiver = new MSimPhoneStateReceiver(this);
        try
        {
            phoneStateFilter = new IntentFilter();
            phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
            phoneStateFilter.setPriority(0x7fffffff);
            // If this lookup fails, telephony7 stays null. endCall2(1) then throws and falls back
            // to the base handler.
            telephony7 = com.android.internal.telephony.ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone2"));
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
            // A "phoneIndex" of 0, or a missing extra, means slot 0. Any other value means slot 1.
            i = intent.getIntExtra("phoneIndex", 0);
        }
        catch (Exception e)
        {
            return 0;
        }
       return i == 0 ? 0 : 1;
    }

    @Override
    public final int getSubIdFromIntent(Intent intent)
    {
        int i;
        try
        {
            // A "simnum" of 0 means the slot has to be derived from the active phone type
            if (intent.getIntExtra("simnum", -1) != 0)
            {
                i = intent.getIntExtra("simnum", 1);
                return i != 1 ? 1 : 0;
            }
        }
        catch (Exception e)
        {
            return 0;
        }
        try
        {
            // PHONE_TYPE_GSM (1) gives slot 1 and PHONE_TYPE_CDMA (2) gives slot 0. Any other type
            // gives 0, and a null result throws on unboxing, which also gives 0.
            Integer integer=(Integer)getActivePhoneTypeMethod.invoke(null);
            if(integer==1)
            	return 1;
            else if(integer==2)
            	return 0;
        }
        catch (Exception e1){
            return 0;
        }
   
        return 0;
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
            // Slot 1 ends through the second SIM's service and reports true. Every other slot goes
            // to the base handler as slot 0.
            if (i == 1)
            {
                LegacyTelephony.endCall(telephony7);
                return true;
            }
            return super.endCall2(0);
        }
        catch (Exception e) { }
        return super.endCall2(i);
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent)
    {
    	boolean is3gpp;
        try
        {
            // A missing "format" throws on equals and gives slot 0. "3gpp" maps to slot 1 and any
            // other format to slot 0.
            is3gpp=intent.getStringExtra("format").equals("3gpp");

        }
        catch (Exception e)
        {
            return 0;
        }
       
        return is3gpp ? 1 : 0;
    }

}
