/*
 * Posted to the UI thread by ScanRecordUpdater after each increase of the stored record, so the
 * activity shows the new scan_record value.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

final class RecordUiUpdate implements Runnable {
    final ScanRecordUpdater updater;

    RecordUiUpdate(ScanRecordUpdater updater) {
        super();
        this.updater = updater;
    }

    @Override
    public final void run() {
        this.updater.activity.showScore(SettingsStore.getInt2("scan_record"));
    }
}
