/*
 * Handles a choice from a contact's action list: the item index selects calling the number,
 * opening the private conversation, editing the contact in a dialog, or deleting it. Editing hands
 * the dialog's fields to EditContactListener. Deleting either asks first through
 * DeleteConfirmListener when private records remain, or deletes at once.
 */
package com.zenralix.security.ui.privatephone;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.CallLogColumns;
import com.zenralix.security.service.privatephone.SmsLogColumns;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class ContactActionListener
        implements DialogInterface.OnClickListener
{

    ContactActionListener(PrivateContactsFragment fragment, BlockEntry entry)
    {
        owner = fragment;
        contact = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // which is the position of the tapped item, so the cases follow the order of the item
        // list; any other position does nothing.
        switch(which)
        {
        case 0:
            EditorHost.callNumber(owner.getActivity(), contact.number);
            return;

        case 1:
            // The contact's private id is passed under the extra key "contact" for the
            // conversation screen to load.
            owner.startActivity((new Intent(owner.getActivity(), PrivateConversationActivity.class)).putExtra("contact", contact.id));
            return;

        case 2:
            // edit the contact's number, name and block type
            View view = LayoutInflater.from(owner.getActivity()).inflate(2130903146, null);
            EditText numberText = (EditText)view.findViewById(2131558806);
            numberText.setText(contact.number);
            EditText nameText = (EditText)view.findViewById(2131558498);
            nameText.setText(contact.name);
            RadioButton firstTypeButton = (RadioButton)view.findViewById(2131558838);
            RadioButton secondTypeButton = (RadioButton)view.findViewById(2131558839);
            // A blockType of 0 checks the first radio button and any other value checks the
            // second; only the second button is passed on, and EditContactListener reads its
            // checked state to decide the new type.
            if(contact.blockType == 0)
                firstTypeButton.setChecked(true);
            else
                secondTypeButton.setChecked(true);
            (new DialogBuilder(owner.getActivity())).setCustomView(view).setTitle(2131232176).setPositiveButton(17039370, new EditContactListener(owner, nameText, numberText, secondTypeButton, contact)).setNegativeButton(17039360, null).create().show();
            return;

        case 3:
            // ask first if the contact still has private sms or call records
            int recordCount = owner.getActivity().managedQuery(SmsLogColumns.CONTENT_URI, null, String.format("%1$s=%2$d AND %3$s=%4$d", new Object[] {
                "contact", Long.valueOf(contact.id), "uid", Long.valueOf(PrivatePhoneState.getMode())
            }), null, null).getCount() + owner.getActivity().managedQuery(CallLogColumns.CONTENT_URI, null, String.format("%1$s=%2$d AND %3$s=%4$d", new Object[] {
                "contact", Long.valueOf(contact.id), "uid", Long.valueOf(PrivatePhoneState.getMode())
            }), null, null).getCount();
            // recordCount adds the private SMS rows and private call rows whose contact column
            // equals this id and whose uid equals the current mode; for example 2 messages and 0
            // calls give 2, so the confirmation dialog is shown.
            if(recordCount > 0)
            {
                View deleteView = LayoutInflater.from(owner.getActivity()).inflate(2130903147, null);
                CheckBox checkBox = (CheckBox)deleteView.findViewById(2131558840);
                // The box starts checked; its state at the moment of confirmation is what
                // DeleteConfirmListener hands to ContactBlockTask.
                checkBox.setChecked(true);
                (new DialogBuilder(owner.getActivity())).setTitle(2131232193).setMessage(2131232206).setCustomView(deleteView).setPositiveButton(17039370, new DeleteConfirmListener(owner, contact, checkBox)).setNegativeButton(17039360, null).create().show();
                return;
            }
            // With no private records left the contact is removed directly, on the UI thread,
            // without a confirmation dialog.
            Base64Codec.deleteCallLogEntry(owner.getActivity(), PrivatePhoneState.getMode(), contact.id);
            return;

        default:
            return;
        }
    }

    private final BlockEntry contact;
    final PrivateContactsFragment owner;
}
