package com.zenralix.security.utility;

import android.content.Context;

/**
 * Beta-approval check of the splash screen. A beta build runs only on a device approved for it;
 * the approval source is not part of this build, so no device is approved and the check refuses.
 */
public final class DeviceChecks {

    public static boolean isBetaAllowed(Context context) {
        return false;
    }
}
