/*
 * Moves the trigger editor forward one page with animation. On the last page it validates and
 * saves instead. Saving requires both a condition and an action; if either is missing it shows a
 * long toast and stays on the page. Otherwise it copies the condition, the action and the action
 * view's exception, delay and restore options into the trigger. It then updates the existing row
 * or inserts a new one, and goes back.
 */
package com.zenralix.security.ui.battery;

import android.widget.Toast;

import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryTriggerContract;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

final class NextPageListener implements ActionListener
{
    final BatteryTriggerModeEditorActivity activity;

    NextPageListener(BatteryTriggerModeEditorActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onActionClick(ActionItem item)
    {
        int next = this.activity.pager.getCurrentItem() + 1;
        if(next < this.activity.pages.length) {
            this.activity.pager.setCurrentItem(next, true);
        }
        else {
            BatteryInfo condition = this.activity.conditionView.getResult();
            // A condition counts as set when it has a voltage, temperature or scale value, or at
            // least one entry.
            boolean conditionSet = condition.hasVoltage() || condition.hasTemperature() || (condition.hasScale()) || condition.getEntriesCount() > 0 ? true : false;
            if(!conditionSet) {
                Toast.makeText(this.activity, 2131231030, 1).show();
                return;
            }

            BatteryStats action = this.activity.actionView.getResult();
            // The action counts as set when any end-time bit outside the mask 0xff80000 is set, or
            // when a duration is present. For example, an end time of 0x80000 lies inside the mask
            // and, without a duration, is rejected, while 0x1 is accepted.
            boolean actionSet = (action.getEndTime() & ~0xff80000L) != 0 || action.hasDuration() ? true : false;
            if(!actionSet) {
                Toast.makeText(this.activity, 2131231031, 1).show();
                return;
            }

            // The trigger object is filled only after both checks pass, so a rejected save leaves
            // it unchanged.
            this.activity.trigger.setAction(action);
            this.activity.trigger.setCondition(condition);
            this.activity.trigger.setException(this.activity.actionView.getException());
            this.activity.trigger.setDelayTime(this.activity.actionView.getActiveDelay());
            this.activity.trigger.setRestore(this.activity.actionView.getAutoRestore());
            // A row id of 0 or more means the trigger has a stored row to update; a negative id
            // means a new row is inserted.
            if(this.activity.trigger.getRowId() >= 0) {
                this.activity.getContentResolver().update(this.activity.trigger.getUri(), this.activity.trigger.toContentValues(), null, null);
            }
            else {
                this.activity.getContentResolver().insert(BatteryTriggerContract.CONTENT_URI, this.activity.trigger.toContentValues());
            }

            this.activity.onBackPressed();
        }
    }
}
