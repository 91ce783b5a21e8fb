/*
 * Handles row taps in an AbsApp2SDView. It refreshes the bottom bar from the checked count, passes
 * a row that became checked to onItemSelected, then redraws the rows.
 */
package com.zenralix.security.ui.softmanager.internal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.zenralix.security.utility.AppPackageFile;

final class AbsApp2SDViewItemClickListener implements OnItemClickListener {
    final AbsApp2SDView view;

    AbsApp2SDViewItemClickListener(AbsApp2SDView view) {
        super();
        this.view = view;
    }

    /**
     * position indexes listDatas directly, so that list must stay in the same order as the
     * adapter.
     */
    public final void onItemClick(AdapterView parent, View itemView, int position,
            long id) {
        this.view.updateBottomBar();
        if(((ListView)parent).isItemChecked(position)) {
            this.view.onItemSelected(((AppPackageFile)this.view.listDatas.get(position)));
        }

        this.view.listAdapter.notifyDataSetChanged();
    }
}
