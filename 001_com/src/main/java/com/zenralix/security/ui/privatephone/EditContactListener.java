/*
 * Saves the edit dialog's name, number and block type into the private contact row, after checking
 * that the number is not empty and not already used by another private contact. Name and number
 * are stored as the output of Base64Codec.encrypt. The row is updated by appending the contact id
 * to ContactColumns.CONTENT_URI.
 */
package com.zenralix.security.ui.privatephone;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.ContactColumns;

final class EditContactListener
        implements DialogInterface.OnClickListener
{

    EditContactListener(PrivateContactsFragment fragment, EditText nameText, EditText numberText, RadioButton radioButton, BlockEntry entry)
    {
        owner = fragment;
        nameField = nameText;
        numberField = numberText;
        blockRadio = radioButton;
        contact = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // blockType defaults to 1 and drops to 0 when the passed radio button is unchecked,
        // matching how ContactActionListener preselects the buttons.
        int blockType = 1;
        String name = nameField.getText().toString();
        String number = numberField.getText().toString();
        if(TextUtils.isEmpty(number))
        {
            Toast.makeText(owner.getActivity(), 2131232184, 1).show();
            return;
        }
        if(!blockRadio.isChecked())
            blockType = 0;
        try
        {
            byte encodedNumber[] = Base64Codec.encrypt(number.getBytes());
            // A negative result means no private contact has this number under the current mode; a
            // match equal to this contact's own id is allowed, so saving an unchanged number
            // works.
            long existingId = Base64Codec.findCallIdByNumber(owner.getActivity(), PrivatePhoneState.getMode(), number);
            // the number already belongs to another contact
            if(existingId >= 0L && existingId != contact.id)
            {
                Toast.makeText(owner.getActivity(), 2131232177, 1).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put("number", encodedNumber);
            values.put("block_type", Integer.valueOf(blockType));
            values.put("name", Base64Codec.encrypt(name.getBytes()));
            owner.getActivity().getContentResolver().update(Uri.withAppendedPath(ContactColumns.CONTENT_URI, Long.toString(contact.id)), values, null, null);
        }
        catch(Exception exception)
        {
            // Any failure in encoding, lookup or update is only printed, and the user gets no
            // toast.
            exception.printStackTrace();
        }
    }

    private final RadioButton blockRadio;
    private final BlockEntry contact;
    private final EditText nameField;
    private final EditText numberField;
    final PrivateContactsFragment owner;
}
