/*
 * Posted once ScanRecordUpdater has gone through every selected item; refreshes the activity's
 * action state and then its results.
 */
package com.zenralix.security.ui.home.scan;

final class ScanFinishedRunnable implements Runnable {
    final ScanRecordUpdater updater;

    ScanFinishedRunnable(ScanRecordUpdater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public final void run() {
        this.updater.activity.updateActionState();
        this.updater.activity.refreshResults();
    }
}
