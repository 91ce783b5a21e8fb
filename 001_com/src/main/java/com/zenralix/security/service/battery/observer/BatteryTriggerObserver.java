/*
 * Watches the battery trigger table and its child URIs, and on each change handles the most
 * recently updated trigger row. A row whose BatteryRule reports isDefaultEnabled is deleted and
 * its URI posted with postTriggerStart. Any other row has resetUpdateTime called and is posted
 * with postTrigger. register and unregister are guarded by the registered flag under the object's
 * lock, and onChange depends on the context that register stored.
 */
package com.zenralix.security.service.battery.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.zenralix.security.service.battery.BatterySaveManager;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatteryTriggerContract;

public final class BatteryTriggerObserver extends ContentObserver {

    private Context context;
    private boolean registered = false;


    public BatteryTriggerObserver(Handler handler) {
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
                context.getContentResolver().registerContentObserver(BatteryTriggerContract.CONTENT_URI, true, this);
            }
        }
    }

    @Override
    public final void onChange(final boolean selfChange) {
        // The single-argument form delegates with a null URI; the URI is never read, so every
        // change runs the same query.
        this.onChange(selfChange, null);
    }

    public final void onChange(final boolean selfChange, final Uri uri) {
        Cursor cursor = null;
        try {
            // Only rows with updatetime above 0 qualify, newest first, and "limit 1" in the sort
            // clause caps the result at one row, so the loop body runs at most once.
            cursor = context.getContentResolver().query(BatteryTriggerContract.CONTENT_URI, null, "updatetime > 0", null, "updatetime DESC limit 1");
            while (cursor.moveToNext()) {
                final BatteryRule rule = new BatteryRule(cursor);
                if (rule.isDefaultEnabled()) {
                    context.getContentResolver().delete(rule.getUri(), null, null);
                    BatterySaveManager.getInstance().postTriggerStart(rule.getUri());
                } else {
                    rule.resetUpdateTime(context);
                    BatterySaveManager.getInstance().postTrigger(rule);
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
