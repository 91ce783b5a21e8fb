/*
 * Orders task-manager process entries by CPU usage, highest first. Ties are broken alphabetically
 * by app label, using the default locale's Collator.
 */
package com.zenralix.security.ui.optimize;

import java.text.Collator;
import java.util.Comparator;

// referenced by: com.zenralix.security.ui.optimize.TaskManagerActivity

final class CpuUsageComparator implements Comparator {
    final TaskManagerActivity activity;

    // 根据CpuUsage排序
    private CpuUsageComparator(TaskManagerActivity taskManagerActivity) {
        activity = taskManagerActivity;
    }

    /**
     * The byte parameter exists only so this constructor can be reached while the one-argument
     * constructor stays private.
     */
    CpuUsageComparator(TaskManagerActivity taskManagerActivity, byte ignored) {
        this(taskManagerActivity);
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        ProcessEntry accel = (ProcessEntry) obj;
        ProcessEntry accel1 = (ProcessEntry) obj1;
        // Looks up usage by the app's uid; a uid with no entry counts as 0.0.
        float usage = (Float) activity.cpuUsage.get(accel.appInfo.getPackageInfo2().applicationInfo.uid, Float.valueOf(0.0f));
        float otherUsage = (Float) activity.cpuUsage.get(accel1.appInfo.getPackageInfo2().applicationInfo.uid, Float.valueOf(0.0f));
        if (usage == otherUsage) {
            Collator collator = Collator.getInstance();
            return collator.getCollationKey(accel.appInfo.getLabel().toString()).compareTo(collator.
                    getCollationKey(accel1.appInfo.getLabel().toString()));
        }
        // The reversed sign puts larger usage first. For usages 5.0 and 2.0 this returns -1, so
        // the 5.0 entry sorts ahead.
        if (usage < otherUsage)
            return 1;
        else
            return -1;
    }
}
