/*
 * Loader callbacks that create an SdCardRubbishLoader fed with the activity's clean callback and
 * spread its result over the first three pages. The result list holds the SD card cache list at
 * index 0, the residual list at index 1 and the rubbish list at index 2, for views 0, 1 and 2.
 */
package com.zenralix.security.ui.optimize;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenralix.security.R;
import com.zenralix.security.ui.optimize.fragments.AbstractCacheView;
import com.zenralix.security.ui.optimize.fragments.AbstractRubbishView;
import com.zenralix.security.ui.optimize.fragments.SdCardRubbishLoader;

import java.util.List;

final class CacheLoaderCallbacks implements LoaderManager.LoaderCallbacks {

  CacheLoaderCallbacks(CacheClearViewActivity activity) {

    this.activity = activity;
  }

  final CacheClearViewActivity activity;

  @Override public final Loader onCreateLoader(int id, Bundle args) {

    return new SdCardRubbishLoader(activity, activity.cleanCallback);
  }

  @Override public final void onLoadFinished(Loader loader, Object data) {

    List results = (List) data;
    // Hides the scanning text shown during the scan, with a fade-out animation, only if it is not
    // already gone.
    if (activity.sizeText.getVisibility() != View.GONE) {
      activity.sizeText.setVisibility(View.GONE);
      Animation animation =
        AnimationUtils.loadAnimation(activity, R.anim.cache_clear_message_disappear);
      activity.sizeText.startAnimation(animation);
    }
    // A null result or one with fewer than three lists leaves the pages as they were.
    if (results != null && results.size() > 2) {
      ((AbstractCacheView) activity.views[0]).setSDCache((List) results.get(0));
      ((ResidualClearView) activity.views[1]).setData((List) results.get(1));
      ((AbstractRubbishView) activity.views[2]).setData((List) results.get(2));
    }
  }

  /**
   * Clears all three pages so they keep no reference to the discarded result.
   */
  @Override public final void onLoaderReset(Loader loader) {

    ((AbstractCacheView) activity.views[0]).setSDCache(null);
    ((ResidualClearView) activity.views[1]).setData(null);
    ((AbstractRubbishView) activity.views[2]).setData(null);
  }

}
