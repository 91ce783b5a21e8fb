/*
 * Cursor adapter for the numbers inside one common-number category. Each row is a GenericListItem
 * showing the cursor's "name" and "number" columns. The adapter starts with no cursor, so it stays
 * empty until a cursor is swapped or changed in.
 */
package com.zenralix.security.ui.phone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.ui.widgets.GenericListItem;

final class CommonNumberCursorAdapter extends CursorAdapter {
    public CommonNumberCursorAdapter(CommonNumberActivity activity, Context context) {
        super(context, null, 0);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String number = cursor.getString(cursor.getColumnIndex("number"));
        GenericListItem listItem = (GenericListItem) view;
        listItem.getTextView1().setText(name);
        listItem.getTextView2().setText(number);
        // The raw number string is stored as the view's tag, so code holding only the row view can
        // read the number back without the cursor.
        listItem.setTag(number);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        GenericListItem listItem = new GenericListItem(activity);
        listItem.updateShowOptions(12);
        listItem.setPaddingType(2);
        listItem.enableTouchEvent(false);
        return listItem;
    }

    final CommonNumberActivity activity;
}
