package com.zenralix.security.ui.softmanager;

import android.widget.TextView;

/**
 * Runs on the UI thread. It shows a positive app count in the activity's count view through a
 * formatted string, and hides the view when the count is zero or below.
 */
final class CountDisplayTask
  implements Runnable
{
  final CountUpdateTask task;

  private final int count;

  CountDisplayTask(CountUpdateTask task, int count)
  {
    this.task = task;
    this.count = count;
  }

  @Override
  public final void run()
  {
    if (this.count > 0)
    {
      this.task.activity.countView.setVisibility(0);
      TextView countView = this.task.activity.countView;
      SoftManagerMainActivity activity = this.task.activity;
      Object[] args = new Object[1];
      args[0] = Integer.valueOf(this.count);
      countView.setText(activity.getString(2131232390, args));
      return;
    }
    this.task.activity.countView.setVisibility(8);
  }
}
