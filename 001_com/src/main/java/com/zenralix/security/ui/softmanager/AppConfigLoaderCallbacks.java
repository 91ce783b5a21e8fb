/*
 * Loader callbacks for AppConfigActivity. They build an AppConfigLoader for the activity's current
 * app, then copy its result into the adapter's groups, refresh the list, drop the loading screen
 * and show the content panel.
 */
package com.zenralix.security.ui.softmanager;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

final class AppConfigLoaderCallbacks
  implements LoaderManager.LoaderCallbacks<List>
{
  final AppConfigActivity activity;

  AppConfigLoaderCallbacks(AppConfigActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final Loader<List> onCreateLoader(int id, Bundle args)
  {
    return new AppConfigLoader(this.activity, this.activity.appInfo);
  }

  @Override
  public final void onLoadFinished(Loader<List> loader, List items)
  {
    // Clearing first makes a reload replace the earlier groups instead of appending to them.
    this.activity.adapter.groups.clear();
    this.activity.adapter.groups.addAll(items);
    this.activity.adapter.notifyDataSetChanged();
    this.activity.listView.hideLoadingScreen();
    this.activity.contentPanel.setVisibility(0);
  }

  @Override
  public final void onLoaderReset(Loader<List> loader)
  {
    // On reset the adapter is detached so the list stops showing rows from the discarded data.
    this.activity.listView.setAdapter(null);
  }
}
