/*
 * Runs on the UI thread after ScanRecordWorker has stored the new total. It dismisses the progress
 * dialog, chooses the status text and action button from the stored score, and animates to that
 * score.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

final class ScanCompleteRunnable implements Runnable {
    final ScanRecordWorker worker;

    ScanCompleteRunnable(ScanRecordWorker worker) {
        super();
        this.worker = worker;
    }

    @Override
    public final void run() {
        ScanResultFragment fragment = this.worker.fragment;
        if(fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

        int score = SettingsStore.getInt2("scan_record");
        // Below 100 the status bounces and the action button stays visible and clickable, so
        // details can be opened; at 100 or more the button is hidden and unclickable.
        if(score < 100) {
            fragment.statusView.setText(2131231489);
            ScanResultFragment.bounceView(fragment.statusView);
            fragment.setActionButton(2131232350, true, true);
        } else {
            fragment.statusView.setText(2131232291);
            fragment.setActionButton(0, false, false);
        }

        fragment.animateScore(score);
    }
}
