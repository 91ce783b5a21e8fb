/*
 * Orders process entries by the per-uid totals in the activity's memoryUsage, largest first.
 */
package com.zenralix.security.ui.optimize;

import java.util.Comparator;

// referenced by: com.zenralix.security.ui.optimize.TaskManagerActivity

final class MemoryUsageComparator implements Comparator {
    final TaskManagerActivity activity;

    private MemoryUsageComparator(TaskManagerActivity taskManagerActivity) {
        activity = taskManagerActivity;
    }

    /**
     * The byte parameter exists only so this constructor can be reached while the one-argument
     * constructor stays private.
     */
    MemoryUsageComparator(TaskManagerActivity taskManagerActivity, byte ignored) {
        this(taskManagerActivity);
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        ProcessEntry cacheProcess = (ProcessEntry) obj;
        ProcessEntry cacheProcess2 = (ProcessEntry) obj1;

        // Subtracting the first total from the second sorts in descending order. For totals 300
        // and 500 the result is 200, so the 500 entry comes first. Uids without a total count as
        // 0.
        return activity.memoryUsage.get(cacheProcess2.appInfo.getPackageInfo2().applicationInfo.uid, 0)
                - activity.memoryUsage.get(cacheProcess.appInfo.getPackageInfo2().applicationInfo.uid, 0);
    }
}
