package com.zenralix.security.service.phone;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands changes of the system mms store to the monitor.
 */
final class MmsObserver extends ContentObserver {
    private final CallSmsMonitor monitor;

    MmsObserver(CallSmsMonitor monitor) {
        super(new Handler(Looper.getMainLooper()));
        this.monitor = monitor;
    }

    @Override
    public void onChange(boolean selfChange) {
        CallSmsMonitor.checkMmsInbox(monitor);
    }
}
