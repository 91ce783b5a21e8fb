/*
 * Saves the stack trace of any uncaught exception under last_error_report in SettingsStore, then
 * passes the exception on to the handler it wraps.
 */
package com.zenralix.security.utility;

import com.zenralix.security.SettingsStore;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // The finally block lets the wrapped handler run even if formatting or saving the trace
        // throws.
        try {
            StringWriter stringBuilder = new StringWriter();
            ex.printStackTrace(new PrintWriter(stringBuilder));
            SettingsStore
                    .setString("last_error_report", stringBuilder.toString());
        } finally {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }
}
