/*
 * Binds night mode schedules to expandable list rows for BatteryNightModeListActivity. Each bind
 * stores the row's BatterySchedule as the view's tag, restores the checked state, name and
 * comment, and attaches fresh listeners for enabling, editing and expanding. Expansion is tracked
 * by cursor position in the activity's listView, and the detail panel is filled only for rows that
 * are expanded.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.ui.battery.internal.BatteryNightDetailView;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

public final class NightModeListAdapter extends CursorAdapter
{
    final BatteryNightModeListActivity activity;

    public NightModeListAdapter(BatteryNightModeListActivity activity, Context context)
    {
        super(context, null,
                android.support.v4.widget.CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        ListItemEx listItem = (ListItemEx) view;
        BatterySchedule item = new BatterySchedule(cursor);
        listItem.setTag(item);
        // The checked state is restored before the new enable listener is attached, and
        // NightModeEnabledListener skips writes when the state already matches.
        listItem.setCheckedManual(item.isScheduled());
        listItem.getTopLeftTextView().setText(item.getModeName());
        listItem.getBottomLeftTextView().setText(item.getComment());
        listItem.setOnCheckedChangeListener(new NightModeEnabledListener(this));
        listItem.setOnCompundButtonClickListener(new NightModeEditClickListener(this));

        // Rows are recycled, so the panel visibility is set in both branches; otherwise a reused
        // view could keep another row's expanded panel.
        int position = cursor.getPosition();
        if (activity.listView.isItemExpanded(position))
        {
            ((BatteryNightDetailView) listItem.getExpandView())
                    .setBatteryNightMode(item);
        	listItem.setExpandViewVisible(true);
        } else
        {
            listItem.setExpandViewVisible(false);
        }
        listItem.setOnContentClickedListener(new NightModeContentClickListener(this,
        		position, listItem, item));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup group)
    {
        // Each new row gets its own detail view, which is passed to the builder together with
        // listView's inner list.
        BatteryNightDetailView details = new BatteryNightDetailView(context);
        return new ListItemBuilder(context)
                .disableFocus()
                .setCheckedIcon(2130837640)
                .setTopAndBottomViews(details, activity.listView.getListView())
                .setButtonIcon(2130837823)
                .setText(2131231395).build();
    }
}
