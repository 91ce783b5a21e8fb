/*
 * Runs on the UI thread after ClearCacheTask. It reloads loader 1 if any cache was cleared, clears
 * the view's selection, closes the progress dialog and shows a toast with the total freed size.
 */
package com.zenralix.security.ui.optimize;

import android.text.format.Formatter;

import com.zenralix.security.ui.optimize.fragments.RubbishItem;

import java.util.Iterator;
import java.util.List;

final class ClearCacheDoneRunnable implements Runnable {

  ClearCacheDoneRunnable(ClearCacheTask task, List cacheList, long size, List residualList) {

    this.task = task;
    this.cacheList = cacheList;
    freedSize = size;
    this.residualList = residualList;
  }

  final ClearCacheTask task;
  private final long freedSize;
  private final List cacheList;
  private final List residualList;

  @Override public final void run() {

    if (cacheList.size() > 0)
      task.view.activity.getSupportLoaderManager().getLoader(1).onContentChanged();
    task.view.clearSelected();
    task.view.activity.loadingDialog.dismiss();
    // The total is the freed cache size plus size and selectedSize of each residual item; for
    // example, 1000 bytes of cache and one item of 200 plus 50 give 1250.
    long freedTotalSize = freedSize;
    for (Iterator iterator = residualList.iterator(); iterator.hasNext();) {
      RubbishItem resItem = (RubbishItem) iterator.next();
      freedTotalSize += resItem.size + resItem.selectedSize;
    }

    // The string and both size texts need the view's context, so no toast is shown without one.
    if (task.view.getContext() != null)
      CacheClearViewActivity.showToast(task.view.activity, task.view.getContext().getString(2131232523,
        new Object[] {Formatter.formatFileSize(task.view.getContext(), freedTotalSize),
                      CacheClearViewActivity.toScaledSize(task.view.activity, freedTotalSize)}));
  }
}
