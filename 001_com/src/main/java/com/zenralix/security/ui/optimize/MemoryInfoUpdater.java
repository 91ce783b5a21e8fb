/*
 * Posted to the UI thread by MemoryInfoCollector. It re-sorts only when the list is in memory
 * order (mode 1), since new memory totals change only that order, and then redraws.
 */
package com.zenralix.security.ui.optimize;

final class MemoryInfoUpdater implements Runnable {
    final MemoryInfoCollector collector;

    MemoryInfoUpdater(MemoryInfoCollector memoryinfocollector) {
        collector = memoryinfocollector;
    }

    @Override
    public final void run() {
        if (collector.activity.sortMode == 1) {
            TaskManagerActivity.sortProcesses(collector.activity, collector.activity.sortMode, false);
        }
        collector.activity.adapter.notifyDataSetChanged();
    }
}
