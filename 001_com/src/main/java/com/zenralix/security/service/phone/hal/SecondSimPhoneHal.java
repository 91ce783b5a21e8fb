/*
 * Handles calls and SMS on one two-SIM product, where the second radio is reached through a
 * separate phone2 service. Support needs a feature class to load and an exact product match. Slot
 * 0 operations go through the base handler, and slot 1 operations go through the phone2 binder
 * with a fallback to the base path. Dedicated receivers at the highest priority catch phone-state
 * and received-SMS broadcasts, and intent helpers map extras to slot 0 or 1.
 */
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

public final class SecondSimPhoneHal extends BaseCallHandler {
    private BroadcastReceiver phoneStateReceiver = new PhoneStateReceiver3(
            this);
    private IntentFilter phoneStateFilter;
    private IntentFilter smsFilter3;
    private ITelephony telephony5;
    /**
     * True only when the feature class loads and the product string equals the one listed name.
     */
    private static boolean carrierIqAvailable;
    private static Class carrierIqClass;
    BroadcastReceiver smsReceiver;

    static {
        try {
            carrierIqClass = Class.forName("com.carrieriq.iqagent.CIQFeature");
            if (TextUtils.equals(Build.PRODUCT, "SCH-I659")) {
                System.out.println("sch-I659");
                carrierIqAvailable = true;
            } else {
                carrierIqAvailable = false;
            }
        } catch (Exception e) {
            carrierIqAvailable = false;
        }
    }

    public static boolean isSupported() {
        return carrierIqAvailable;
    }

    SecondSimPhoneHal(Context context) {
        super(context);
        smsReceiver = new SmsReceiver(this);
        // Binder for the second phone service, used for slot 1 in endCall2 and silenceRinger.
        telephony5 = ITelephony.Stub.asInterface((IBinder) ServiceManager.checkService.invoke("phone2"));
        smsFilter3 = new IntentFilter();
        phoneStateFilter = new IntentFilter();
        phoneStateFilter.addAction("android.intent.action.PHONE_STATE");
        // 0x7fffffff is Integer.MAX_VALUE, the highest receiver priority, so in ordered broadcasts
        // these receivers run before lower-priority ones.
        phoneStateFilter.setPriority(0x7fffffff);
        smsFilter3.addAction("android.provider.Telephony.GSM_SMS_RECEIVED");
        smsFilter3.setPriority(0x7fffffff);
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
    protected final void registerSmsReceivers() {
        try {
            // Only senders holding BROADCAST_SMS can deliver to this receiver; the base receivers
            // are registered afterwards whether or not this succeeds.
            context.registerReceiver(smsReceiver, smsFilter3,
                    "android.permission.BROADCAST_SMS", null);
        } catch (Exception e) {
            // Do Nothing.
        }
        super.registerSmsReceivers();
    }


    @Override
    public final int getSlotCount() {
        return 2;
    }

    /**
     * Slot 0 ends the call through the base handler and any other slot through the phone2 binder;
     * an exception calls the base method again with the same slot.
     */
    @Override
    public final boolean endCall2(int slot) {
        boolean result = false;
        if (slot == 0) {
            try {
                result = super.endCall2(0);
            } catch (Exception e) {
                result = super.endCall2(slot);
            }
        } else {
            try {
                result = LegacyTelephony.endCall(telephony5);
            } catch (Exception e) {
                result = super.endCall2(slot);
            }
        }
        return result;
    }

    /**
     * Only NoSuchMethodError leads to the base fallback; other exceptions on the second-slot path
     * are swallowed, and on the slot 0 path they propagate.
     */
    @Override
    public final void silenceRinger(int slot) {
        if (slot == 0) {
            try {
                super.silenceRinger(0);
            } catch (NoSuchMethodError e) {
                super.silenceRinger(slot);
            }
        } else {
            try {
                try {
                    LegacyTelephony.silenceRinger(telephony5);
                } catch (Exception e) {
                    // Do Nothing
                }
            } catch (NoSuchMethodError e) {
                super.silenceRinger(slot);
            }
        }
    }

    @Override
    public final int getSimSlotFromIntent(Intent intent) {
        // The boolean networkType extra marks a second-SIM broadcast: true gives slot 1, and false
        // or absent gives slot 0.
        boolean isSim2 = false;
        try {
            isSim2 = intent.getBooleanExtra("networkType", false);
            return isSim2 ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public final int getSubIdFromIntent(Intent intent) {
        try {
            // simnum defaults to 1, so an absent extra or the value 1 gives slot 0, and any other
            // value, such as 2, gives slot 1.
            int simNum = intent.getIntExtra("simnum", 1);
            return simNum == 1 ? 0 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent) {
        try {
            // A phone extra of 0 or absent gives slot 0, and any other value gives slot 1.
            int phoneId = intent.getIntExtra("phone", 0);
            return phoneId == 0 ? 0 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

}
