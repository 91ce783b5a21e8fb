/*
 * Runs on the UI thread as the last step of BulkRejectRunnable, resetting the fragment's selection
 * to (-1, -1) and redrawing the list.
 */
package com.zenralix.security.ui.notificationmanager;

final class ResetSelectionRunnable implements Runnable
{
    final BulkRejectRunnable owner;
    
    ResetSelectionRunnable(BulkRejectRunnable bulkrejectrunnable)
    {
        super();
        owner = bulkrejectrunnable;
    }
    
    public final void run()
    {
        owner.owner.fragment.selection.first = -1;
        owner.owner.fragment.selection.second = -1;
        owner.owner.fragment.adapter.notifyDataSetChanged();
    }
}
