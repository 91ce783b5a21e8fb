/*
 * Posted by onFinish to show a completed scan. It notifies the listener, then picks the status
 * text and action button from the stored score and the loaded items, and animates to the score.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

import java.util.Iterator;

final class ShowEndRunnable implements Runnable {
    final ScanResultFragment fragment;

    ShowEndRunnable(ScanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.fragment.listener != null) {
            this.fragment.listener.onScanFinished();
        }

        int score = SettingsStore.getInt2("scan_record");
        // Below 100 the status depends on the items and always bounces; at 100 or more the action
        // button is hidden and unclickable.
        if(score < 100) {
            // True when every scanned item has an issue that can be fixed.
            boolean allFixable;
            // Null scanItems counts as not all fixable. An empty list keeps the flag true, because
            // the loop never runs to clear it.
            if(this.fragment.scanItems != null) {
                allFixable = true;
                Iterator iterator = this.fragment.scanItems.iterator();
                while(iterator.hasNext()) {
                    ScanItem item = (ScanItem)iterator.next();
                    // One item with no issue or one disabled item is enough to clear the flag; for
                    // example, items with status 2, 2 and 0 give false.
                    if(item.getStatus() == 0 || !item.isEnabled()) {
                        allFixable = false;
                        break;
                    }
                }
            } else {
                allFixable = false;
            }

            // All fixable shows the text that onClick answers by running ScanRecordWorker;
            // otherwise it shows the text that opens the details.
            if(allFixable) {
                this.fragment.statusView.setText(2131232288);
                ScanResultFragment.bounceView(this.fragment.statusView);
                this.fragment.setActionButton(0, false, false);
            } else {
                this.fragment.statusView.setText(2131231489);
                ScanResultFragment.bounceView(this.fragment.statusView);
                this.fragment.setActionText("", false);
            }
        } else {
            this.fragment.statusView.setText(2131232291);
            this.fragment.setActionButton(0, false, false);
        }

        this.fragment.animateScore(score);
    }
}
