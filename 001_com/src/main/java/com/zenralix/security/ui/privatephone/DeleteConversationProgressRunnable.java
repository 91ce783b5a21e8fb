/*
 * Posted to the UI thread to show the fragment's shared progress dialog while a
 * DeleteConversationTask works.
 */
package com.zenralix.security.ui.privatephone;

final class DeleteConversationProgressRunnable
        implements Runnable
{

    DeleteConversationProgressRunnable(DeleteConversationTask task)
    {
        owner = task;
    }

    @Override
    public final void run()
    {
        owner.fragment.progressDialog.show();
    }

    final DeleteConversationTask owner;
}
