/*
 * Opens a screen when an entry row of the optimize activity is tapped: 0 the task manager, 1 the
 * whitelist, 2 auto-block and 3 cache clear. Any other index does nothing, and checkbox changes
 * are ignored.
 */
package com.zenralix.security.ui.optimize;

import android.content.Intent;

import com.zenralix.security.ui.widgets.EntryActionListener;

final class OptimizeMenuListener implements EntryActionListener {
	final OptimizeMainActivity activity;

    OptimizeMenuListener(OptimizeMainActivity optimizemainactivity)
    {
        activity = optimizemainactivity;
    }

	@Override
	public final void onItemClicked(int index) {
		if(index == 0)
		{
			activity.startActivity(new Intent(activity, TaskManagerActivity.class));
		} else
		if(index == 1)
		{
			activity.startActivity(new Intent(activity, WhiteListActivity.class));
		} else
		if(index == 2)
		{
			activity.startActivity(new Intent(activity, AutoBlockActivity.class));
		} else
		if(index == 3)
		{
			activity.startActivity(new Intent(activity, CacheClearViewActivity.class));
		}
	}

	@Override
	public final void onItemCheckedChanged(int index, boolean checked) {
	}

}
