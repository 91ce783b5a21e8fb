package com.zenralix.security.service.network;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zenralix.security.service.network.internal.ApnSuffixHelper;

/**
 * Turns mobile data on and off: through the telephony service, or on old systems by renaming the
 * APNs (ApnSuffixHelper).
 */
public final class MobileDataController
{
    private final Context context;

    public MobileDataController(Context context)
    {
        this.context = context;
    }

    public boolean isEnabled()
    {
        if(Build.VERSION.SDK_INT < 9)
            return ApnSuffixHelper.needsApnSuffixUpdate(context);
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
    }

    public void enable()
    {
        setEnabled(true);
    }

    public void disable()
    {
        setEnabled(false);
    }

    public void disableMobileData()
    {
        disable();
    }

    private void setEnabled(boolean enabled)
    {
        if(Build.VERSION.SDK_INT < 9)
            ApnSuffixHelper.updateApnSuffixes(context, enabled);
        else
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(enabled);
    }
}
