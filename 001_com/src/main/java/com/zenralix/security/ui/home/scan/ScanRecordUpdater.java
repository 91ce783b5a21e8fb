/*
 * Processes each item the detail activity's adapter reports as selected and reports progress back
 * through runOnUiThread. An item counts only if it needs no input after processing, ends with
 * status 0, and its type is not yet in optimizedItems. Each counted item adds its score to the
 * stored scan record, records its type and posts a score refresh. After the last item it posts
 * ScanFinishedRunnable.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

import java.util.Iterator;

final class ScanRecordUpdater implements Runnable {
    final CheckResultDetailActivity activity;

    ScanRecordUpdater(CheckResultDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Iterator iterator = this.activity.adapter.getSelectedItems().iterator();

        while (true) {
            ScanItem processed;
            do {
                if(!iterator.hasNext()) {
                    this.activity.runOnUiThread(new ScanFinishedRunnable(this));
                    return;
                }

                ScanItem item = (ScanItem)iterator.next();
                processed = ScanItemProcessor.process(this.activity, item);
            } while(processed.requiresInput() || processed.getStatus() != 0 || this.activity.optimizedItems.contains(Integer.valueOf(processed.getType())));

            // The read and the write of scan_record happen inside one lock on the SettingsStore
            // class, so other code that locks the same class cannot interleave between them.
            synchronized (SettingsStore.class) {
                SettingsStore.setInt("scan_record", SettingsStore.getInt2("scan_record") + processed.getScore());
            }
            this.activity.optimizedItems.add(Integer.valueOf(processed.getType()));
            this.activity.runOnUiThread(new RecordUiUpdate(this));
        }
    }
}
