/*
 * Pages the detail activity's pageViews list into a ViewPager through the View-based PagerAdapter
 * callbacks. instantiateItem adds the prepared view for a position and returns that view as the
 * page key. isViewFromObject compares the key by identity, and destroyItem removes the view again.
 * No pager state is saved or restored.
 */
package com.zenralix.security.ui.adblock;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class DetailPagerAdapter extends PagerAdapter {
    final AdwareDetailActivity activity;

    DetailPagerAdapter(final AdwareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(final View arg0, final int arg1,
            final Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public final void finishUpdate(final View arg0) {
    }

    @Override
    public final int getCount() {
        // The page count follows the list's size.
        return activity.pageViews.size();
    }

    @Override
    public final Object instantiateItem(final View arg0, final int arg1) {
        View v = null;
        // Only positions 0 to 4 get a view. Any other position returns null and adds nothing, so
        // pages past index 4 stay empty.
        if (arg1 == 0) {
            v = (View) activity.pageViews.get(arg1);
        } else if (arg1 == 1) {
            v = (View) activity.pageViews.get(arg1);
        } else if (arg1 == 2) {
            v = (View) activity.pageViews.get(arg1);
        } else if (arg1 == 3) {
            v = (View) activity.pageViews.get(arg1);
        } else if (arg1 == 4) {
            v = (View) activity.pageViews.get(arg1);
        }
        if (v != null) {
            ((ViewPager) arg0).addView((View) activity.pageViews.get(arg1));
        }
        return v;
    }

    @Override
    public final boolean isViewFromObject(final View arg0, final Object arg1) {
        // The key is the view itself, so a page matches only that exact View object.
        return arg1 instanceof View && arg1 == arg0;
    }

    @Override
    public final void restoreState(final Parcelable arg0, final ClassLoader arg1) {
    }

    @Override
    public final Parcelable saveState() {
        // Returning null means the pager keeps no state across recreation.
        return null;
    }

    @Override
    public final void startUpdate(final View arg0) {
    }

}
