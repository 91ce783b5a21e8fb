/*
 * Handles the choice of condition type on the editor's first page. Index 0, 1 or 2 builds a
 * battery, screen or app-selection condition view from the trigger's current condition. That view
 * is stored both as the activity's conditionView and in pageContainers. It then replaces the
 * contents of the second page, and the pager moves there. Any other index keeps the existing
 * conditionView, but the loader, page refill and page move still run.
 */
package com.zenralix.security.ui.battery;

import android.widget.FrameLayout;

import com.zenralix.security.ui.battery.internal.TriggerConditionAppSelectView;
import com.zenralix.security.ui.battery.internal.TriggerConditionBatteryEditorView;
import com.zenralix.security.ui.battery.internal.TriggerConditionScreenEditView;
import com.zenralix.security.ui.widgets.EntryActionListener;

final class TriggerModeMenuListener implements EntryActionListener
{
    final TriggerModeMenuView parent;

    TriggerModeMenuListener(TriggerModeMenuView parent)
    {
        super();
        this.parent = parent;
    }

    public final void onItemCheckedChanged(int index, boolean checked)
    {
    }

    public final void onItemClicked(int index)
    {
        if(index == 0) {
            this.parent.activity.pageContainers[index] = (this.parent.activity.conditionView = new TriggerConditionBatteryEditorView(this.parent.getContext(), this.parent.activity.trigger.getCondition()));
        }
        else if(index == 1) {
            this.parent.activity.pageContainers[index] = (this.parent.activity.conditionView = new TriggerConditionScreenEditView(this.parent.getContext(), this.parent.activity.trigger.getCondition()));
        }
        else if(index == 2) {
            this.parent.activity.pageContainers[index] = (this.parent.activity.conditionView = new TriggerConditionAppSelectView(this.parent.getContext(), this.parent.activity.trigger.getCondition(), this.parent.activity.getSupportLoaderManager()));
        }

        // Loader 99 is started, or reattached, with the activity's callbacks each time a type is
        // chosen.
        this.parent.activity.getSupportLoaderManager().initLoader(99, null, this.parent.activity.loaderCallbacks);
        ((FrameLayout)this.parent.activity.pages[1]).removeAllViews();
        ((FrameLayout)this.parent.activity.pages[1]).addView(this.parent.activity.conditionView, new FrameLayout.LayoutParams(-1, -1));
        this.parent.activity.pager.setCurrentItem(1);
    }
}
