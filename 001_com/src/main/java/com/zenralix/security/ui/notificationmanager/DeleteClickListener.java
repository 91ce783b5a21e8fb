/*
 * Starts a background thread that runs DeleteRunnable for the NotificationItem tagged on the
 * clicked view, so the cancel call does not run on the UI thread.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.View;

final class DeleteClickListener
    implements android.view.View.OnClickListener
{
    final ExpandableNotificationFragment fragment;
    
    DeleteClickListener(ExpandableNotificationFragment expandablenotificationfragment)
    {
        super();
        fragment = expandablenotificationfragment;
    }
    
    public final void onClick(View view)
    {
        (new Thread(new DeleteRunnable(this, (NotificationItem)view.getTag()))).start();
    }
}
