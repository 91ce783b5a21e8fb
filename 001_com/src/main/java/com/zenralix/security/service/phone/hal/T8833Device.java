package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Overrides nothing and behaves exactly as BaseCallHandler. It only records whether the build
 * product matches.
 */
public final class T8833Device extends BaseCallHandler {

    private static boolean supported = false; /* true when running on a T8833 */

    public static boolean isDeviceSupported()
    {
        return supported;
    }

    T8833Device(Context context)
    {
        super(context);
    }

    static  {
        try {
            // Exact, case-sensitive match. TextUtils.equals returns false for a null product
            // instead of throwing.
            if (TextUtils.equals(Build.PRODUCT, "T8833")) {
                supported = true;
            } else {
                supported = false;
            }
        } catch (Exception e) {
            supported = false;
        }
    }
}
