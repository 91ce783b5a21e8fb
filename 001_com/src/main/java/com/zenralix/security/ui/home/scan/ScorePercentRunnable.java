/*
 * Posted by onProgress. It animates both score views to the reported score over 300 ms, shows the
 * given name as unclickable action text, and passes the scan type to the listener if one is set.
 */
package com.zenralix.security.ui.home.scan;

final class ScorePercentRunnable implements Runnable {
    final ScanResultFragment fragment;
    private final int score;
    private final int scanType;
    private final String virusName;

    ScorePercentRunnable(ScanResultFragment fragment, int score, String virusName, int scanType) {
        super();
        this.fragment = fragment;
        this.score = score;
        this.virusName = virusName;
        this.scanType = scanType;
    }

    @Override
    public final void run() {
        this.fragment.scoreView.animatePercent(300, new int[]{this.score});
        this.fragment.percentView.animatePercent(300, new int[]{this.score});
        this.fragment.setActionText(this.virusName, true);
        if(this.fragment.listener != null) {
            this.fragment.listener.onScanProgress(this.scanType);
        }

    }
}
