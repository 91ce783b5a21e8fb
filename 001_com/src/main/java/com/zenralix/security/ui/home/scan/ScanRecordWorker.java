/*
 * Runs on the thread that the fragment starts from a score-view tap. After a one-second pause it
 * processes each enabled item that has an issue, and posts each resolved item's score as an
 * animation step. It then stores the summed record, clears the fragment's scanItems and posts
 * ScanCompleteRunnable.
 */
package com.zenralix.security.ui.home.scan;

import com.zenralix.security.SettingsStore;

import java.util.Iterator;
import java.util.List;

final class ScanRecordWorker implements Runnable {
    final ScanResultFragment fragment;

    ScanRecordWorker(ScanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int record = SettingsStore.getInt2("scan_record");
        List items = this.fragment.getHighRiskItems();
        // The sum starts from the stored record. For example, a record of 70 with two resolved
        // items scoring 10 and 5 stores 85; items that need input or keep a nonzero status add
        // nothing.
        int total = record;
        if(items != null) {
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                ScanItem item = (ScanItem)iterator.next();
                ScanItem processed = ScanItemProcessor.process(this.fragment.getActivity(), item);
                if(!processed.requiresInput() && processed.getStatus() == 0) {
                    int score = processed.getScore();
                    this.fragment.runOnUi(new AddPercentRunnable(this, score));
                    total += score;
                }
            }
        }

        this.fragment.scanItems = null;
        SettingsStore.setInt("scan_record", total);
        this.fragment.runOnUi(new ScanCompleteRunnable(this));
    }
}
