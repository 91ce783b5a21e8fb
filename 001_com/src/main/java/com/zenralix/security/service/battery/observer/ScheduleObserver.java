/*
 * Watches the night-mode schedule table and its child URIs, and on each change handles the most
 * recently updated schedule row. A schedule that reports isDisabled is deleted and its URI posted
 * with postTriggerEnd. Any other schedule is marked updated through markUpdated and posted with
 * postRule. register and unregister are guarded by the registered flag under the object's lock,
 * and onChange uses the context that register stored.
 */
package com.zenralix.security.service.battery.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.zenralix.security.service.battery.BatterySaveManager;
import com.zenralix.security.service.battery.data.BatteryNightModeContract;
import com.zenralix.security.service.battery.data.BatterySchedule;

public final class ScheduleObserver extends ContentObserver {

    private Context context;
    private boolean registered = false;


    public ScheduleObserver(Handler handler) {
        super(handler);
    }

    public final void unregister() {
        synchronized (this) {
            if (registered) {
                registered = false;
                context.getContentResolver().unregisterContentObserver(this);
                context = null;
            }
        }
    }


    public final void register(Context context) {
        synchronized (this) {
            if (!registered) {
                registered = true;
                this.context = context;
                context.getContentResolver().registerContentObserver(BatteryNightModeContract.CONTENT_URI, true, this);
            }
        }
    }

    @Override
    public final void onChange(final boolean selfChange) {
        // Delegates with a null URI, which the two-argument form never reads.
        this.onChange(selfChange, null);
    }

    public final void onChange(final boolean selfChange, final Uri uri) {
        Cursor cursor = null;
        try {
            // Only rows with updatetime above 0 are selected, newest first; "limit 1" appended to
            // the sort clause returns at most one row, so the loop runs at most once.
            cursor = context.getContentResolver().query(BatteryNightModeContract.CONTENT_URI, null, "updatetime > 0", null, "updatetime DESC limit 1");
            while (cursor.moveToNext()) {
                final BatterySchedule schedule = new BatterySchedule(cursor);

                if (schedule.isDisabled()) {
                    context.getContentResolver().delete(schedule.getUri(), null, null);
                    BatterySaveManager.getInstance().postTriggerEnd(schedule.getUri());
                } else {
                    schedule.markUpdated(context);
                    BatterySaveManager.getInstance().postRule(schedule);
                }
            }
        } catch (final Exception e) {
            // empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
