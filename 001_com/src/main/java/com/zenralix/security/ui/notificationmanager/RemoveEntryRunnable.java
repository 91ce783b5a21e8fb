package com.zenralix.security.ui.notificationmanager;

import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class RemoveEntryRunnable
    implements Runnable
{
    final ExpandableNotificationFragment fragment;
    private final NotificationItem entry;
    
    RemoveEntryRunnable(ExpandableNotificationFragment expandablenotificationfragment, NotificationItem notificationitem)
    {
        super();
        fragment = expandablenotificationfragment;
        entry = notificationitem;
    }
    
    /**
     * Must run on the UI thread because it edits the list the adapter reads. It removes the first
     * equal entry from group 0 if clearable, otherwise from group 1.
     */
    public final void run()
    {
        if(entry.clearable)
        {
            ((List) ((AppGroup) fragment.groups.get(0)).second).remove(entry);
        }
        else
        {
            ((List) ((AppGroup) fragment.groups.get(1)).second).remove(entry);
        }
    }
}
