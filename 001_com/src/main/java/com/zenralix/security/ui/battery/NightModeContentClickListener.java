/*
 * Toggles a night mode row's expanded detail panel. Only when the row is about to expand does it
 * load the row's schedule into the BatteryNightDetailView, so an expanding panel shows this row's
 * data; collapsing leaves the panel untouched. The stored position is the cursor position from
 * bindView, which the listView's expand state uses as its key.
 */
package com.zenralix.security.ui.battery;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.ui.battery.internal.BatteryNightDetailView;
import com.zenralix.security.ui.widgets.ListItemEx;

final class NightModeContentClickListener implements OnClickListener {
	final NightModeListAdapter adapter;
	private final int position;
	private final ListItemEx item;
	private final BatterySchedule modeItem;
	
	 NightModeContentClickListener(NightModeListAdapter adapter, int position, ListItemEx item, BatterySchedule modeItem) {
		 this.adapter = adapter;
		 this.position = position;
		 this.item = item;
		 this.modeItem = modeItem;
	 }
	
	 @Override
	 public final void onClick(View view)
    {
        if (!adapter.activity.listView.isItemExpanded(position))
        {
            ((BatteryNightDetailView) item.getExpandView())
                    .setBatteryNightMode(modeItem);
        }
        adapter.activity.listView.toggleExpand(position);
    }
}
