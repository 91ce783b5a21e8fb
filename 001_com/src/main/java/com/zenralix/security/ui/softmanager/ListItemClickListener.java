/*
 * Reacts to a row tap by rebuilding the header text and redrawing the rows, so counts and check
 * marks follow the list view's new check state.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener
{

    final SDApkHelperActivity activity;

    ListItemClickListener(SDApkHelperActivity sdapkhelperactivity)
    {
        activity = sdapkhelperactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        SDApkHelperActivity.updateHeaderText(activity);
        activity.adapter.notifyDataSetChanged();
    }
}
