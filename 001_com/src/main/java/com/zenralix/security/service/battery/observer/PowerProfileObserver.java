/*
 * Watches the battery config URI and its children, and on any change re-reads the configuration
 * through BatteryUtils.getBatteryInfo and posts it with postBatteryState. register stores the
 * context under the object's lock and is a no-op when already registered.
 */
package com.zenralix.security.service.battery.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.zenralix.security.service.battery.BatterySaveManager;
import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryConfigContract;
import com.zenralix.security.service.battery.util.BatteryUtils;

public final class PowerProfileObserver extends ContentObserver {

    private Context context;
    private boolean registered = false;


    public PowerProfileObserver(Handler handler) {
        super(handler);
    }

    public final void register(Context context) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                this.context = context;
                context.getContentResolver().registerContentObserver(BatteryConfigContract.CONTENT_URI, true, this);
            }
        }
    }

    @Override
    public final void onChange(final boolean selfChange) {
        // Delegates with a null URI.
        this.onChange(selfChange, null);
    }

    /**
     * Both arguments are ignored: every notification re-reads the whole configuration, whatever
     * row changed.
     */
    public final void onChange(final boolean selfChange, final Uri uri) {
        final BatteryConfig config = BatteryUtils.getBatteryInfo();
        BatterySaveManager.getInstance().postBatteryState(config);
    }
}
