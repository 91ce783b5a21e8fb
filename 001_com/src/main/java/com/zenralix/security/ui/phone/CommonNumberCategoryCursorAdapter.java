/*
 * Cursor adapter that shows one row per common-number category. Each row is a GenericListItem
 * displaying only the cursor's "name" column. The adapter starts with no cursor, so rows appear
 * only after a cursor is supplied through the usual CursorAdapter swap or change calls.
 */
package com.zenralix.security.ui.phone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.ui.widgets.GenericListItem;

final class CommonNumberCategoryCursorAdapter extends CursorAdapter {

    public CommonNumberCategoryCursorAdapter(CommonNumberCategoryActivity activity, Context context) {
        super(context, null, 0);
        this.activity = activity;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        GenericListItem listItem = (GenericListItem) view;
        // The cursor must carry a "name" column; its value becomes the row's only text.
        String name = cursor.getString(cursor.getColumnIndex("name"));
        listItem.getTextView1().setText(name);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // New rows are built with the owning activity as their context instead of the context
        // passed in.
        GenericListItem listItem = new GenericListItem(activity);
        listItem.updateShowOptions(4);
        listItem.setPaddingType(2);
        listItem.enableTouchEvent(false);
        return listItem;
    }

    final CommonNumberCategoryActivity activity;
}
