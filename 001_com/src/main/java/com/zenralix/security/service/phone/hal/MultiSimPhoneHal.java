/*
 * Handles call state on two-SIM devices whose platform has a multi-SIM telephony manager that is
 * reachable only by reflection. A static initializer resolves the hidden methods and decides
 * whether the device is supported. The constructor tags two platform listeners with subscriptions
 * 0 and 1 and fetches the manager instance. startListening then registers both listeners through
 * the reflective listen method. The listeners and dispatchCallState turn callbacks into
 * slot-numbered events for callListeners, and the intent helpers map broadcast extras to slot 0 or
 * 1, giving 0 on any failure.
 */
package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MultiSimPhoneHal extends BaseCallHandler {
    /**
     * Second platform listener, given subscription 1 in the constructor; its callbacks reach
     * callListeners as slot 1 events.
     */
    protected PhoneStateListener phoneStateListener2 = new CallStateRelay(
            this);

    /**
     * Manager instance returned by the reflective getDefault call, and the receiver for listen and
     * hasIccCard. It stays null if the constructor's lookup fails; the reflective calls then
     * throw, and startListening uses the base path.
     */
    private TelephonyManager telephonyManager3;
    /**
     * Binder interface for the phone_msim service, or null if the lookup throws.
     */
    private ITelephony telephony4;

    /**
     * The static initializer fills these reflective handles in the order written; if one lookup
     * throws, every handle after it stays null and support is off.
     */
    private static Method msimSubscriberInfo;
    private static Method setPreferredDataSubscription;

    private static Method line1Number;
    private static Method listenMethod;

    private static Method resetGestureService;

    private static Method secondary;
    private static Method rand;
    private static Method roamingUserAgent;
    private static Method preferredVoiceSubscription;
    private static Method preferredDataSubscription;

    private static Method msisdn;
    private static Method simOperatorName;


    private static Method networkTypeName;

    /**
     * Holds each class the initializer loads in turn; after a full run it holds the last class
     * loaded.
     */
    private static Class telephonyClass;
    private static Method networkType;
    private static Method deviceId;

    private static Method isMultiSimEnabled;
    private static Method iTelephonyExt;
    private static Method defaultMethod;
    private static Method mobileQualityInformation;
    private static Method simState;
    private static Method lteOnCdmaMode;
    private static Method keyLifetime;
    private static Method lteOnCdmaModeForSlot;
    private static Method isimPcscf;
    private static Method hasIccCard;
    private static Method callState;
    private static Method voiceMessageCount;
    private static Method subscriberId;
    private static Method voiceMailNumber;
    private static Method voiceMailAlphaTag;
    private static Method uaField;
    private static Method lgUplusKnightInfo;
    private static Method phoneCount;
    /**
     * True only when every lookup and class load below succeeds and the build product equals one
     * of the two listed names.
     */
    private static boolean supported;

    static {
        // Any missing class or method throws out of this block into the catch, so the later
        // lookups and the product check are skipped.
        try {
            telephonyClass = Class
                    .forName("android.telephony.TelephonyManager");
            defaultMethod = telephonyClass.getDeclaredMethod("getDefault");
            defaultMethod.setAccessible(true);
            iTelephonyExt = telephonyClass.getDeclaredMethod("getITelephonyExt");
            iTelephonyExt.setAccessible(true);
            networkTypeName = telephonyClass.getDeclaredMethod("getNetworkTypeName");
            networkTypeName.setAccessible(true);
            roamingUserAgent = telephonyClass.getDeclaredMethod("getRoamingUserAgent", String.class, String.class);
            roamingUserAgent.setAccessible(true);
            secondary = telephonyClass.getDeclaredMethod("getSecondary");
            secondary.setAccessible(true);
            uaField = telephonyClass.getDeclaredMethod("getUAField");
            uaField.setAccessible(true);
            isimPcscf = telephonyClass.getDeclaredMethod("getIsimPcscf");
            isimPcscf.setAccessible(true);
            keyLifetime = telephonyClass.getDeclaredMethod("getKeyLifetime");
            keyLifetime.setAccessible(true);
            lgUplusKnightInfo = telephonyClass.getDeclaredMethod("getLGUplusKnightInfo");
            lgUplusKnightInfo.setAccessible(true);
            lteOnCdmaMode = telephonyClass.getDeclaredMethod("getLteOnCdmaMode");
            lteOnCdmaMode.setAccessible(true);
            mobileQualityInformation = telephonyClass.getDeclaredMethod("getMobileQualityInformation");
            mobileQualityInformation.setAccessible(true);
            msisdn = telephonyClass.getDeclaredMethod("getMsisdn");
            msisdn.setAccessible(true);
            rand = telephonyClass.getDeclaredMethod("getRand");
            rand.setAccessible(true);
            // From here on, telephonyClass names the multi-SIM manager; the per-slot methods below
            // take the slot index as their int argument.
            telephonyClass = Class
                    .forName("android.telephony.MSimTelephonyManager");
            listenMethod = telephonyClass.getDeclaredMethod("listen",
                    PhoneStateListener.class, int.class);
            callState = telephonyClass.getDeclaredMethod(
                    "getCallState", int.class);
            callState.setAccessible(true);
            networkType = telephonyClass.getDeclaredMethod(
                    "getNetworkType", int.class);
            networkType.setAccessible(true);
            line1Number = telephonyClass.getDeclaredMethod(
                    "getLine1Number", int.class);
            line1Number.setAccessible(true);
            simState = telephonyClass.getDeclaredMethod("getSimState",
                    int.class);
            simState.setAccessible(true);
            subscriberId = telephonyClass.getDeclaredMethod(
                    "getSubscriberId", int.class);
            subscriberId.setAccessible(true);
            deviceId = telephonyClass.getDeclaredMethod(
                    "getDeviceId", int.class);
            deviceId.setAccessible(true);
            setPreferredDataSubscription = telephonyClass
                    .getDeclaredMethod("setPreferredDataSubscription",
                            int.class);
            setPreferredDataSubscription.setAccessible(true);
            isMultiSimEnabled = telephonyClass
                    .getDeclaredMethod("isMultiSimEnabled");
            isMultiSimEnabled.setAccessible(true);
            voiceMessageCount = telephonyClass.getDeclaredMethod("getVoiceMessageCount", int.class);
            voiceMessageCount.setAccessible(true);
            voiceMailNumber = telephonyClass.getDeclaredMethod("getVoiceMailNumber", int.class);
            voiceMailNumber.setAccessible(true);
            voiceMailAlphaTag = telephonyClass.getDeclaredMethod("getVoiceMailAlphaTag", int.class);
            voiceMailAlphaTag.setAccessible(true);
            preferredVoiceSubscription = telephonyClass.getDeclaredMethod("getPreferredVoiceSubscription");
            preferredVoiceSubscription.setAccessible(true);
            preferredDataSubscription = telephonyClass.getDeclaredMethod("getPreferredDataSubscription");
            preferredDataSubscription.setAccessible(true);
            msimSubscriberInfo = telephonyClass.getDeclaredMethod("getMSimSubscriberInfo");
            msimSubscriberInfo.setAccessible(true);
            lteOnCdmaModeForSlot = telephonyClass.getDeclaredMethod("getLteOnCdmaMode", int.class);
            lteOnCdmaModeForSlot.setAccessible(true);
            hasIccCard = telephonyClass.getDeclaredMethod("hasIccCard", int.class);
            hasIccCard.setAccessible(true);
            phoneCount = telephonyClass.getDeclaredMethod("getPhoneCount");
            phoneCount.setAccessible(true);
            simOperatorName = telephonyClass.getDeclaredMethod("getSimOperatorName", int.class);
            simOperatorName.setAccessible(true);
            // These loads work as presence checks: each must succeed for support to be set, and
            // the last two classes are only loaded, with no handle kept.
            telephonyClass = Class
                    .forName("com.samsung.android.service.gesture.GestureManager");
            resetGestureService = telephonyClass
                    .getDeclaredMethod("resetGestureService", String.class);
            resetGestureService.setAccessible(true);
            telephonyClass = Class.forName("com.verizon.timer.NetworkTimer");
            telephonyClass = Class.forName("com.kddi.android.internal.telephony.KddiSmsDataConvertor");

            // Even with every class present, support depends on the product string: either listed
            // name gives true, any other gives false.
            if (!TextUtils.equals(Build.PRODUCT, "aruba3gzc") &&
                    !TextUtils.equals(Build.PRODUCT, "kylepluszc")) {
                supported = false;
            } else {
                supported = true;
            }
        } catch (Exception e) {
            supported = false;
        }
    }

    public static boolean isSupported() {
        return supported;
    }

    /**
     * Every failure inside is swallowed, which leaves telephonyManager3 or telephony4 null.
     */
    MultiSimPhoneHal(Context context) {
        super(context);
        try {

            // Both lookups fetch the same hidden mSubscription field of PhoneStateListener, so the
            // two writes below set one field on two different listener objects.
            Field subscription_slot1 = PhoneStateListener.class
                    .getDeclaredField("mSubscription");
            Field subscription_slot2 = PhoneStateListener.class
                    .getDeclaredField("mSubscription");
            subscription_slot1.setAccessible(true);
            subscription_slot2.setAccessible(true);
            // The relay created here gets subscription 1 and the inherited phoneStateListener gets
            // 0; both writes must happen before startListening passes the listeners to listen.
            subscription_slot1.setInt(phoneStateListener2, 1);
            subscription_slot2.setInt(phoneStateListener, 0);

            // getDefault is invoked with the inherited telephonyManager as receiver, and the
            // result is the target of the later reflective manager calls.
            telephonyManager3 = (TelephonyManager) defaultMethod.invoke(telephonyManager);
            telephony4 = ITelephony.Stub.asInterface((IBinder) ServiceManager.checkService.invoke("phone_msim"));
        } catch (Exception e) {
            // Do Nothing.
        }
    }

    /**
     * Registers both listeners for call-state events on the multi-SIM manager. If either
     * reflective call throws, the base listening path runs instead, even when the first listener
     * was already registered.
     */
    @Override
    protected final void startListening() {
        try {
            listenMethod.invoke(telephonyManager3, phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
            listenMethod.invoke(telephonyManager3, phoneStateListener2,
                    PhoneStateListener.LISTEN_CALL_STATE);

        } catch (Exception e) {
            super.startListening();
        }
    }

    /**
     * Sends at most one event per listener and picks the slot from SIM presence. A card in slot 0
     * gives slot 0 even when slot 1 also has a card, a card only in slot 1 gives slot 1, and no
     * card gives no event. For example, with only slot 1 filled, a ringing state (1) reaches each
     * listener as onCallEvent(1, 1, number, null). The method returns false in every case.
     */
    @Override
    public final boolean dispatchCallState(int state, String number) {
        try {
            synchronized (callListeners) {
                for (PhoneEventListener listener : callListeners) {
                    System.out.println("sim2");
                    try {
                        Boolean simState1 = false;
                        Boolean simState2 = false;

                        // SIM presence is queried again for each listener; a null result fails the
                        // Boolean unboxing, and the inner catch then skips that listener.
                        simState1 = (Boolean) hasIccCard.invoke(telephonyManager3, 0);
                        simState2 = (Boolean) hasIccCard.invoke(telephonyManager3, 1);
                        if (simState1 && simState2) {
                            listener.onCallEvent(0, state, number, null);
                        } else if (simState1 && !simState2) {
                            listener.onCallEvent(0, state, number, null);
                        } else if (!simState1 && simState2) {
                            listener.onCallEvent(1, state, number, null);
                        }
                    } catch (Exception e) {
                        // Do Nothing.
                    }
                }
            }
        } catch (Exception e) {
            // Do Nothing.
        }
        return false;
    }


    /**
     * With both cards present, the simId extra decides: 0 or absent gives 0, and any other value
     * such as 2 gives 1. With one card, that card's slot wins. With no card, or if a query throws,
     * the result is 0.
     */
    @Override
    public final int getSubIdFromIntent(Intent intent) {
        int eventType = 0;
        Boolean simState1 = false;
        Boolean simState2 = false;
        try {
            simState1 = (Boolean) hasIccCard.invoke(telephonyManager3, 0);
            simState2 = (Boolean) hasIccCard.invoke(telephonyManager3, 1);
            if (simState1 && simState2) {
                int subId;

                subId = intent.getIntExtra("simId", 0);
                if (subId == 0)
                    eventType = 0;
                else
                    eventType = 1;
            } else if (simState1 && !simState2) {
                eventType = 0;
            } else if (!simState1 && simState2) {
                eventType = 1;
            } else {
                eventType = 0;
            }
        } catch (Exception e) {
            eventType = 0;
        }
        return eventType;
    }

    /**
     * Reads the subscription extra: 0 or absent gives slot 0, and any other value, for example 1
     * or -1, gives slot 1. A null intent throws inside the try and also yields 0.
     */
    @Override
    public final int getSlotFromSubIdIntent(Intent intent) {
        try {
            int subId = intent.getIntExtra("subscription", 0);
            return subId == 0 ? 0 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fixed at two slots whichever cards are inserted.
     */
    @Override
    public final int getSlotCount() {
        return 2;
    }

    /**
     * Same mapping as getSlotFromSubIdIntent, from the subscription extra.
     */
    @Override
    public final int getSimSlotFromIntent(Intent intent) {
        try {
            int subId = intent.getIntExtra("subscription", 0);
            return subId == 0 ? 0 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

}
