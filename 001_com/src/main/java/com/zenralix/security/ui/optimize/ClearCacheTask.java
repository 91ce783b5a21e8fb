/*
 * Background work of a cache clear: it clears the chosen caches through OptimizerHelper, which
 * returns the freed size, and removes the chosen residual items through the activity. It then
 * hands the results to ClearCacheDoneRunnable on the UI thread.
 */
package com.zenralix.security.ui.optimize;

import com.zenralix.security.service.optimizer.OptimizerHelper;

import java.util.List;

final class ClearCacheTask implements Runnable {

  final CacheClearView view;

  ClearCacheTask(CacheClearView view, List cacheList, List residualList) {

    this.view = view;
    this.cacheList = cacheList;
    this.residualList = residualList;
  }

  private final List cacheList;
  private final List residualList;

  @Override public final void run() {

    long size = 0;
    if (cacheList.size() > 0)
      size = OptimizerHelper.clearCaches(view.getContext(), cacheList);
    if (residualList.size() > 0)
      view.activity.removeCleanedItems(residualList, 0, null);
    view.activity.runOnUiThread(new ClearCacheDoneRunnable(this, cacheList, size, residualList));
  }
}
