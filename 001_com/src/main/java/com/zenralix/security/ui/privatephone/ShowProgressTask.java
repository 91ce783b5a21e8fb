/*
 * UI-thread step posted first by ContactBlockTask: sets a fixed message on the fragment's shared
 * progress dialog and shows it.
 */
package com.zenralix.security.ui.privatephone;

final class ShowProgressTask
    implements Runnable
{

    ShowProgressTask(ContactBlockTask contactblocktask)
    {
        super();
        owner = contactblocktask;
    }

    @Override
    public final void run()
    {
        owner.owner.progressDialog.setMessage(owner.owner.getString(2131232201));
        owner.owner.progressDialog.show();
    }

    final ContactBlockTask owner;
}
