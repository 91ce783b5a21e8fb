/*
 * Runs on the UI thread after a DeleteConversationTask finishes: it dismisses the shared progress
 * dialog and shows one of two toasts, chosen by the task's succeeded flag.
 */
package com.zenralix.security.ui.privatephone;

import android.widget.Toast;

final class DismissProgressRunnable
        implements Runnable
{

    DismissProgressRunnable(DeleteConversationTask task)
    {
        owner = task;
    }

    @Override
    public final void run()
    {
        owner.fragment.progressDialog.dismiss();
        if(owner.succeeded)
        {
            Toast.makeText(owner.fragment.getActivity(), 2131232199, 1).show();
            return;
        }
        Toast.makeText(owner.fragment.getActivity(), 2131232200, 1).show();
    }

    final DeleteConversationTask owner;
}
