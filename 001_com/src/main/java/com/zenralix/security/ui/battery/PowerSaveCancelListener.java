/*
 * Neutral button of the brightness dialog from MainLoaderCallbacks. It writes the fixed value 32
 * under key 7 of the battery config and saves the config, with no toast.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.content.DialogInterface;

final class PowerSaveCancelListener implements DialogInterface.OnClickListener {
    final MainLoaderCallbacks parent;
    private final Context context;

    PowerSaveCancelListener(MainLoaderCallbacks parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.activity.batteryInfo.setValue(32L, 7);
        this.parent.activity.batteryInfo.save(this.context);
    }
}
