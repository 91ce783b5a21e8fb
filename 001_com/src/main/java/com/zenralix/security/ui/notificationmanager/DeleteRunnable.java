/*
 * Cancels one notification on a worker thread, then posts two tasks to the UI thread: removing the
 * entry from the fragment's groups, and a refresh that clears the selection.
 */
package com.zenralix.security.ui.notificationmanager;

import com.zenralix.security.service.privacy.ServiceLocator;

final class DeleteRunnable
    implements Runnable
{
    final DeleteClickListener owner;
    private final NotificationItem entry;
    
    DeleteRunnable(DeleteClickListener deleteclicklistener, NotificationItem notificationitem)
    {
        super();
        owner = deleteclicklistener;
        entry = notificationitem;
    }
    
    public final void run()
    {
        try
        {
            ServiceLocator.getNotificationService().cancelNotification(entry.pkgName, entry.id, entry.tag, false);
            owner.fragment.getActivity().runOnUiThread(new RemoveEntryRunnable(owner.fragment, entry));
        }
        catch (Exception e) {}
        // This is posted after the removal and also when the cancel throws, so the selection is
        // reset and the list redrawn whether or not the cancel succeeded.
        owner.fragment.getActivity().runOnUiThread(new RefreshAfterDeleteRunnable(this));
    }
}
