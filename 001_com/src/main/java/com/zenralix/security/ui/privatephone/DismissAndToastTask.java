/*
 * UI-thread runnable that dismisses the move task owner's progress dialog and, only when that
 * task's copySucceeded is false, shows a long failure toast.
 */
package com.zenralix.security.ui.privatephone;

import android.widget.Toast;

final class DismissAndToastTask
    implements Runnable
{

    DismissAndToastTask(MoveRecordsTask movetask)
    {
        super();
        owner = movetask;
    }

    @Override
    public final void run()
    {
        owner.owner.progressDialog.dismiss();
        if(!owner.copySucceeded)
            Toast.makeText(owner.owner.getActivity(), owner.owner.getString(2131232190), Toast.LENGTH_LONG).show();
    }

    final MoveRecordsTask owner;
}
