/*
 * Loader callbacks that create a PackageCacheLoader and hand its list to the first page as system
 * cache. On reset the page gets null, so it drops the old list.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.zenralix.security.ui.optimize.fragments.AbstractCacheView;
import com.zenralix.security.ui.optimize.fragments.PackageCacheLoader;

import java.util.List;

final class SysCacheLoaderCallbacks implements LoaderManager.LoaderCallbacks {
  final CacheClearViewActivity activity;

  SysCacheLoaderCallbacks(CacheClearViewActivity activity) {

    this.activity = activity;
  }

  /**
   * The id and arguments are ignored; every loader made here is a PackageCacheLoader.
   */
  @Override public final Loader onCreateLoader(int id, Bundle args) {

    return new PackageCacheLoader(activity);
  }

  @Override public final void onLoadFinished(Loader loader, Object data) {

    final List<Object> result = (List) data;
    ((AbstractCacheView) activity.views[0]).setSysCache(result);
  }

  @Override public final void onLoaderReset(Loader loader) {

    ((AbstractCacheView) activity.views[0]).setSysCache(null);
  }
}
