/*
 * Steps the trigger editor back one page with animation. From the first page it leaves through
 * onBackPressed, and nothing is saved on that path.
 */
package com.zenralix.security.ui.battery;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class PreviousPageListener implements ActionListener
{
    final BatteryTriggerModeEditorActivity activity;

    PreviousPageListener(BatteryTriggerModeEditorActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onActionClick(ActionItem item)
    {
        int previous = this.activity.pager.getCurrentItem() - 1;
        if(previous >= 0) {
            this.activity.pager.setCurrentItem(previous, true);
        }
        else {
            this.activity.onBackPressed();
        }
    }
}
