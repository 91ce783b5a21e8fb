/*
 * Cursor-backed choice list: each row shows the label column and is checked in the list view when
 * the check column holds 1. newView only inflates the row layout; bindView fills it from the
 * cursor's current row.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.zenralix.security.R;

final class CursorChoiceAdapter extends CursorAdapter {
	final AlertParams params;
    private final int checkColumnIndex;
    private final int labelColumnIndex;
    private final AlertController.RecycleListView listView;

    CursorChoiceAdapter(AlertParams params, Context context, Cursor cursor, AlertController.RecycleListView listView) {
        // false turns off auto-requery, so the adapter does not reload the cursor on content
        // changes by itself.
        super(context, cursor, false);
        this.params = params;
        this.listView = listView;
        Cursor cursor2 = getCursor();
        // Column indexes are resolved once; getColumnIndexOrThrow throws IllegalArgumentException
        // if params names a column the cursor lacks.
        labelColumnIndex = cursor2.getColumnIndexOrThrow(params.labelColumn);
        checkColumnIndex = cursor2.getColumnIndexOrThrow(params.checkedColumn);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(R.id.checkable_name)).setText(cursor.getString(labelColumnIndex));
        // Any value other than 1, such as 0 or 2, leaves the row unchecked.
        listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkColumnIndex) == 1);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup) {
        return params.inflater.inflate(R.layout.list_item_choicemode_singleormulti, viewgroup, false);
    }
}
