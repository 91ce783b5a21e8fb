/*
 * Page listener for the cache activity whose three callbacks are all empty, so scrolling or
 * selecting a page triggers nothing.
 */
package com.zenralix.security.ui.optimize;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
  final CacheClearViewActivity activity;

  PageChangeListener(CacheClearViewActivity activity) {

    this.activity = activity;
  }

  @Override public final void onPageScrollStateChanged(int arg0) {

  }

  @Override public final void onPageScrolled(int arg0, float arg1, int arg2) {

  }

  @Override public final void onPageSelected(int arg0) {

  }
}
