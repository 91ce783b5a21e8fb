/*
 * Action handler that runs a WorkerTask for the activity's app on a new thread and shows a
 * rotating progress dialog, which the worker closes through the UI thread when it finishes.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class RunWithProgressListener
  implements ActionListener
{
  final AppConfigActivity activity;

  RunWithProgressListener(AppConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onActionClick(ActionItem item)
  {
    RotatingProgressDialog dialog = new RotatingProgressDialog(this.activity);
    new Thread(new WorkerTask(this, dialog)).start();
    dialog.show();
  }
}
