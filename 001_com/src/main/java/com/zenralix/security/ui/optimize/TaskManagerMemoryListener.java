/*
 * Forwards usage updates to the task manager by posting a ProcessUsageUpdater with the per-process
 * map to the UI thread. The total usage value is not used.
 */
package com.zenralix.security.ui.optimize;

import android.util.SparseArray;

final class TaskManagerMemoryListener implements CpuUsageListener {
	final TaskManagerActivity activity;
	
	TaskManagerMemoryListener(TaskManagerActivity taskManagerActivity) {
		this.activity = taskManagerActivity;
	}

	@Override
	public final void onUsageUpdate(SparseArray processCpuMap, float totalCpuUsage) {
		activity.runOnUiThread(new ProcessUsageUpdater(this, processCpuMap));
	}

}
