/*
 * Applies scan progress and finish messages on the looper it is given. Message 0 carries the app
 * file being scanned, with its index in arg1, and updates the summary, the status text, the icon
 * and the animation position. Message 1 stops the scan and shows the list fragment.
 */
package com.zenralix.security.ui.adblock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenralix.security.R;
import com.zenralix.security.utility.AppPackageFile;

final class ScanMessageHandler extends Handler {
    final  AdwareScanFragment  fragment;

    ScanMessageHandler(AdwareScanFragment adwareScanFragment, Looper mainLooper) {
        super(mainLooper);
        fragment = adwareScanFragment;
    }

    @Override
    public final void handleMessage(Message m) {
        switch (m.what) {
            case 0:
                AppPackageFile appInfo = (AppPackageFile) m.obj;
                // Drops progress messages still queued behind this one, so a fast scan does not
                // leave the UI redrawing stale apps.
                removeMessages(0);
                try {
                    fragment.summaryText.setText(appInfo.getLabel());
                    // The status line is formatted, for example, with scanState 3 and totalCount
                    // 10, but only while the count is between 1 and totalCount and the fragment is
                    // attached; a failure in these UI calls is ignored.
                    if (fragment.scanState > 0 && fragment.totalCount >= fragment.scanState && fragment.getActivity() != null) {
                        fragment.detailText.setText(fragment.getActivity()
                                                            .getString(R.string.ad_scan_status,
                                                                       fragment.scanState,
                                                                       fragment.totalCount));
                    }
                    fragment.animationView.setAppIcon(appInfo.getIcon());
                    fragment.animationView.setCurrentIndex(m.arg1);
                }
                catch (Exception e) {}
                break;
            case 1:
                // Drops queued duplicate finish messages, so stopScan and showListFragment run once
                // per handled message.
                removeMessages(1);
                fragment.stopScan();
                fragment.activity.showListFragment(true);
                break;
            default:
                break;
        }
    }
}
