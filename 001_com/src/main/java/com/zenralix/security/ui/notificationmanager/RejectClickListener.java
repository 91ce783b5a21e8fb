/*
 * Handles a tap on a row's reject control by toggling the row, setting the tagged item's action to
 * reject, saving its config through the fragment's service and redrawing the list.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.View;

import com.zenralix.security.service.core.policy.Action;

final class RejectClickListener implements android.view.View.OnClickListener
{
    final NotificationListAdapter adapter;
    private final int position;
    
    RejectClickListener(NotificationListAdapter notificationlistadapter, int i)
    {
        super();
        adapter = notificationlistadapter;
        position = i;
    }
    
    public final void onClick(View view)
    {
        adapter.owner.listView.toggleExpand(position);
        AppNotificationItem item = (AppNotificationItem) view.getTag();
        item.config.setAction(Action.REJECT);
        // The saved config is the same object the row reads, so the redraw shows the reject
        // drawable.
        adapter.owner.service.saveProcessInfo(item.getPackageName(), item.config);
        adapter.owner.adapter.notifyDataSetChanged();
    }
}
