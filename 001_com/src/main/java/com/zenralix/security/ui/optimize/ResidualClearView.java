/*
 * Residual page view whose clear action shows the activity's progress dialog and runs
 * ResidualClearTask on a new thread, so the removal does not block the UI thread.
 */
package com.zenralix.security.ui.optimize;

import android.content.Context;

import com.zenralix.security.R;
import com.zenralix.security.ui.optimize.fragments.AbstractResidualView;

import java.util.List;

final class ResidualClearView extends AbstractResidualView {
  final CacheClearViewActivity activity;

  public ResidualClearView(CacheClearViewActivity activity, Context context) {

    super(context);
    this.activity = activity;
  }

  @Override final protected void onClearCache(List list) {

    activity.loadingDialog.show();
    activity.loadingDialog.setMessage(activity.getString(R.string.dialog_progress_message));
    new Thread(new ResidualClearTask(this, list)).start();
  }
}
