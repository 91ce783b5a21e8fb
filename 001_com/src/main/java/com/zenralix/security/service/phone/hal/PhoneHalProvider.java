package com.zenralix.security.service.phone.hal;

import com.zenralix.security.LBEApplication;

/**
 * Chooses one PhoneHalApi implementation for the device and keeps it for the rest of the process.
 */
public final class PhoneHalProvider {

    private static PhoneHalApi instance;

    /**
     * The first call builds the instance under the class lock, so concurrent first callers get the
     * same object. Later calls return the cached one without probing again.
     */
    public static final PhoneHalApi getInstance() {
        synchronized (PhoneHalProvider.class) {
            if (instance == null) {
                LBEApplication app = LBEApplication.getInstance();
                // Order matters: the first class whose isSupported() is true wins. A more specific
                // probe must stay above any broader one that could match the same device. For the
                // classes shown here, isSupported() only returns a flag computed once in that
                // class's static initializer.
                if (GeminiCallHandler.isSupported()) {
                    instance = new GeminiCallHandler(app);
                } else if (GeminiTelephonyHal2.isSupported()) {
                    instance = new GeminiTelephonyHal2(app);
                } else if (GeminiPhoneHal.isSupported()) {
                    instance = new GeminiPhoneHal(app);
                } else if (G520Device.isSupported()) {
                    instance = new G520Device(app);
                } else if (T8833Device.isSupported()) {
                    instance = new T8833Device(app);
                } else if (ProductTelephonyHal.isSupported()) {
                    instance = new ProductTelephonyHal(app);
                } else if (T8830ProDevice.isSupported()) {
                    instance = new T8830ProDevice(app);
                } else if (T8833Device.isSupported()) {
                    instance = new T8833Device(app);
                } else if (GeminiTelephonyHal.isSupported()) {
                    instance = new GeminiTelephonyHal(app);
                } else if (BroadcastPhoneHal.isSupported()) {
                    instance = new BroadcastPhoneHal(app);
                } else if (SecondarySimTelephonyHal.isSupported()) {
                    instance = new SecondarySimTelephonyHal(app);
                } else if (SingleSimPhoneHal.isSupported()) {
                    instance = new SingleSimPhoneHal(app);
                } else if (DualSimTelephony.isSupported()) {
                    instance = new DualSimTelephony(app);
                } else if (DualPhoneHal.isSupported()) {
                    instance = new DualPhoneHal(app);
                } else if (MultiSimPhoneHal.isSupported()) {
                    instance = new MultiSimPhoneHal(app);
                } else if (SubscriptionTelephony.isSupported()) {
                    instance = new SubscriptionTelephony(app);
                } else if (HtcPhoneHal.isSupported()) {
                    instance = new HtcPhoneHal(app);
                } else if (HtcSimStateHal.isSupported()) {
                    instance = new HtcSimStateHal(app);
                } else if (SinglePhoneHal.isSupported()) {
                    instance = new SinglePhoneHal(app);
                } else if (DualSimPhoneMonitor.isSupported()) {
                    instance = new DualSimPhoneMonitor(app);
                } else if (MSimPhoneMonitor.isSupported()) {
                    instance = new MSimPhoneMonitor(app);
                } else if (TelephonyPhoneMonitor.isSupported()) {
                    instance = new TelephonyPhoneMonitor(app);
                } else if (MultiSimPhoneHal2.isSupported()) {
                    instance = new MultiSimPhoneHal2(app);
                } else if (ModemTelephony.isSupported()) {
                    instance = new ModemTelephony(app);
                } else if (SecondSimPhoneHal.isSupported()) {
                    instance = new SecondSimPhoneHal(app);
                } else if (MSimPhoneHal.isSupported()) {
                    instance = new MSimPhoneHal(app);
                } else if (DualSimTelephony2.isSupported()) {
                    instance = new DualSimTelephony2(app);
                } else if (MSimTelephonyHal.isSupported()) {
                    instance = new MSimTelephonyHal(app);
                } else if (DualPhoneSmsHal.isSupported()) {
                    instance = new DualPhoneSmsHal(app);
                } else if (DualSimCallHandler.isSupported()) {
                    instance = new DualSimCallHandler(app);
                } else if (SingleSimTelephony.isSupported()) {
                    instance = new SingleSimTelephony(app);
                } else if (DualSimTelephonyHal.isSupported()) {
                    instance = new DualSimTelephonyHal(app);
                } else if (SimIdPhoneHal.isSupported()) {
                    instance = new SimIdPhoneHal(app);
                } else {
                    // Fallback when no probe matches, so a normal return is never null.
                    System.out.println("default...");
                    instance = new BaseCallHandler(app);
                }
            }
        }
        return instance;
    }

}
