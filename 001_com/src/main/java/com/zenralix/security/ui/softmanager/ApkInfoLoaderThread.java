/*
 * Computes an apk's digest and refreshes its install status off the UI thread. It then posts the
 * same AppPackageFile to the activity handler as message 2, so the result is applied on the
 * handler's thread.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.utility.AppPackageFile;

final class ApkInfoLoaderThread extends Thread
{

    final SDApkHelperActivity activity;
    private AppPackageFile apk;

    ApkInfoLoaderThread(SDApkHelperActivity sdapkhelperactivity, AppPackageFile apppackagefile)
    {
        super();
        activity = sdapkhelperactivity;
        apk = apppackagefile;
        // Priority 2 is below Thread.NORM_PRIORITY (5), so this work yields to the UI thread.
        setPriority(2);
    }

    @Override
    public final void run()
    {
        apk.getFileDigest();
        apk.refreshStatus(LBEApplication.getInstance(), false);
        activity.handler.obtainMessage(2, apk).sendToTarget();
    }
}
