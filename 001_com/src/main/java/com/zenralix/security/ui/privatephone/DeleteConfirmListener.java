/*
 * Confirmation handler for deleting a contact: it reads the checkbox when the button is pressed
 * and starts a ContactBlockTask on a new thread with the contact and that flag.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class DeleteConfirmListener
        implements DialogInterface.OnClickListener
{

    DeleteConfirmListener(PrivateContactsFragment fragment, BlockEntry entry, CheckBox checkBox)
    {
        owner = fragment;
        contact = entry;
        deleteCheckBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        (new Thread(new ContactBlockTask(owner, contact, deleteCheckBox.isChecked()))).start();
    }

    private final BlockEntry contact;
    private final CheckBox deleteCheckBox;
    final PrivateContactsFragment owner;
}
