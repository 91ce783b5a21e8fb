/*
 * Starts a background thread that runs BulkRejectRunnable for the NotificationItem tagged on the
 * clicked view, so the service calls do not run on the UI thread.
 */
package com.zenralix.security.ui.notificationmanager;

import android.view.View;

final class BulkRejectClickListener implements android.view.View.OnClickListener
{
    final ExpandableNotificationFragment fragment;
    
    BulkRejectClickListener(ExpandableNotificationFragment expandablenotificationfragment)
    {
        super();
        fragment = expandablenotificationfragment;
    }
    
    public final void onClick(View view)
    {
        (new Thread(new BulkRejectRunnable(this, (NotificationItem)view.getTag()))).start();
    }
}
