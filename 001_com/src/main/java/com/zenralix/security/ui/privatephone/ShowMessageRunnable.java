/*
 * Posted by MoveRecordsTask to the UI thread; sets the shared progress dialog's message from a
 * string resource and then shows it.
 */
package com.zenralix.security.ui.privatephone;

final class ShowMessageRunnable
        implements Runnable
{

    ShowMessageRunnable(MoveRecordsTask task)
    {
        owner = task;
    }

    @Override
    public final void run()
    {
        owner.owner.progressDialog.setMessage(owner.owner.getString(2131232205));
        owner.owner.progressDialog.show();
    }

    final MoveRecordsTask owner;
}
