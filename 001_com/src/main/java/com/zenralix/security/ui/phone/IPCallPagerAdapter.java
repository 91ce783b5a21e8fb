/*
 * Shows one embedded activity per page. Each page's view is the decor view of an activity started
 * through the host's localActivityManager, using the page index as its id and the intent at that
 * index. Pages are added and removed on the ViewPager directly.
 */
package com.zenralix.security.ui.phone;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class IPCallPagerAdapter extends PagerAdapter {
   final IPCallSettingActivity activity;

   private IPCallPagerAdapter(IPCallSettingActivity activity) {
      super();
      this.activity = activity;
   }

   IPCallPagerAdapter(IPCallSettingActivity activity, byte unused) {
      this(activity);
   }

   /**
    * The page view is found again by calling startActivity with the same id and intent, rather
    * than taken from object.
    */
   public final void destroyItem(View container, int position, Object object) {
      ((ViewPager)container).removeView(this.activity.localActivityManager.startActivity(Integer.toString(position), this.activity.tabIntents[position]).getDecorView());
   }

   public final void finishUpdate(View container) {
   }

   public final int getCount() {
      // The page count is simCount, so tabIntents and tabTitles must hold at least that many
      // entries.
      return this.activity.simCount;
   }

   public final CharSequence getPageTitle(int position) {
      return this.activity.tabTitles[position];
   }

   public final Object instantiateItem(View container, int position) {
      View decorView = this.activity.localActivityManager.startActivity(Integer.toString(position), this.activity.tabIntents[position]).getDecorView();
      ((ViewPager)container).addView(decorView);
      return decorView;
   }

   public final boolean isViewFromObject(View view, Object object) {
      // object is the decor view returned by instantiateItem, so an identity comparison is enough.
      boolean same = (object instanceof View) && object == view ? true : false;
      return same;
   }

   public final void restoreState(Parcelable state, ClassLoader loader) {
   }

   public final Parcelable saveState() {
      // No state is saved, and restoreState ignores what it receives.
      return null;
   }

   public final void startUpdate(View container) {
   }
}
