/*
 * Drives the soft manager summary. It creates an AppStatsLoader, and when stats arrive it replays
 * the animation and fills bottom-line text views 0, 2 and 3 from HTML-formatted string resources.
 * Those views show the user and system counts, the time since the last optimization, and either a
 * storage summary or the limited-mode notice.
 */
package com.zenralix.security.ui.softmanager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.zenralix.security.SettingsStore;

final class MainLoaderCallbacks
  implements LoaderManager.LoaderCallbacks<AppStats>
{
  final SoftManagerMainActivity activity;

  MainLoaderCallbacks(SoftManagerMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final Loader<AppStats> onCreateLoader(int id, Bundle args)
  {
    return new AppStatsLoader(this.activity);
  }

  @Override
  public final void onLoadFinished(Loader<AppStats> loader, AppStats stats)
  {
    // A total of zero packages is treated as a failed scan and reloaded, leaving the views as they
    // were until a nonzero result arrives.
    if (stats.userAppCount + stats.systemAppCount == 0)
    {
      loader.forceLoad();
      return;
    }
    // The animation is stopped and then started, so each delivery replays it.
    this.activity.animationView.stopAnimation();
    this.activity.animationView.startAnimation();
    if (SoftManagerMainActivity.limitedMode)
    {
      this.activity.bottomLine.getBottomLineTextView(3).setText(2131232431);
    }
    else
    {
      Spanned moveSummary;
      // The internal count takes precedence: 5 internal and 2 on SD shows only the internal string
      // with 5, and the SD string appears only when the internal count is 0.
      if (stats.internalAppCount + stats.sdAppCount == 0)
      {
        moveSummary = Html.fromHtml(this.activity.getString(2131232375));
      }
      else if (stats.internalAppCount > 0)
      {
        Object[] internalArgs = new Object[1];
        internalArgs[0] = Integer.valueOf(stats.internalAppCount);
        moveSummary = Html.fromHtml(this.activity.getString(2131232376, internalArgs));
      }
      else
      {
        Object[] sdArgs = new Object[1];
        sdArgs[0] = Integer.valueOf(stats.sdAppCount);
        moveSummary = Html.fromHtml(this.activity.getString(2131232377, sdArgs));
      }
      this.activity.bottomLine.getBottomLineTextView(3).setText(moveSummary);
    }
    Object[] countArgs = new Object[2];
    countArgs[0] = Integer.valueOf(stats.userAppCount);
    countArgs[1] = Integer.valueOf(stats.systemAppCount);
    Spanned countSummary = Html.fromHtml(this.activity.getString(2131232374, countArgs));
    this.activity.bottomLine.getBottomLineTextView(0).setText(countSummary);
    // Days since the last APK optimization
    long days = (System.currentTimeMillis() - SettingsStore.getLong2("OptimizeSdapkTime")) / 86400000L;
    // Integer division truncates by whole days of 86400000 ms, so anything under 24 hours is day 0
    // and 3.9 days reads as 3.
    if (days == 0L)
    {
      this.activity.bottomLine.getBottomLineTextView(2).setText(Html.fromHtml(this.activity.getString(2131232380)));
      return;
    }
    // More than 7 days uses a fixed string; any other nonzero count is filled into the last
    // string.
    if (days > 7L)
    {
      this.activity.bottomLine.getBottomLineTextView(2).setText(Html.fromHtml(this.activity.getString(2131232378)));
      return;
    }
    TextView optimizeView = this.activity.bottomLine.getBottomLineTextView(2);
    Object[] dayArgs = new Object[1];
    dayArgs[0] = Long.valueOf(days);
    optimizeView.setText(Html.fromHtml(this.activity.getString(2131232379, dayArgs)));
  }

  /**
   * Nothing here is tied to the loader's data, so a reset needs no clearing.
   */
  @Override
  public final void onLoaderReset(Loader<AppStats> loader)
  {
  }
}
