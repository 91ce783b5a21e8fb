package com.zenralix.security.ui.adblock;

/**
 * Wraps startResultAnimation so it can be posted as a Runnable.
 */
final class ScanRefreshRunnable implements Runnable {
    final AdwareScanFragment             fragment;

    ScanRefreshRunnable(AdwareScanFragment adwareScanFragment) {
        fragment = adwareScanFragment;
    }

    @Override
    public final void run() {
        fragment.startResultAnimation();
    }
}
