package com.zenralix.security.ui.privacy;

import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;

/** "Restart now" after the conflicting settings were changed; refused without the reboot right. */
final class HipsGuideRebootListener implements DialogInterface.OnClickListener {
    final HipsGuideActivity activity;

    HipsGuideRebootListener(HipsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).reboot(null);
        } catch (Exception e) {
        }
    }
}
