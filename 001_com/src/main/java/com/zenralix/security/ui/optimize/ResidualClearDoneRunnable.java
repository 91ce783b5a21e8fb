/*
 * Runs on the UI thread after ResidualClearTask. It clears the view's selection, closes the
 * progress dialog and shows a toast with the freed size.
 */
package com.zenralix.security.ui.optimize;

import android.text.format.Formatter;

import com.zenralix.security.ui.optimize.fragments.RubbishItem;

import java.util.Iterator;
import java.util.List;

final class ResidualClearDoneRunnable implements Runnable {

  ResidualClearDoneRunnable(ResidualClearTask task, List list) {

    this.task = task;
    this.list = list;
  }

  final ResidualClearTask task;
  private final List list;

  @Override public final void run() {

    task.view.clearSelected();
    task.view.activity.loadingDialog.dismiss();
    // The freed size sums size and selectedSize of each cleared item; items of 300 plus 0 and 100
    // plus 20 give 420.
    long freedTotalSize = 0;
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      RubbishItem resItem = (RubbishItem) iterator.next();
      freedTotalSize += resItem.size + resItem.selectedSize;
    }

    if (task.view.getContext() != null)
      CacheClearViewActivity.showToast(task.view.activity, task.view.getContext().getString(2131232524,
        new Object[] {Formatter.formatFileSize(task.view.getContext(), freedTotalSize),
                      CacheClearViewActivity.toScaledSize(task.view.activity, freedTotalSize)}));
  }
}
