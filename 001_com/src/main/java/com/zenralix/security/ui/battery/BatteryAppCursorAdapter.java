/*
 * Binds night mode cursor rows to non-clickable list items that show each mode's name and
 * description. The adapter starts with no cursor, so it lists nothing until one is supplied. The
 * content observer flag makes it react to changes in the cursor's content.
 */
package com.zenralix.security.ui.battery;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

public final class BatteryAppCursorAdapter extends CursorAdapter
{
    final BatteryNightModeEditorActivity activity;

    public BatteryAppCursorAdapter(BatteryNightModeEditorActivity activity,
            Context context)
    {
        super(context, null,
                android.support.v4.widget.CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        ListItemEx listItem = (ListItemEx) view;
        // CursorAdapter has already moved the cursor to this view's row, so BatteryMode reads
        // exactly that row.
        BatteryMode mode = new BatteryMode(cursor);
        listItem.getTopLeftTextView().setText(mode.getModeName());
        listItem.getBottomLeftTextView().setText(mode.getDescription());
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup group)
    {
        return new ListItemBuilder(activity).setClickable(false).build();
    }

}
