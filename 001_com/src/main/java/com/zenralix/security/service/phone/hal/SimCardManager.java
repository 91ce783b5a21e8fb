package com.zenralix.security.service.phone.hal;

/**
 * SIM slots as the call HAL sees them: how many, and the name shown for each.
 */
public final class SimCardManager {
    private final PhoneHalApi hal;

    SimCardManager(PhoneHalApi hal) {
        this.hal = hal;
    }

    public int getSimCount() {
        return hal.getSlotCount();
    }

    public String getSimName(int slot) {
        return hal.getDeviceId(slot);
    }
}
