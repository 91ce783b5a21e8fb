/*
 * Sets a package's notification policy to reject on a worker thread, then cancels every listed
 * notification from that package. It saves the changed policy through the fragment's service,
 * walks the group that matches the tapped entry's clearable flag, cancels each matching
 * notification and posts a RemoveEntryRunnable for it to the UI thread. A ResetSelectionRunnable
 * is posted last, even after a failure, so the selection is cleared and the list redrawn.
 */
package com.zenralix.security.ui.notificationmanager;

import com.zenralix.security.service.core.policy.Action;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.AppGroup;

import java.util.List;

final class BulkRejectRunnable implements Runnable
{
    final BulkRejectClickListener owner;
    private final NotificationItem entry;
    
    BulkRejectRunnable(BulkRejectClickListener bulkrejectclicklistener, NotificationItem notificationitem)
    {
        super();
        owner = bulkrejectclicklistener;
        entry = notificationitem;
    }
    
    public final void run()
    {
        try
        {
            PackageDelta appconfig = owner.fragment.service.getProcessInfo(entry.pkgName);
            // A package with no stored policy keeps its settings, but its notifications are still
            // cleared.
            if(appconfig != null)
            {
                appconfig.setAction(Action.REJECT);
                owner.fragment.service.saveProcessInfo(entry.pkgName, appconfig);
            }

            // remove every entry of the same package from the group the entry belongs to
            if(entry.clearable)
            {
                // Clearable entries are in group 0 and the rest in group 1, the same split
                // RemoveEntryRunnable uses.
                for(int i = ((List) ((AppGroup) owner.fragment.groups.get(0)).second).size() - 1; i >= 0; i--)
                {
                    // Walking from the end down means each posted removal only shifts entries that
                    // were already visited.
                    NotificationItem entry2 = (NotificationItem)((List) ((AppGroup) owner.fragment.groups.get(0)).second).get(i);

                    if(entry2.pkgName.equals(entry.pkgName))
                    {
                        try
                        {
                            // If a cancel fails, only that entry's list removal is skipped, and
                            // the loop goes on.
                            ServiceLocator.getNotificationService().cancelNotification(entry2.pkgName, entry2.id, entry2.tag, false);
                            owner.fragment.getActivity().runOnUiThread(new RemoveEntryRunnable(owner.fragment, entry2));
                        }
                        catch (Exception e) {}
                    }
                }
            }
            else
            {
                // Non-clearable entries get the same walk over group 1.
                for(int i = ((List) ((AppGroup) owner.fragment.groups.get(1)).second).size() - 1; i >= 0; i--)
                {
                    NotificationItem entry2 = (NotificationItem)((List) ((AppGroup) owner.fragment.groups.get(1)).second).get(i);

                    if(entry2.pkgName.equals(entry.pkgName))
                    {
                        try
                        {
                            ServiceLocator.getNotificationService().cancelNotification(entry2.pkgName, entry2.id, entry2.tag, false);
                            owner.fragment.getActivity().runOnUiThread(new RemoveEntryRunnable(owner.fragment, entry2));
                        }
                        catch (Exception e) {}
                    }
                }
            }
        }
        catch (Exception e) {}

        // This is posted outside the try, so it runs even when the policy lookup or save throws.
        owner.fragment.getActivity().runOnUiThread(new ResetSelectionRunnable(this));
    }
}
