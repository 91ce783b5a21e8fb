package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class GeminiPhoneHal extends BaseCallHandler {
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
    private static Method silenceRingerMethod;
    private static Class telephonyClass = null;
    private static boolean reflectionReady = false;

    static {
        try {
            telephonyClass = Class.forName("android.telephony.TelephonyManager");
            callStateMethod = telephonyClass.getDeclaredMethod("getCallStateGemini",
                    new Class[]{Integer.TYPE});
            callStateMethod.setAccessible(true);
            deviceIdMethod = telephonyClass.getDeclaredMethod("getDeviceIdGemini",
                    new Class[]{Integer.TYPE});
            deviceIdMethod.setAccessible(true);
            line1NumberMethod = telephonyClass.getDeclaredMethod("getLine1NumberGemini",
                    new Class[]{Integer.TYPE});
            line1NumberMethod.setAccessible(true);
            networkTypeMethod = telephonyClass.getDeclaredMethod("getNetworkTypeGemini",
                    new Class[]{Integer.TYPE});
            networkTypeMethod.setAccessible(true);
            phoneTypeMethod = telephonyClass.getDeclaredMethod("getPhoneTypeGemini",
                    new Class[]{Integer.TYPE});
            phoneTypeMethod.setAccessible(true);
            simStateMethod = telephonyClass.getDeclaredMethod("getSimStateGemini",
                    new Class[]{Integer.TYPE});
            simStateMethod.setAccessible(true);
            subscriberIdMethod = telephonyClass.getDeclaredMethod("getSubscriberIdGemini",
                    new Class[]{Integer.TYPE});
            subscriberIdMethod.setAccessible(true);
            listenMethod = telephonyClass.getDeclaredMethod("listenGemini", new Class[]{
                    PhoneStateListener.class, Integer.TYPE, Integer.TYPE});
            listenMethod.setAccessible(true);

            telephonyClass = Class.forName("com.android.internal.telephony.ITelephony$Stub$Proxy");
            cancelMissedCallsMethod = telephonyClass.getDeclaredMethod("cancelMissedCallsNotificationGemini",
                    new Class[]{Integer.TYPE});
            cancelMissedCallsMethod.setAccessible(true);
            endCallMethod = telephonyClass.getDeclaredMethod("endCallGemini", new Class[]{Integer.TYPE});
            endCallMethod.setAccessible(true);
            silenceRingerMethod = telephonyClass.getDeclaredMethod("silenceRingerGemini", new Class[]{Integer.TYPE});
            silenceRingerMethod.setAccessible(true);
            telephonyClass = Class.forName("android.widget.Philips_AnalogClock");
            if (TextUtils.equals(Build.PRODUCT, "sangfei73cu_gb")) {
                reflectionReady = true;
            } else {
                reflectionReady = false;
            }
        } catch (Exception e) {
            reflectionReady = false;
        }
        
    }

    protected PhoneStateListener callStateListener = new GeminiCallStateForwarder(this);

    GeminiPhoneHal(Context context) {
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
            if (intent.hasExtra("com.android.phone.extra.slot")) {
                return intent.getIntExtra("com.android.phone.extra.slot", 0) != 0 ? 1 : 0;
            } else if (intent.hasExtra("simId")) {
                return intent.getIntExtra("simId", 0) != 0 ? 1 : 0;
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
            if (intent.hasExtra("com.android.phone.extra.slot")) {
                return intent.getIntExtra("com.android.phone.extra.slot", 0) != 0 ? 1 : 0;
            } else if (intent.hasExtra("simId")) {
                return intent.getIntExtra("simId", 0) != 0 ? 1 : 0;
            } else {
                return 0;
            }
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
            endCallMethod.invoke(telephony, new Object[]{Integer.valueOf(simId)});
            return true;
        } catch (Exception e) {
            return super.endCall2(simId);
        }
    }

    @Override
    public final int getSlotFromSubIdIntent(Intent intent) {
        try {
            return intent.getIntExtra("simId", 0) != 0 ? 1 : 0;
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

    @Override
    public final void silenceRinger(int simId) {
        try {
            silenceRingerMethod.invoke(this.telephony, new Object[]{Integer.valueOf(simId)});
        } catch (Exception e) {
            super.silenceRinger(simId);
        }
    }
}
