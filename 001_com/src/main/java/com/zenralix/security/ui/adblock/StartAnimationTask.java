/*
 * Restarts the scan fragment's animation view; it touches a view, so it must run on the UI thread.
 */
package com.zenralix.security.ui.adblock;

final class StartAnimationTask implements Runnable {
    final AdwareScanListener task;

    StartAnimationTask(final AdwareScanListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.animationView.startAnimation();
    }

}
