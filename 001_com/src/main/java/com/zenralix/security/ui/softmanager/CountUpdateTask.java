package com.zenralix.security.ui.softmanager;

import android.content.Context;

import com.zenralix.security.utility.PackageOps;

import java.util.List;

/**
 * Background job that counts user apps through PackageOps, passing a null list. It hands the
 * number to the UI thread as a CountDisplayTask, which updates the count view there.
 */
final class CountUpdateTask
  implements Runnable
{
  final SoftManagerMainActivity activity;

  CountUpdateTask(SoftManagerMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    int count = PackageOps.collectUserApps((Context)this.activity, (List)null);
    this.activity.runOnUiThread(new CountDisplayTask(this, count));
  }
}
