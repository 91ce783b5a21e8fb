/*
 * Restores one blocked entry's records through Base64Codec, then removes its call-log entry and,
 * on request, its contact records. Each UI step (progress, success, failure) is a helper runnable
 * built once in the constructor and posted through runOnUiThread, so run() itself may execute on
 * any thread.
 */
package com.zenralix.security.ui.privatephone;

import com.zenralix.security.service.privatephone.Base64Codec;

final class ContactBlockTask
    implements Runnable
{

    public ContactBlockTask(PrivateContactsFragment privatecontactsfragment, BlockEntry blockentry, boolean flag)
    {
        super();
        owner = privatecontactsfragment;
        clearHistory = false;
        showProgressTask = new ShowProgressTask(this);
        successTask = new SuccessToastTask(this);
        failureTask = new FailureToastTask(this);
        entry = blockentry;
        clearHistory = flag;
    }

    @Override
    public final void run()
    {
        // The progress runnable is posted first so it is queued ahead of whichever outcome
        // runnable later dismisses the same dialog.
        owner.getActivity().runOnUiThread(showProgressTask);
        // Deletions happen only after a successful restore; a failed restore deletes nothing and
        // only posts the failure toast. Every call uses the current PrivatePhoneState mode and the
        // entry's id.
        if(Base64Codec.restoreContactRecords(owner.getActivity(), PrivatePhoneState.getMode(), entry.id, owner.privateService))
        {
            Base64Codec.deleteCallLogEntry(owner.getActivity(), PrivatePhoneState.getMode(), entry.id);
            // clearHistory comes from the constructor's flag argument; when true, the contact
            // records are also deleted after the call-log entry.
            if(clearHistory)
                Base64Codec.deleteContactRecords(owner.getActivity(), PrivatePhoneState.getMode(), entry.id);
            owner.getActivity().runOnUiThread(successTask);
        } else
        {
            owner.getActivity().runOnUiThread(failureTask);
        }
    }

    final PrivateContactsFragment owner;
    private BlockEntry entry;
    private boolean clearHistory;
    private Runnable showProgressTask;
    private Runnable successTask;
    private Runnable failureTask;
}
