/*
 * Shows battery status history rows as ListItemEx views, with each entry's formatted timestamp on
 * top and a text description of the status below. The adapter starts without a cursor and lists
 * rows only once the loader callbacks swap one in.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.battery.data.BatteryStatus;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.TimeUtils;

public final class BatteryStatusAdapter extends CursorAdapter
{
    final BatteryStatusActivity activity;

    public BatteryStatusAdapter(BatteryStatusActivity activity, Context context)
    {
        super(context, null,
                android.support.v4.widget.CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        ListItemEx listItem = (ListItemEx) view;
        BatteryStatus item = new BatteryStatus(cursor);
        // Single-line mode is turned off so the status description can wrap over several lines
        // instead of being cut to one.
        listItem.getBottomLeftTextView().setSingleLine(false);
        listItem.getTopLeftTextView().setText(
                TimeUtils.formatDateTime(item.getTimestamp()));
        listItem.getBottomLeftTextView().setText(
                BatteryMessages.describeBatteryStatus(item));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup group)
    {
        return new ListItemBuilder(activity).build();
    }
}
