/*
 * Posted by onCancel. It restores the status text also set at startup, animates the stored score,
 * updates the action button for the scan's age and then tells the listener the scan was cancelled.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

final class ShowResultRunnable implements Runnable {
    final ScanResultFragment fragment;

    ShowResultRunnable(ScanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.statusView.setText(2131231488);
        int score = SettingsStore.getInt2("scan_record");
        this.fragment.animateScore(score);
        this.fragment.updateScanTime(score);
        if(this.fragment.listener != null) {
            this.fragment.listener.onScanCancelled();
        }

    }
}
