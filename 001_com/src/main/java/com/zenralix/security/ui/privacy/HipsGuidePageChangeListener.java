package com.zenralix.security.ui.privacy;

import android.support.v4.view.ViewPager;

import com.zenralix.security.ui.widgets.StateIndicatorView;

/** Marks the current page's dot; on the last page the action opens the settings instead of advancing. */
final class HipsGuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final HipsGuideActivity activity;
    final StateIndicatorView indicator;

    HipsGuidePageChangeListener(HipsGuideActivity activity, StateIndicatorView indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.conflictItems.size(); i++)
            ((GuidePage) activity.conflictItems.get(i)).indicator.setSelected(i == position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
