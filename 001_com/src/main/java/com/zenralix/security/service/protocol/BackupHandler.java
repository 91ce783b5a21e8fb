/*
 * Contract each backed-up data area implements: add its state to a report, restore it, swap
 * restored files in, clean up.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;

interface BackupHandler {
    public void backupTo(ScanReportBuilder2 builder, Context context);
    public void restoreFrom(ScanResult result, Context context1, Context context2);
    public void moveFiles(Context context1, Context context2);
    public void cleanup(Context context);
}
