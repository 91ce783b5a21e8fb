package com.zenralix.security.service.phone;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;

import com.zenralix.security.SettingsStore;

/**
 * Missed-call alert: while the call log holds new missed calls and "misscallalert" is on, plays
 * the "misscallring" sound every "misscalltime" minutes.
 */
final class MissedCallMonitor extends ContentObserver implements Runnable {
    private final Context context;
    private final Handler handler;

    MissedCallMonitor(Context context) {
        this(context, new Handler(Looper.getMainLooper()));
    }

    private MissedCallMonitor(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
        context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, this);
    }

    int countNewMissedCalls() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{"_id"},
                    "type=? AND new=?", new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"}, null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.removeCallbacks(this);
        if (SettingsStore.getBoolean2("misscallalert") && countNewMissedCalls() > 0) schedule();
    }

    private void schedule() {
        long minutes = 5;
        try {
            minutes = Long.parseLong(SettingsStore.getString2("misscalltime"));
        } catch (Exception e) {
        }
        handler.postDelayed(this, minutes * 60000L);
    }

    @Override
    public void run() {
        if (!SettingsStore.getBoolean2("misscallalert") || countNewMissedCalls() == 0) return;
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(SettingsStore.getString2("misscallring")));
            if (ringtone != null) ringtone.play();
        } catch (Exception e) {
        }
        schedule();
    }
}
