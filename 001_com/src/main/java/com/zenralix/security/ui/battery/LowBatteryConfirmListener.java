/*
 * Positive button of the brightness dialog from MainLoaderCallbacks. It stores the device's probed
 * minimum brightness under key 7 of the battery config, saves the config, and reports the value as
 * a percentage in a long toast.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.zenralix.security.utility.DeviceSettings;

final class LowBatteryConfirmListener implements DialogInterface.OnClickListener {
    final MainLoaderCallbacks parent;
    private final Context context;

    LowBatteryConfirmListener(MainLoaderCallbacks parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceSettings settings = DeviceSettings.getInstance();
        int minBrightness = settings.probeMinBrightness();
        // Needs batteryInfo to be set; MainLoaderCallbacks shows this dialog only after assigning
        // it.
        this.parent.activity.batteryInfo.setValue(minBrightness, 7);
        this.parent.activity.batteryInfo.save(this.context);
        Context toastContext = this.context;
        Context textContext = this.context;
        int messageId = 2131230998;
        Object[] args = new Object[1];
        // Integer scaling from 0–255 to a percentage, truncated. For example, a minimum of 30
        // gives 3000 / 255 = 11.
        int scaled = minBrightness * 100;
        int maxBrightness = 255;
        int percent = scaled / maxBrightness;
        Integer percentValue = Integer.valueOf(percent);
        args[0] = percentValue;
        String message = textContext.getString(messageId, args);
        int duration = Toast.LENGTH_LONG;
        Toast.makeText(toastContext, message, duration).show();
    }
}
