/*
 * Shows battery modes from a cursor, one row per mode. The adapter starts with no cursor and
 * registers for content changes, so rows appear once a cursor is supplied; newView builds a plain
 * non-clickable list item and bindView fills it.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;

public final class ActionCursorAdapter extends CursorAdapter {
    final TriggerActionEditorView editorView;

    public ActionCursorAdapter(TriggerActionEditorView editorView,Context context) {
        super(context, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        this.editorView = editorView;
    }

    @Override
    public final void bindView(View view, Context ctx,
                               Cursor cursor) {
        ListItemEx ev = (ListItemEx) view;
        // CursorAdapter moves the cursor to the row being shown before calling bindView, so the
        // mode is read from that row.
        BatteryMode mode = new BatteryMode(cursor);
        ev.getTopLeftTextView().setText(mode.getModeName());
        ev.getBottomLeftTextView().setText(mode.getDescription());
    }

    @Override
    public final View newView(Context ctx, Cursor cursor,
                         ViewGroup parent) {
        ListItemEx ev = new ListItemBuilder(ctx)
            .setClickable(false)
            .build();
        return ev;
    }
}
