/*
 * Posted by onStart2 when a scan begins. It shows the status text that onClick treats as a running
 * scan, leaves the action button visible but empty and unclickable, and notifies the listener.
 */
package com.zenralix.security.ui.home.scan;

final class StartScanRunnable implements Runnable {
    final ScanResultFragment fragment;

    StartScanRunnable(ScanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.statusView.setText(2131232290);
        this.fragment.setActionButton(0, false, true);
        if(this.fragment.listener != null) {
            this.fragment.listener.onScanStarted();
        }

    }
}
