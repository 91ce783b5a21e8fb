/*
 * Shows saved battery triggers from a cursor as expandable rows, each with an enable switch, an
 * edit button and a detail panel. newView builds a row holding an empty detail view. bindView
 * wraps the current cursor row in a BatteryRule and stores it as the tag the listeners read. It
 * also restores each row's expanded state from the activity's list view by cursor position.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.ui.battery.internal.BatteryTriggerDetailView;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

public final class TriggerModeCursorAdapter extends CursorAdapter
{
    final BatteryTriggerModeListActivity activity;

    public TriggerModeCursorAdapter(BatteryTriggerModeListActivity activity, Context context)
    {
        // The adapter starts without a cursor, and the loader callbacks supply one through
        // swapCursor. Flag 2 is CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER.
        super(context, null, 2);
        this.activity = activity;
    }

    public final void bindView(View view, Context context, Cursor cursor)
    {
        ListItemEx item = (ListItemEx)view;
        BatteryRule rule = new BatteryRule(cursor);
        // The tag must be set before the checked state changes. A listener left from an earlier
        // bind of a recycled row then sees the new rule with a matching state and writes nothing.
        item.setTag(rule);
        item.setCheckedManual(rule.isEnabled());
        item.getTopLeftTextView().setText(rule.getName());
        item.getBottomLeftTextView().setText(BatteryMessages.describeRuleFlags(rule));
        item.setOnCheckedChangeListener(new TriggerCheckedChangeListener(this));
        item.setOnCompundButtonClickListener(new TriggerEditClickListener(this));
        // Expand state is keyed by cursor position, which is why the loader callbacks clear it
        // whenever the cursor changes.
        int position = cursor.getPosition();
        if(this.activity.listView.isItemExpanded(position)) {
            ((BatteryTriggerDetailView)item.getExpandView()).setBatteryTrigger(rule);
            item.setExpandViewVisible(true);
        }
        else {
            item.setExpandViewVisible(false);
        }

        // A new listener is made on each bind because it captures this row's position, item and
        // rule.
        item.setOnContentClickedListener(new TriggerExpandClickListener(this, position, item, rule));
    }

    public final View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        BatteryTriggerDetailView detailView = new BatteryTriggerDetailView(context);
        return new ListItemBuilder(context).disableFocus().setCheckedIcon(2130837641).setTopAndBottomViews(detailView, this.activity.listView.getListView()).setExpanded().setText(2131231395).setButtonIcon(2130837823).build();
    }
}
