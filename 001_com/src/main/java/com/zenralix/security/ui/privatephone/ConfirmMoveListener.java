/*
 * Dialog button handler that starts a MoveRecordsTask on a new thread with the two matched maps,
 * so the copying and deleting run off the UI thread.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;

import java.util.Map;

final class ConfirmMoveListener
        implements DialogInterface.OnClickListener
{

    ConfirmMoveListener(PrivateContactsFragment fragment, Map callLogMatches, Map smsThreadMatches)
    {
        owner = fragment;
        callLogIds = callLogMatches;
        smsThreadIds = smsThreadMatches;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        (new Thread(new MoveRecordsTask(owner, callLogIds, smsThreadIds))).start();
    }

    /**
     * Keys are system call-log row ids and values are the private contact ids they were matched
     * to; smsThreadIds pairs SMS thread ids the same way.
     */
    private final Map callLogIds;
    final PrivateContactsFragment owner;
    private final Map smsThreadIds;
}
