/*
 * Cache page view whose clear action shows the activity's progress dialog and then runs
 * ClearCacheTask on a new thread with the chosen cache and residual lists, so the clearing work
 * does not block the UI thread.
 */
package com.zenralix.security.ui.optimize;

import android.content.Context;

import com.zenralix.security.R;
import com.zenralix.security.ui.optimize.fragments.AbstractCacheView;

import java.util.List;

final class CacheClearView extends AbstractCacheView {

  public CacheClearView(CacheClearViewActivity activity, Context context) {

    super(context);
    this.activity = activity;
  }

  final CacheClearViewActivity activity;

  @Override final protected void onClearCache(List cacheList, List residualList) {

    activity.loadingDialog.show();
    activity.loadingDialog.setMessage(activity.getString(R.string.dialog_progress_message));
    new Thread(new ClearCacheTask(this, cacheList, residualList)).start();
  }
}
