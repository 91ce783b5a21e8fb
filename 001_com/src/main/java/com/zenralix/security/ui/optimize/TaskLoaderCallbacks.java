/*
 * Connects TaskManagerActivity to a RunningProcessLoader. Each finished load replaces the process
 * list, sorts it, starts a memory scan and makes sure a CPU monitor is running.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

final class TaskLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final TaskManagerActivity activity;

    TaskLoaderCallbacks(TaskManagerActivity taskManagerActivity) {
        activity = taskManagerActivity;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new RunningProcessLoader(activity);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        List list = (List) obj;
        // Cleared first so a reload replaces the entries rather than adding to them.
        activity.processes.clear();
        activity.processes.addAll(list);
        activity.actionBarView.showBar();
        TaskManagerActivity.sortProcesses(activity, activity.sortMode, true);
        activity.listView.hideLoadingScreen();
        // Must be cleared before the collector starts, because the collector adds onto existing
        // totals.
        activity.memoryUsage.clear();
        new Thread(new MemoryInfoCollector(activity, (byte) 0)).start();
        // onPause sets this to null, so the first load after a resume starts a new monitor.
        if (activity.refreshThread == null) {
            activity.refreshThread = new CpuUsageMonitor(activity.refreshCallback);
            activity.refreshThread.start();
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        activity.processes.clear();
        activity.adapter.notifyDataSetChanged();
    }
}
