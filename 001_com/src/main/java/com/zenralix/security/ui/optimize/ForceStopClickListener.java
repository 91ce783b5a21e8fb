/*
 * Click handler for a killable row. It adds the package to the task whitelist, then marks loader
 * 999 changed so the process list reloads; initLoader first creates that loader with the
 * activity's callbacks if it does not exist yet.
 */
package com.zenralix.security.ui.optimize;

import android.view.View;

import com.zenralix.security.service.optimizer.TaskWhitelist;

final class ForceStopClickListener implements android.view.View.OnClickListener {
  final TaskManagerAdapter adapter;

  ForceStopClickListener(TaskManagerAdapter adapter, String packageName) {

    this.adapter = adapter;
    this.packageName = packageName;
  }

  private final String packageName;

  @Override public final void onClick(View v) {

    new TaskWhitelist(adapter.activity.getBaseContext()).addPackage(packageName);
    adapter.activity.getSupportLoaderManager()
      .initLoader(999, null, adapter.activity.loaderCallbacks).onContentChanged();
  }
}
