/*
 * Posted to the UI thread after PolicyApplyTask saves its modes. It gets or creates loader 0 with
 * the activity's callbacks and marks its content changed so the list reloads.
 */
package com.zenralix.security.ui.softmanager;

final class LoaderRestartTask implements Runnable
{
  final PolicyApplyTask task;

  LoaderRestartTask(PolicyApplyTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    this.task.listener.parent.activity.getSupportLoaderManager().initLoader(0, null, this.task.listener.parent.activity.loaderCallbacks).onContentChanged();
  }
}
