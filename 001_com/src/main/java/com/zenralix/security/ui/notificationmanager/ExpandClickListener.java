/*
 * Toggles the expanded state of the row at the position captured when the row was bound;
 * NotificationListAdapter attaches it to both the row content and its image button.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.View;

final class ExpandClickListener implements android.view.View.OnClickListener
{
    final NotificationListAdapter adapter;
    private final int position;
    
    ExpandClickListener(NotificationListAdapter notificationlistadapter, int i)
    {
        super();
        adapter = notificationlistadapter;
        position = i;
    }
    
    public final void onClick(View view)
    {
        adapter.owner.listView.toggleExpand(position);
    }
}
