package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.os.Build;

/**
 * Overrides nothing and behaves exactly as BaseCallHandler.
 */
public final class T8830ProDevice extends BaseCallHandler {

    private static boolean supported = false; /* true when running on a T8830Pro */

    public static boolean isDeviceSupported()
    {
        return supported;
    }

    T8830ProDevice(Context context)
    {
        super(context);
    }

    static  {
        supported = false;
        // Exact, case-sensitive match on the build product name.
        if (Build.PRODUCT.equals("T8830Pro")) {
            supported = true;
        } else {
            supported = false;
        }
    }
}
