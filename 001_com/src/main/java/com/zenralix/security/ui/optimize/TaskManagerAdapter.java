/*
 * List adapter over the activity's processes list that draws each ProcessEntry as a row with icon,
 * label, memory, CPU percentage and a check box. The row's side button depends on type: type 0
 * gets a close button that adds the package to the task whitelist, type 1 a grey ignored status
 * and a button that removes it, and type 2 a grey recent status and no button. Memory and CPU
 * values come from the activity's per-uid maps.
 */
package com.zenralix.security.ui.optimize;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

final class TaskManagerAdapter extends BaseAdapter {
  final TaskManagerActivity activity;

  public TaskManagerAdapter(TaskManagerActivity activity) {

    this.activity = activity;
  }

  final public ProcessEntry getEntry(int position) {

    return (ProcessEntry) activity.processes.get(position);
  }

  @Override final public int getCount() {

    return activity.processes.size();
  }

  @Override final public Object getItem(int position) {

    return getEntry(position);
  }

  @Override final public long getItemId(int position) {

    // The id is the position, so ids change when the list is reloaded.
    return position;
  }

  @Override final public View getView(int position, View convertView, ViewGroup parent) {

    ListItemEx item;
    // Recycled rows are reused, so every field and listener below is set again because the row may
    // have shown another entry.
    if (convertView == null) {
      item = new ListItemBuilder(activity).showToggle().setText(
        2131232552).setButtonIcon(R.drawable.res_close_selector).showButton().showIcon().build();
    }
    else
      item = (ListItemEx) convertView;

    ProcessEntry entry = getEntry(position);
    String packageName = entry.appInfo.getPackageName();
    if (entry != null) {
      if (entry.type == 1) {
        final int red = activity.getResources().getColor(R.color.textColorGrey);
        item.getTopRightTextView().setTextColor(red);
        item.getTopRightTextView().setText(R.string.task_manager_status_ignored);
        item.setCompundButtonShow(true);
        item.setCompundButtonDrawable(R.drawable.korb_unselect);
        item.setOnCompundButtonClickListener(new ClearCacheClickListener(this, packageName));
      }
      else if (entry.type == 2) {
        final int red = activity.getResources().getColor(R.color.textColorGrey);
        item.getTopRightTextView().setTextColor(red);
        item.getTopRightTextView().setText(R.string.task_manager_status_recent);
        item.setCompundButtonShow(false);
      }
      else {
        final int red = activity.getResources().getColor(R.color.textColorRed);
        item.getTopRightTextView().setTextColor(red);
        item.getTopRightTextView().setText(null);
        item.setCompundButtonDrawable(R.drawable.res_close_selector);
        item.setCompundButtonShow(true);
        item.setOnCompundButtonClickListener(new ForceStopClickListener(this, packageName));
      }

      // Uids that are absent from the maps show 0 memory and 0.0 percent.
      int memorySize = activity.memoryUsage.get(entry.appInfo.getPackageInfo2().applicationInfo.uid, 0);
      float cpuPercent = (Float) activity.cpuUsage.get(entry.appInfo.getPackageInfo2().applicationInfo.uid, 0f);
      String cpuText = String.format("%.1f", cpuPercent);
      // A NaN percentage formats as the text NaN, which is replaced by 0.0.
      if (Float.toString(Float.NaN).equals(cpuText))
        cpuText = String.format("%.1f", 0f);
      cpuText += "%";

      item.setIconImageDrawable(entry.appInfo.getIcon());
      item.getTopLeftTextView().setText(entry.appInfo.getLabel());
      item.getBottomLeftTextView().setText(
        activity.getString(R.string.task_manager_memory,
          Formatter.formatShortFileSize(activity, memorySize)));
      item.getBottomRightTextView().setText(
        activity.getString(R.string.task_manager_cpu, cpuText));
      // New listeners are made on each bind so each one holds the current package and position.
      item.setOnContentClickedListener(new SettingsOpenListener(this, packageName));
      item.setOnCheckedChangeListener(new SelectionChangeListener(this, position));
      // Restores the stored selection after the listener is set.
      item.setCheckedManual(entry.selected);
    }

    return item;
  }
}
