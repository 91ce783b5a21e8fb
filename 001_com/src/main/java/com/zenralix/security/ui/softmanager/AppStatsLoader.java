/*
 * Counts installed packages on a loader thread into an AppStats and keeps the last result. A
 * restarted loader then gets that result again without a rescan, unless its content was marked
 * changed.
 */
package com.zenralix.security.ui.softmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.content.AsyncTaskLoader;

import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.List;

public final class AppStatsLoader extends AsyncTaskLoader<AppStats>
{
  /**
   * Last computed stats; null until the first load finishes.
   */
  AppStats result;

  public AppStatsLoader(Context context)
  {
    super(context);
  }

  @Override
  public final AppStats loadInBackground()
  {
    AppStats stats = new AppStats();
    for (PackageInfo info : (List<PackageInfo>)new PackageManagerWrapper(getContext()).getInstalledPackages(8192))
    {
      // System apps are counted here and skip the storage checks.
      if ((0x1 & info.applicationInfo.flags) != 0)
      {
        stats.systemAppCount = 1 + stats.systemAppCount;
        continue;
      }
      stats.userAppCount = 1 + stats.userAppCount;
      int installLocation = AppPackageFile.readInstallLocation(info);
      // Storage is split only outside limited mode and for install locations other than -1 and 1.
      // For example, a user app reading 1 raises userAppCount but neither storage count.
      if (!SoftManagerMainActivity.limitedMode && installLocation != -1 && installLocation != 1)
      {
        // 0x40000 marks apps installed on external storage
        if ((0x40000 & info.applicationInfo.flags) == 0)
        {
          stats.internalAppCount = 1 + stats.internalAppCount;
          continue;
        }
        stats.sdAppCount = 1 + stats.sdAppCount;
      }
    }
    this.result = stats;
    return stats;
  }

  @Override
  protected final void onStartLoading()
  {
    // takeContentChanged also clears the flag, so one change forces exactly one reload.
    if (!takeContentChanged() && this.result != null)
    {
      deliverResult(this.result);
      return;
    }
    forceLoad();
  }
}
