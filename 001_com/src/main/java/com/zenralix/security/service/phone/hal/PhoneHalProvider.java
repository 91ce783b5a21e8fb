/*
 * Chooses and caches the single call-handling backend for the device. The first call probes each
 * candidate's static check in a fixed order and builds the first match with the application
 * object. Later calls return the cached object. Because the first match wins, a device that passes
 * several checks gets the earliest one, so reordering the chain changes which backend such devices
 * use.
 */
package com.zenralix.security.service.phone.hal;

import com.zenralix.security.LBEApplication;

public final class PhoneHalProvider {

    /**
     * Set on the first getInstance call and never reset, so the choice holds for the life of the
     * process.
     */
    private static PhoneHalApi instance;

    /**
     * Locking on the class object stops two threads from each building a handler on the first
     * call.
     */
    public static final PhoneHalApi getInstance() {
        synchronized (PhoneHalProvider.class) {
            if (instance == null) {
                LBEApplication app = LBEApplication.getInstance();
                // Calling a static check loads and initializes that class, so the candidates'
                // static initializers run in this order and stop at the first match; classes later
                // in the chain are not initialized by this call.
                if (GeminiCallHandler.isDeviceSupported()) {
                    instance = new GeminiCallHandler(app);
                } else if (GeminiTelephonyHal2.getLenovo75Device()) {
                    instance = new GeminiTelephonyHal2(app);
                } else if (GeminiPhoneHal.isAvailable()) {
                    instance = new GeminiPhoneHal(app);
                } else if (G520Device.isDeviceSupported()) {
                    instance = new G520Device(app);
                } else if (T8833Device.isDeviceSupported()) {
                    instance = new T8833Device(app);
                } else if (ProductTelephonyHal.isProductMatched()) {
                    instance = new ProductTelephonyHal(app);
                } else if (T8830ProDevice.isDeviceSupported()) {
                    instance = new T8830ProDevice(app);
                } else if (GeminiTelephonyHal.getGeminiAvailable()) {
                    instance = new GeminiTelephonyHal(app);
                } else if (BroadcastPhoneHal.isAvailable()) {
                    instance = new BroadcastPhoneHal(app);
                } else if (SecondarySimTelephonyHal.getSecondaryPhoneSupported()) {
                    instance = new SecondarySimTelephonyHal(app);
                } else if (SingleSimPhoneHal.isAvailable()) {
                    instance = new SingleSimPhoneHal(app);
                } else if (DualSimTelephony.isDualSimSupported()) {
                    instance = new DualSimTelephony(app);
                } else if (DualPhoneHal.isDeviceMatched()) {
                    instance = new DualPhoneHal(app);
                } else if (MultiSimPhoneHal.isSupported()) {
                    instance = new MultiSimPhoneHal(app);
                } else if (SubscriptionTelephony.isProductSupported()) {
                    instance = new SubscriptionTelephony(app);
                } else if (HtcPhoneHal.isSupportedDevice()) {
                    instance = new HtcPhoneHal(app);
                } else if (HtcSimStateHal.isSupportedDevice()) {
                    instance = new HtcSimStateHal(app);
                } else if (SinglePhoneHal.isDeviceMatched()) {
                    instance = new SinglePhoneHal(app);
                } else if (DualSimPhoneMonitor.isSupported()) {
                    instance = new DualSimPhoneMonitor(app);
                } else if (MSimPhoneMonitor.isSupported()) {
                    instance = new MSimPhoneMonitor(app);
                } else if (TelephonyPhoneMonitor.isSupported()) {
                    instance = new TelephonyPhoneMonitor(app);
                } else if (MultiSimPhoneHal2.isDeviceMatched()) {
                    instance = new MultiSimPhoneHal2(app);
                } else if (ModemTelephony.isProductSupported()) {
                    instance = new ModemTelephony(app);
                } else if (SecondSimPhoneHal.isSupported()) {
                    instance = new SecondSimPhoneHal(app);
                } else if (MSimPhoneHal.isSupportedDevice()) {
                    instance = new MSimPhoneHal(app);
                } else if (DualSimTelephony2.isDeviceSupported()) {
                    instance = new DualSimTelephony2(app);
                } else if (MSimTelephonyHal.getMsm7627aDevice()) {
                    instance = new MSimTelephonyHal(app);
                } else if (DualPhoneSmsHal.getCp8870Device()) {
                    instance = new DualPhoneSmsHal(app);
                } else if (DualSimCallHandler.isDeviceSupported()) {
                    instance = new DualSimCallHandler(app);
                } else if (SingleSimTelephony.isDeviceSupported()) {
                    instance = new SingleSimTelephony(app);
                } else if (DualSimTelephonyHal.getLenovoBrand()) {
                    instance = new DualSimTelephonyHal(app);
                } else if (SimIdPhoneHal.isDeviceMatched()) {
                    instance = new SimIdPhoneHal(app);
                } else {
                    System.out.println("default...");
                    instance = new BaseCallHandler(app);
                }
            }
        }
        return instance;
    }

}
