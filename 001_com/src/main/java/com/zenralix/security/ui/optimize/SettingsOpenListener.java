/*
 * Row tap handler that opens the package's app details through AutoStartUtils. Only when that
 * reports success does it call pauseAutoGC on the activity for the settings package.
 */
package com.zenralix.security.ui.optimize;

import android.view.View;

import com.zenralix.security.utility.AutoStartUtils;

final class SettingsOpenListener implements android.view.View.OnClickListener {
  final TaskManagerAdapter adapter;

  SettingsOpenListener(TaskManagerAdapter adapter, String packageName) {

    this.adapter = adapter;
    this.packageName = packageName;
  }

  private final String packageName;

  @Override public final void onClick(View v) {

    if (AutoStartUtils.showAppDetails(adapter.activity, packageName))
      adapter.activity.pauseAutoGC("com.android.settings");
  }
}
