/*
 * Posted to the UI thread with a new per-uid CPU usage map. It installs the map on the activity,
 * drops this app's own uid, re-sorts only when the list is in CPU order (mode 2), and redraws.
 */
package com.zenralix.security.ui.optimize;

import android.util.SparseArray;

final class ProcessUsageUpdater implements Runnable {
    final TaskManagerMemoryListener owner;
    private final SparseArray usage;

    ProcessUsageUpdater(TaskManagerMemoryListener taskManagerRefreshCallback, SparseArray sparsearray) {
        owner = taskManagerRefreshCallback;
        usage = sparsearray;
    }

    @Override
    public final void run() {
        // The activity now holds this same map instance, so the removal below changes the map that
        // was passed in.
        owner.activity.cpuUsage = usage;
        owner.activity.cpuUsage.remove(android.os.Process.myUid());//移除自身的CPU占用
        if (owner.activity.sortMode == 2) {
            TaskManagerActivity.sortProcesses(owner.activity, owner.activity.sortMode, false);
        }
        owner.activity.adapter.notifyDataSetChanged();
    }
}
