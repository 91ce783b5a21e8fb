/*
 * Runs on the background thread started by TaskManagerActivity.onActionClick. It kills the
 * selected packages and hands the freed byte count to KillResultUpdater on the UI thread.
 */
package com.zenralix.security.ui.optimize;

import com.zenralix.security.service.optimizer.OptimizerHelper;

import java.util.HashSet;

final class ProcessKillWorker implements Runnable {
    final TaskManagerActivity activity;
    private final HashSet selectedPids;

    ProcessKillWorker(TaskManagerActivity taskManagerActivity, HashSet hashSet) {
        activity = taskManagerActivity;
        selectedPids = hashSet;
    }

    @Override
    public final void run() {
        // The count is taken before the call, as the number of requested packages.
        int killedCount = selectedPids.size();
        long freedBytes = OptimizerHelper.killPackages(activity, selectedPids);
        activity.runOnUiThread(new KillResultUpdater(this, selectedPids, freedBytes, killedCount));
    }
}
