package com.zenralix.security.service.battery.util;

/**
 * Battery capacity of devices whose power profile reports a wrong value. No device is listed, so
 * the profile's estimate is kept (0 means "not listed").
 */
public final class DeviceProfile {
    public static int lookupCapacity(String manufacturer, String model, int estimate) {
        return 0;
    }
}
