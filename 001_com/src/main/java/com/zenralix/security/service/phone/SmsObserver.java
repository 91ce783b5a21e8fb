package com.zenralix.security.service.phone;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands changes of the system sms store to the monitor.
 */
final class SmsObserver extends ContentObserver {
    private final CallSmsMonitor monitor;

    SmsObserver(CallSmsMonitor monitor) {
        super(new Handler(Looper.getMainLooper()));
        this.monitor = monitor;
    }

    @Override
    public void onChange(boolean selfChange) {
        CallSmsMonitor.checkSmsInbox(monitor);
        CallSmsMonitor.checkSmsSent(monitor);
    }
}
