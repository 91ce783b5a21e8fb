package com.zenralix.security.ui.softmanager;

import com.zenralix.security.ui.widgets.RotatingProgressDialog;

/**
 * UI-thread step that WorkerTask posts to close its progress dialog after the package processing
 * returns.
 */
final class DismissDialogTask
  implements Runnable
{
  final WorkerTask task;
  private final RotatingProgressDialog dialog;

  DismissDialogTask(WorkerTask task, RotatingProgressDialog dialog)
  {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    this.dialog.dismiss();
  }
}
