package com.zenralix.security.service.phone;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands changes of the system call store to the monitor.
 */
final class CallObserver extends ContentObserver {
    private final CallSmsMonitor monitor;

    CallObserver(CallSmsMonitor monitor) {
        super(new Handler(Looper.getMainLooper()));
        this.monitor = monitor;
    }

    @Override
    public void onChange(boolean selfChange) {
        CallSmsMonitor.checkCallLog(monitor);
    }
}
