/*
 * Handles a tap on a row's advanced control: it toggles the row, redraws the list and opens
 * NotificationAdvanceActivity for the tagged app.
 */
package com.zenralix.security.ui.notificationmanager;

import android.content.Intent;
import android.view.View;

final class AdvanceClickListener implements android.view.View.OnClickListener
{
    final NotificationListAdapter adapter;
    private final int position;

    AdvanceClickListener(NotificationListAdapter notificationlistadapter, int i)
    {
        super();
        adapter = notificationlistadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        adapter.owner.listView.toggleExpand(position);
        AppNotificationItem item = (AppNotificationItem) view.getTag();
        adapter.owner.adapter.notifyDataSetChanged();

        Intent advance = new Intent(adapter.owner.getActivity(), NotificationAdvanceActivity.class);
        // The package name goes under the key pkg_name, which is also the key
        // NotificationConfigReceiver reads from its broadcasts.
        advance.putExtra("pkg_name", item.getPackageName());
        adapter.owner.startActivity(advance);
    }
}
