package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;

import java.lang.reflect.Method;

public final class SingleSimPhoneHal extends BaseCallHandler {
    private static Method callStateMethod;
    private static Method deviceIdMethod;
    private static Method line1NumberMethod;
    private static Method networkTypeMethod;
    private static Method phoneTypeMethod;
    private static Method simStateMethod;
    private static Method subscriberIdMethod;
    private static Method cancelMissedCallsMethod;
    private static Method endCallMethod;
    private static Method listenMethod;
    private static Class telephonyClass = null;
    private static boolean reflectionReady = false;

    static {
        try {
            telephonyClass = Class.forName("android.telephony.TelephonyManager");
            callStateMethod = telephonyClass.getDeclaredMethod("getCallState",
                    new Class[]{Integer.TYPE});
            callStateMethod.setAccessible(true);
            deviceIdMethod = telephonyClass.getDeclaredMethod("getDeviceId",
                    new Class[]{Integer.TYPE});
            deviceIdMethod.setAccessible(true);
            line1NumberMethod = telephonyClass.getDeclaredMethod("getLine1Number",
                    new Class[]{Integer.TYPE});
            line1NumberMethod.setAccessible(true);
            networkTypeMethod = telephonyClass.getDeclaredMethod("getNetworkType",
                    new Class[]{Integer.TYPE});
            networkTypeMethod.setAccessible(true);
            phoneTypeMethod = telephonyClass.getDeclaredMethod("getPhoneType",
                    new Class[]{Integer.TYPE});
            phoneTypeMethod.setAccessible(true);
            simStateMethod = telephonyClass.getDeclaredMethod("getSimState",
                    new Class[]{Integer.TYPE});
            simStateMethod.setAccessible(true);
            subscriberIdMethod = telephonyClass.getDeclaredMethod("getSubscriberId",
                    new Class[]{Integer.TYPE});
            subscriberIdMethod.setAccessible(true);
            listenMethod = telephonyClass.getDeclaredMethod("listen", new Class[]{
                    PhoneStateListener.class, Integer.TYPE, Integer.TYPE });
            listenMethod.setAccessible(true);

            telephonyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub$Proxy");
            cancelMissedCallsMethod = telephonyClass.getDeclaredMethod(
                    "cancelMissedCallsNotificationOnSubscription", new Class[]{Integer.TYPE});
            cancelMissedCallsMethod.setAccessible(true);
            endCallMethod = telephonyClass.getDeclaredMethod("endCallOnSubscription",
                    new Class[]{Integer.TYPE});
            endCallMethod.setAccessible(true);
            reflectionReady = true;
        } catch (Exception e) {
            reflectionReady = false;
        }
    }

    protected PhoneStateListener callStateListener = new CallStateForwarder(this);

    public SingleSimPhoneHal(Context context) {
        super(context);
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
            return intent.getIntExtra("SUBSCRIPTION", 0) != 0 ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getSubIdFromIntent(Intent intent) {
        try {
            return intent.getIntExtra("Subscription", 0) != 0 ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected final void startListening() {
        try {
            listenMethod.invoke(telephonyManager, new Object[]{phoneStateListener, Integer.valueOf(PhoneStateListener.LISTEN_CALL_STATE), Integer.valueOf(0)});
            listenMethod.invoke(telephonyManager, new Object[]{callStateListener, Integer.valueOf(PhoneStateListener.LISTEN_CALL_STATE), Integer.valueOf(1)});
        } catch (Exception e) {
            super.startListening();
        }
    }

    @Override
    public final boolean endCall2(int simId) {
        try {
            return ((Boolean) endCallMethod.invoke(telephony, new Object[]{Integer.valueOf(simId)})).booleanValue();
        } catch (Exception e) {
            return super.endCall2(simId);
        }
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent) {
        try {
            return intent.getIntExtra("sub_id", 0) != 0 ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final void cancelMissedCallsNotification2(int simId) {
        try {
            cancelMissedCallsMethod.invoke(telephony, new Object[]{Integer.valueOf(simId)});
        } catch (Exception e) {
            super.cancelMissedCallsNotification2(simId);
        }
    }
}
