package com.zenralix.security.service.phone.hal;

/**
 * The SimCardManager of the device's call HAL.
 */
public final class SimCardManagerFactory {
    private SimCardManagerFactory() {
    }

    public static SimCardManager getDefault() {
        return new SimCardManager(PhoneHalProvider.getInstance());
    }
}
