/*
 * Toggles the detail panel of one trigger row. Each instance is tied to the position, item and
 * rule captured when the row was bound.
 */
package com.zenralix.security.ui.battery;

import android.view.View;

import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.ui.battery.internal.BatteryTriggerDetailView;
import com.zenralix.security.ui.widgets.ListItemEx;

final class TriggerExpandClickListener implements View.OnClickListener
{
    final TriggerModeCursorAdapter parent;
    private final int position;
    private final ListItemEx item;
    private final BatteryRule rule;

    TriggerExpandClickListener(TriggerModeCursorAdapter parent, int position, ListItemEx item, BatteryRule rule)
    {
        super();
        this.parent = parent;
        this.position = position;
        this.item = item;
        this.rule = rule;
    }

    public final void onClick(View view)
    {
        // The detail view is filled only when the row is about to expand, so collapsing leaves its
        // contents untouched. This check must run before toggleExpand flips the state.
        if(!this.parent.activity.listView.isItemExpanded(this.position)) {
            ((BatteryTriggerDetailView)this.item.getExpandView()).setBatteryTrigger(this.rule);
        }

        this.parent.activity.listView.toggleExpand(this.position);
    }
}
