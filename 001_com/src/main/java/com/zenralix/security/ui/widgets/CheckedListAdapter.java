/*
 * ArrayAdapter for a choice list of plain strings that, as each row is built, marks it checked in
 * the list view when the matching checkedItems entry is true.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenralix.security.R;

final class CheckedListAdapter extends ArrayAdapter<CharSequence> {
	final AlertParams params;
    private final AlertController.RecycleListView listView;

    CheckedListAdapter(AlertParams params, Context context, CharSequence[] items, AlertController.RecycleListView listView) {
        super(context, R.layout.list_item_choicemode_singleormulti, R.id.checkable_name, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View itemView = super.getView(i, view, viewgroup);
        // Only sets rows checked, never clears them; checkedItems needs at least as many entries
        // as items, or the index throws.
        if (params.checkedItems != null && params.checkedItems[i])
            listView.setItemChecked(i, true);
        return itemView;
    }
}
