/*
 * Posted to the UI thread by ScanRecordWorker for each item it resolves, it adds that item's score
 * to both the score circle and the percent text.
 */
package com.zenralix.security.ui.home.scan;

final class AddPercentRunnable implements Runnable {
    final ScanRecordWorker worker;
    private final int amount;

    AddPercentRunnable(ScanRecordWorker worker, int amount) {
        super();
        this.worker = worker;
        this.amount = amount;
    }

    @Override
    public final void run() {
        this.worker.fragment.scoreView.animateAddPercent(this.amount);
        this.worker.fragment.percentView.animateAddPercent(this.amount);
    }
}
