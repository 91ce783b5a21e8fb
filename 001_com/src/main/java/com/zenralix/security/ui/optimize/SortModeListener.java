/*
 * Handles the sort spinner. The chosen position becomes the activity's sortMode: 0 for the default
 * order, 1 for memory, and any other value for CPU. The list is then re-sorted with the select-all
 * toggle set back to checked.
 */
package com.zenralix.security.ui.optimize;

import com.zenralix.security.ui.widgets.SortChangeListener;

// referenced by: com.zenralix.security.ui.optimize.TaskManagerActivity

final class SortModeListener implements SortChangeListener {
    final TaskManagerActivity activity;

    SortModeListener(TaskManagerActivity taskManagerActivity) {
        activity = taskManagerActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        activity.sortMode = i;
        TaskManagerActivity.sortProcesses(activity, activity.sortMode, true);
    }
}
