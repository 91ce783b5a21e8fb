/*
 * Keeps the editor's page dots and navigation buttons in step with the pager. On each selection
 * every dot gets its own index as image level, and only the dot of the current page is enabled.
 * The dots array length is used as the page count.
 */
package com.zenralix.security.ui.battery;

import android.support.v4.view.ViewPager;

final class TriggerModePageListener implements ViewPager.OnPageChangeListener
{
    final BatteryTriggerModeEditorActivity activity;

    TriggerModePageListener(BatteryTriggerModeEditorActivity activity)
    {
        this.activity = activity;
        return;
    }

    public final void onPageScrollStateChanged(int state)
    {
        return;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        return;
    }

    public final void onPageSelected(int position)
    {
        int index = 0;
        while(index < this.activity.dots.length) {
            this.activity.dots[index].setImageLevel(index);
            this.activity.dots[index].setEnabled(position == index);
            ++index;
        }

        // The last page shows the actions, which depend on the chosen condition
        if(position == this.activity.dots.length - 1) {
            this.activity.actionView.refreshCondition(this.activity.conditionView.getResult());
        }

        this.activity.updateNavigationButtons();
        return;
    }
}
