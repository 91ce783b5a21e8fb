/*
 * Runs on the UI thread after DeleteRunnable, resetting the fragment's selection to (-1, -1) and
 * redrawing the list.
 */
package com.zenralix.security.ui.notificationmanager;

final class RefreshAfterDeleteRunnable
    implements Runnable
{
    final DeleteRunnable owner;
    
    RefreshAfterDeleteRunnable(DeleteRunnable deleterunnable)
    {
        super();
        owner = deleterunnable;
    }
    
    public final void run()
    {
        owner.owner.fragment.selection.first = -1;
        owner.owner.fragment.selection.second = -1;
        owner.owner.fragment.adapter.notifyDataSetChanged();
    }
}
