/*
 * UI-thread step posted by ContactBlockTask after a successful restore and deletions: dismisses
 * the shared progress dialog and shows a long success toast.
 */
package com.zenralix.security.ui.privatephone;

import android.widget.Toast;

final class SuccessToastTask
    implements Runnable
{

    SuccessToastTask(ContactBlockTask contactblocktask)
    {
        super();
        owner = contactblocktask;
    }

    @Override
    public final void run()
    {
        owner.owner.progressDialog.dismiss();
        Toast.makeText(owner.owner.getActivity(), 2131232199, Toast.LENGTH_LONG).show();
    }

    final ContactBlockTask owner;
}
