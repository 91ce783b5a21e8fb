/*
 * Adapts the base call handler to a two-slot device whose call-state broadcasts name the SIM in a
 * "simId" extra. The static block resolves TelephonyManager.getPhoneType and requires several
 * device-specific classes plus an exact Build.PRODUCT before isDeviceMatched reports true. All
 * three slot lookups compare the extra's string form with SIM_ID_ZERO. startListening registers
 * SimIdStateReceiver for the standard phone-state action, and the receiver tags each event through
 * getSimSlotFromIntent.
 */
package com.zenralix.security.service.phone.hal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class SimIdPhoneHal extends BaseCallHandler {
    // Device matching magic
    private static Class reflectedClass;
    private static Method phoneTypeMethod;
    private static boolean deviceMatched;

    static {
        // A missing method or class throws into the catch and leaves deviceMatched false.
        try {
            reflectedClass = Class.forName("android.telephony.TelephonyManager");
            phoneTypeMethod = reflectedClass.getDeclaredMethod("getPhoneType");
            phoneTypeMethod.setAccessible(true);

            // Only whether these load matters; each one overwrites reflectedClass.
            reflectedClass = Class.forName("com.broadcom.bt.server.BrcmBtServiceLoader");
            reflectedClass = Class.forName("com.broadcom.bt.service.pbap.PBAPServiceConfig");
            reflectedClass = Class.forName("com.broadcom.bt.service.opp.IOppService$Stub$Proxy");
            reflectedClass = Class.forName("com.broadcom.bt.service.sap.IBluetoothSAPCallback$Stub$Proxy");
            if (TextUtils.equals(Build.PRODUCT, "GT-S6102E"))
                deviceMatched = true;
            else
                deviceMatched = false;
        } catch (final Exception ex) {
            deviceMatched = false;
        }
    }

    public static boolean isDeviceMatched() {
        return deviceMatched;
    }

    /**
     * The filter is built outside any try, and stateReceiver is already set by its field
     * initializer, which runs after super and before this body.
     */
    SimIdPhoneHal(Context context) {
        super(context);

        phoneStateFilter = new IntentFilter();
        phoneStateFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        phoneStateFilter.setPriority(Integer.MAX_VALUE);
    }

    @Override
    public final int getSimSlotFromIntent(Intent intent) {
        try {
            // Calling toString on the value accepts an extra of any type; a missing bundle or key
            // throws NullPointerException, which is caught and gives slot 0. A value equal to
            // SIM_ID_ZERO gives 0, and any other string gives 1.
            String simId = intent.getExtras().get("simId").toString();
            if (TextUtils.equals(simId, SIM_ID_ZERO)) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception ex) {
            // Do nothing
        }

        return 0;
    }

    @Override
    public final int getSubIdFromIntent(Intent intent) {
        try {
            // Same rule as getSimSlotFromIntent.
            String simId = intent.getExtras().get("simId").toString();
            if (TextUtils.equals(simId, SIM_ID_ZERO)) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception ex) {
            // Do nothing
        }

        return 0;
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent) {
        try {
            // Same rule again, so all three lookups agree for any one intent.
            String simId = intent.getExtras().get("simId").toString();
            if (TextUtils.equals(simId, SIM_ID_ZERO)) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception ex) {
            // Do nothing
        }

        return 0;
    }

    @Override
    protected final void startListening() {
        try {
            // If registration throws, the base class starts its own listening instead.
            context.registerReceiver(stateReceiver, phoneStateFilter);
        } catch (Exception ex) {
            super.startListening();
        }
    }

    @Override
    public final int getSlotCount() {
        return 2;
    }

    /**
     * Compared with the string form of the simId extra; as a static constant it can be used by the
     * methods above its declaration.
     */
    private static final String SIM_ID_ZERO = "ID_ZERO";

    // HAL related stuff

    // Sim Id phone call state receiver
    private BroadcastReceiver stateReceiver = new SimIdStateReceiver(this);

    // Sim Id intent filter for call state receiver
    private IntentFilter phoneStateFilter;
}
