/*
 * Runs off the UI thread: it processes the package of the activity's app through a new
 * DatabaseFacade, then posts DismissDialogTask so the progress dialog closes on the UI thread.
 */
package com.zenralix.security.ui.softmanager;

import com.zenralix.security.service.plugin.DatabaseFacade;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class WorkerTask
  implements Runnable
{
  final RunWithProgressListener owner;
  private final RotatingProgressDialog dialog;

  WorkerTask(RunWithProgressListener owner, RotatingProgressDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void run()
  {
    new DatabaseFacade(this.owner.activity).processPackage(this.owner.activity.appInfo.getPackageName());
    this.owner.activity.runOnUiThread(new DismissDialogTask(this, this.dialog));
  }
}
