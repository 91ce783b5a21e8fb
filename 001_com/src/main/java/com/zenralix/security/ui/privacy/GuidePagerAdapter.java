package com.zenralix.security.ui.privacy;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/** The conflict guide's pages, in the order of the activity's conflictItems. */
final class GuidePagerAdapter extends PagerAdapter {
    final HipsGuideActivity activity;

    GuidePagerAdapter(HipsGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.conflictItems == null ? 0 : activity.conflictItems.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View page = ((GuidePage) activity.conflictItems.get(position)).view;
        ((android.view.ViewGroup) container).addView(page);
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((android.view.ViewGroup) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
