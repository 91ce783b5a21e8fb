/*
 * Toggles which child row of FragmentNotificationAdapter is selected. It reads the row's group and
 * child position from the AppGroup set as the divider's tag and stores them in the fragment's
 * selection pair.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.utility.AppGroup;

final class ChildClickListener implements OnClickListener{

    final FragmentNotificationAdapter adapter;
    ChildClickListener(FragmentNotificationAdapter adapter2) {
        super();
        adapter = adapter2;
    }

    @Override
    public final void onClick(View view) {
        AppGroup group = (AppGroup) view.getTag();
        // If the tapped position is already the selection, the pair is reset to -1, -1 so no
        // action panel shows; e.g. with selection (1, 2), tapping row (1, 2) clears it and tapping
        // row (0, 0) moves it there.
        if (adapter.fragment.selection.first == group.first && adapter.fragment.selection.second == group.second) {
            adapter.fragment.selection.first = -1;
            adapter.fragment.selection.second = -1;
        } else {
            adapter.fragment.selection.first = (Integer) group.first;
            adapter.fragment.selection.second = (Integer) group.second;
        }
        // Redraws every row, because getChildView decides panel visibility from the selection.
        adapter.notifyDataSetChanged();
    }
}
