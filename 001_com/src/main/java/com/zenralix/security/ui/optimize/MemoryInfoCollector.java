/*
 * Totals memory use per uid for the running processes on a background thread, then posts
 * MemoryInfoUpdater to refresh the task list. TaskLoaderCallbacks clears memoryUsage before
 * starting this on a new thread, so each run builds the totals from zero.
 */
package com.zenralix.security.ui.optimize;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

// referenced by: com.zenralix.security.ui.optimize.TaskLoaderCallbacks

final class MemoryInfoCollector implements Runnable {
    final TaskManagerActivity activity;

    private MemoryInfoCollector(TaskManagerActivity taskManagerActivity) {
        activity = taskManagerActivity;
    }

    MemoryInfoCollector(TaskManagerActivity taskManagerActivity, byte ignored) {
        this(taskManagerActivity);
    }

    @Override
    public final void run() {
        try {
            ActivityManager activitymanager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List list = activitymanager.getRunningAppProcesses();
            int[] pids = new int[list.size()];
            for (int j = 0; j < list.size(); j++) {
                pids[j] = ((ActivityManager.RunningAppProcessInfo) (list.get(j))).pid;
            }

            // getProcessMemoryInfo returns results in the same order as pids, so index k refers to
            // the same process in both arrays.
            android.os.Debug.MemoryInfo memoryInfos[] = activitymanager.getProcessMemoryInfo(pids);
            for (int k = 0; k < memoryInfos.length; k++) {
                ActivityManager.RunningAppProcessInfo runningappprocessinfo = (ActivityManager.RunningAppProcessInfo) list
                        .get(k);
                // This app's own process is left out of the totals.
                if (runningappprocessinfo.pid != android.os.Process.myPid()) {
                    // Total PSS is reported in kilobytes, and shifting left by 10 converts it to
                    // bytes. For example, 2048 KB becomes 2,097,152.
                    int usage = memoryInfos[k].getTotalPss() << 10;
                    // Several processes can share a uid, so each size is added onto any total
                    // already stored for that uid.
                    usage += activity.memoryUsage.get(runningappprocessinfo.uid, 0);
                    activity.memoryUsage.put(runningappprocessinfo.uid, usage);
                }
            }

            activity.runOnUiThread(new MemoryInfoUpdater(this));
            return;
        } catch (Exception exception) {
        }
    }
}
