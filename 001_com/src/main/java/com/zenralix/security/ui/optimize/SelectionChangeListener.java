/*
 * Check box handler for one row that stores the check on the entry only for types 0 and 1. A
 * position past the end of the list is ignored. The refresh afterwards redraws the row from its
 * stored state and updates the activity's button.
 */
package com.zenralix.security.ui.optimize;

import android.widget.CompoundButton;

final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final int position;

  SelectionChangeListener(TaskManagerAdapter adapter, int position) {

    this.adapter = adapter;
    this.position = position;
  }

  final TaskManagerAdapter adapter;

  @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    if (position < adapter.getCount()) {
      ProcessEntry entry = adapter.getEntry(position);
      if (entry.type < 2)
        entry.selected = isChecked;
      adapter.notifyDataSetChanged();
      adapter.activity.updateHipsButton();
    }
  }
}
