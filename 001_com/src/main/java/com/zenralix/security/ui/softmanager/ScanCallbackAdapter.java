/*
 * Forwards scan callbacks to the activity handler as messages, so the scanner thread never touches
 * views. The codes are -1 for scan start, 0 with the scanned path and 1 with a found
 * AppPackageFile.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.softmanager.internal.ScanListener;
import com.zenralix.security.utility.AppPackageFile;

final class ScanCallbackAdapter
    implements ScanListener
{

    final SDApkHelperActivity activity;

    ScanCallbackAdapter(SDApkHelperActivity sdapkhelperactivity)
    {
        activity = sdapkhelperactivity;
    }

    @Override
    public final void onAppFound(AppPackageFile apppackagefile)
    {
        activity.handler.obtainMessage(1, apppackagefile).sendToTarget();
    }

    @Override
    public final void onFileScanned(String s)
    {
        activity.handler.obtainMessage(0, s).sendToTarget();
    }

    @Override
    public final void onScanStarted()
    {
        activity.handler.sendEmptyMessage(-1);
    }
}
