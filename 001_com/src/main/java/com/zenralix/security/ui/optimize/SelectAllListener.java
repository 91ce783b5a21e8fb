/*
 * Handles the select-all toggle in TaskManagerActivity's action bar. Checking it selects every
 * entry of type 0 and leaves the others as they are; unchecking it clears every selection. For
 * example, entries of types 0, 1, 0 become selected, unchanged, selected. After either change the
 * list and the selection label are refreshed.
 */
package com.zenralix.security.ui.optimize;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.util.Iterator;

final class SelectAllListener implements OnCheckedChangeListener {
    final TaskManagerActivity activity;

    SelectAllListener(TaskManagerActivity taskManagerActivity) {
        activity = taskManagerActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        Iterator iterator;
        if (flag) {
            Iterator iterator1 = activity.processes.iterator();
            do {
                if (!iterator1.hasNext()) {
                    break;
                }
                ProcessEntry entry = (ProcessEntry) iterator1.next();
                if (entry.type == 0) {
                    entry.selected = true;
                }
            } while (true);
        } else {
            iterator = activity.processes.iterator();
            while (iterator.hasNext()) {
                ((ProcessEntry) iterator.next()).selected = false;
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateHipsButton();
    }
}
