package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public final class BroadcastPhoneHal extends BaseCallHandler {
    private static Class telephonyClass = null;
    static Method currentPhoneTypeMethod;
    private static boolean reflectionReady;

    static {
        reflectionReady = false;
        try {
            telephonyClass = Class.forName("android.telephony.TelephonyManager");
            currentPhoneTypeMethod = telephonyClass.getDeclaredMethod("getCurrentPhoneType",
                    new Class[0]);
            currentPhoneTypeMethod.setAccessible(true);
            telephonyClass = Class.forName("com.vzw.location.VzwLocationProviderProxy");
            telephonyClass = Class.forName("motorola.app.admin.DevicePolicyManagerExt");
            telephonyClass = Class.forName("motorola.app.admin.EdmErrorCode");
            telephonyClass = Class.forName("com.verizon.net.VzwConnectivityManager");
            reflectionReady = true;
        } catch (Exception e) {
            reflectionReady = false;
        }
        
    }

    private IntentFilter smsFilter2;
    private IntentFilter phoneStateFilter;
    
    private ITelephony telephony2;
    private ITelephony telephony3;

    protected BroadcastReceiver smsReceiver = new SmsBroadcastReceiver(this);
    private final BroadcastReceiver phoneStateReceiver = new PhoneStateReceiver2(this);

    BroadcastPhoneHal(Context context) {
        super(context);
        try {
        	System.out.println("currenttype is:"+currentPhoneTypeMethod.invoke(telephonyManager));
                telephony3 = ITelephony.Stub.asInterface((IBinder) ServiceManager.checkService.invoke("phone"));
                telephony2 = ITelephony.Stub.asInterface((IBinder) ServiceManager.checkService.invoke("phone2"));
                smsFilter2 = new IntentFilter();
                phoneStateFilter = new IntentFilter();
                smsFilter2.addAction("android.provider.Telephony.SMS_RECEIVED_2");
                smsFilter2.setPriority(Integer.MAX_VALUE);
                phoneStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                phoneStateFilter.addAction("android.intent.action.PHONE_STATE_2");
                phoneStateFilter.setPriority(Integer.MAX_VALUE);
        } catch (Exception e) {
        }
    }

    public static boolean isAvailable() {
        return reflectionReady;
    }

    @Override
    public final int getSlotCount() {
        return 2;
    }

    @Override
    public final int getSimSlotFromIntent(Intent intent) {
        try {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                return 0;
            } else if ("android.intent.action.PHONE_STATE2".equals(intent.getAction())) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getSubIdFromIntent(Intent intent) {
        try {
            return intent.getStringExtra("phone").equals("CDMA") ? 0 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected final void startListening() {
        try {
            context.registerReceiver(phoneStateReceiver, phoneStateFilter);
        } catch (Exception e) {
            super.startListening();
        }
    }

    @Override
    public final boolean endCall2(int subId) {
        try {
            if (((Integer) currentPhoneTypeMethod.invoke(telephonyManager, new Object[0])).intValue() == 1) {
                return super.endCall2(subId);
            }
        } catch (Exception e) {
        }
        try {
            switch (subId) {
                case 0:
                    return super.endCall2(0);
                default:
                    return Boolean.valueOf(LegacyTelephony.endCall(telephony2));
            }
        } catch (Exception e) {
            return super.endCall2(subId);
        }
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent) {
        try {
            return intent.getIntExtra("deliveredBy", 2) != 2 ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected final void registerSmsReceivers() {
        try {
            context.registerReceiver(smsReceiver, smsFilter2);
        } catch (Exception e) {
        }
        super.registerSmsReceivers();
    }
}
