/*
 * Runs 500 ms after the fragment's view is created. It sets the startup status text, animates the
 * stored scan score, updates the action button for the scan's age and sets scanFinished so that
 * onResume refreshes later.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

final class InitialUpdateRunnable implements Runnable {
    final ScanResultFragment fragment;

    InitialUpdateRunnable(ScanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.statusView.setText(2131231488);
        int score = SettingsStore.getInt2("scan_record");
        this.fragment.animateScore(score);
        this.fragment.updateScanTime(score);
        this.fragment.scanFinished = true;
    }
}
