/*
 * Raises the scan fragment's count, shows the new value and pulses the counter view; it touches
 * views, so it must run on the UI thread.
 */
package com.zenralix.security.ui.adblock;

final class CounterUpdateTask implements Runnable {
    final AdwareScanListener task;

    CounterUpdateTask(final AdwareScanListener task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Pre-increment, so the first run shows 1.
        task.fragment.countText.setText(String.valueOf(++task.fragment.scannedCount));
        AdwareScanFragment.pulse(task.fragment.countText);
    }

}
