/*
 * On any received broadcast, it gets or creates loader 0 with the activity's callbacks and marks
 * its content changed. A started loader then reloads at once, and a stopped one reloads when it
 * next starts.
 */
package com.zenralix.security.ui.softmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver2 extends BroadcastReceiver
{
  final SoftManagerMainActivity activity;

  PackageChangeReceiver2(SoftManagerMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.activity.getSupportLoaderManager().initLoader(0, null, this.activity.loaderCallbacks).onContentChanged();
  }
}
