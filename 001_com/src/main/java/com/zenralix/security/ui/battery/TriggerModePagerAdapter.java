/*
 * Serves the editor's fixed pages to the ViewPager from the activity's pages array. Pages are
 * built elsewhere and only added to or removed from the pager here, so a page keeps its views
 * while off screen. Each page view is also its own key object.
 */
package com.zenralix.security.ui.battery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

final class TriggerModePagerAdapter extends PagerAdapter
{
    final BatteryTriggerModeEditorActivity activity;

    TriggerModePagerAdapter(BatteryTriggerModeEditorActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(this.activity.pages[position]);
    }

    public final int getCount()
    {
        return this.activity.pages.length;
    }

    public final Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(this.activity.pages[position], new LinearLayout.LayoutParams(-1, -1));
        return this.activity.pages[position];
    }

    public final boolean isViewFromObject(View view, Object object)
    {
        // Because instantiateItem returns the page view as its key, a match requires the very same
        // instance.
        boolean matches = object instanceof View && object == view ? true : false;
        return matches;
    }
}
