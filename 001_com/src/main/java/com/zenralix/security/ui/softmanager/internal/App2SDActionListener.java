package com.zenralix.security.ui.softmanager.internal;

import android.util.SparseBooleanArray;

import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The move screens' bottom-bar action: hands the checked apps to the view's onActionSelected.
 */
final class App2SDActionListener implements ActionListener {
    final AbsApp2SDView view;

    App2SDActionListener(AbsApp2SDView view) {
        this.view = view;
    }

    @Override
    public final void onActionClick(ActionItem item) {
        List selected = new ArrayList();
        SparseBooleanArray checked = this.view.listViewex.getListView().getCheckedItemPositions();
        if (checked != null)
            for (int i = 0; i < checked.size(); i++)
                if (checked.valueAt(i))
                    selected.add(this.view.listDatas.get(checked.keyAt(i)));
        this.view.onActionSelected(selected);
    }
}
