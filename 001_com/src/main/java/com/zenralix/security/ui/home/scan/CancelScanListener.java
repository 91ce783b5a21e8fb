/*
 * Handles the positive button of the cancel-scan dialog. It reports a user click and, if a scan
 * loader exists, abandons and stops it, destroys it in the fragment's LoaderManager and drops the
 * fragment's reference to it.
 */
package com.zenralix.security.ui.home.scan;

import android.content.DialogInterface;
import android.support.v4.app.LoaderManager;

import com.zenralix.security.service.messages.ReportUtils;

final class CancelScanListener implements DialogInterface.OnClickListener {
    final ScanResultFragment fragment;

    CancelScanListener(ScanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReportUtils.sendUserClick(23);
        if(this.fragment.loader != null) {
            this.fragment.loader.abandon();
            this.fragment.loader.stopLoading();
            LoaderManager loaderManager = this.fragment.getLoaderManager();
            // The running loader was created under loaderId - 1; the counter already points at the
            // next id.
            int loaderId = this.fragment.loaderId - 1;
            loaderManager.destroyLoader(loaderId);
            // With the reference cleared, showCancelDialog no longer treats a scan as running.
            this.fragment.loader = null;
        }

    }
}
