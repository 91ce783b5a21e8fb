package com.zenralix.security.utility;

import android.content.Context;

import com.zenralix.security.SettingsStore;

import java.io.File;
import java.io.FileWriter;

/**
 * Crash reports: CrashReportHandler stores the trace of an uncaught exception under the setting
 * "last_error_report"; on the next start init moves a stored trace into the report file
 * (files/crash_report.txt), newest last, and clears the setting.
 */
public final class CrashReporter {
    public static final String REPORT_FILE = "crash_report.txt";

    public static void init(Context context) {
        String report = SettingsStore.getString2("last_error_report");
        if (report == null)
            return;
        try {
            FileWriter writer = new FileWriter(new File(context.getFilesDir(), REPORT_FILE), true);
            writer.write(report);
            writer.write('\n');
            writer.close();
            SettingsStore.removeSetting("last_error_report");
        } catch (Exception e) {
        }
    }
}
