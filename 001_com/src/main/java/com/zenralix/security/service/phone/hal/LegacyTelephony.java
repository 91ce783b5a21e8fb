package com.zenralix.security.service.phone.hal;

import java.lang.reflect.InvocationTargetException;

/**
 * ITelephony calls of older (and vendor) frameworks that newer ones dropped (endCall,
 * silenceRinger, cancelMissedCallsNotification, getNetworkType). Called by name, so that where
 * the binder lacks them the call throws and the caller's own fallback runs.
 */
final class LegacyTelephony {
    private LegacyTelephony() {
    }

    private static Object call(Object telephony, String name) throws Exception {
        try {
            return telephony.getClass().getMethod(name).invoke(telephony);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    static boolean endCall(Object telephony) throws Exception {
        return Boolean.TRUE.equals(call(telephony, "endCall"));
    }

    static void silenceRinger(Object telephony) throws Exception {
        call(telephony, "silenceRinger");
    }

    static void cancelMissedCallsNotification(Object telephony) throws Exception {
        call(telephony, "cancelMissedCallsNotification");
    }

    static int getNetworkType(Object telephony) throws Exception {
        return ((Integer) call(telephony, "getNetworkType")).intValue();
    }
}
