/*
 * Shows battery log rows from a cursor: each row gets the log's relative time on top and its
 * comment below. The cursor starts as null and is swapped in and out by LogsLoaderCallbacks.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.security.service.battery.data.BatteryLog;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.TimeUtils;

public final class LogsAdapter extends CursorAdapter {
    final BatteryLogsActivity activity;

    public LogsAdapter(BatteryLogsActivity activity, Context context) {
        // Flag 2 is CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER, so the adapter does no automatic
        // requery on the UI thread.
        super(context, (Cursor) null, 2);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ListItemEx item = (ListItemEx) view;
        // A BatteryLog is read from the cursor's current row on each bind.
        BatteryLog log = new BatteryLog(cursor);
        String date = TimeUtils.formatRelativeDate(log.getLogTime());
        TextView topLeft = item.getTopLeftTextView();
        topLeft.setText(date);
        String comment = log.getComment();
        TextView bottomLeft = item.getBottomLeftTextView();
        bottomLeft.setText(comment);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        ListItemBuilder builder = new ListItemBuilder(context);
        ListItemEx item = builder.build();
        TextView bottomLeft = item.getBottomLeftTextView();
        // Set to multi-line so that longer comments wrap instead of being cut to one line.
        bottomLeft.setSingleLine(false);
        return item;
    }
}
