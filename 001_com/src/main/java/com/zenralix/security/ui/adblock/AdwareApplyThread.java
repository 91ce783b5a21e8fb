/*
 * Runs as its own thread and reports every selected app in the activity's first two groups with
 * event code 0, keeping these calls off the thread that starts it.
 */
package com.zenralix.security.ui.adblock;

import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.utility.AppPackageFile;


final class AdwareApplyThread extends Thread {

    final AdwareReportActivity activity;

    AdwareApplyThread(AdwareReportActivity adwareReportActivity) {
        activity = adwareReportActivity;
    }

    @Override
    public final void run() {
        // Groups past index 1 are not read.
        for (AppPackageFile appFile : activity.data.get(0)) {
            if (appFile.isSelected()) ReportUtils.reportAdwareEvent(appFile.getPackageName(), 0);
        }

        for (AppPackageFile appFile : activity.data.get(1)) {
            if (appFile.isSelected()) ReportUtils.reportAdwareEvent(appFile.getPackageName(), 0);
        }
    }

}
