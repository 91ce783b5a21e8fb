/*
 * Handles a row's delete button by showing a confirmation dialog. Its OK button passes the row's
 * _id to DeleteItemListener, which removes that one block-log row, and Cancel does nothing
 * further.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class DeleteClickListener implements View.OnClickListener
{
    final MessageCursorAdapter adapter;

    /**
     * The _id of the cursor row the button was bound to, captured at bind time so later cursor
     * moves do not change which row is deleted.
     */
    private final long id;
    private final int type;
    private final String name;
    private final String phoneNumber;
            

    DeleteClickListener(MessageCursorAdapter adapter,long id, int type, String name, String phoneNumber)
    {     
        this.adapter = adapter;
        this.id = id;
        this.type = type;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v)
    {
        DialogBuilder dialogBuilder = new DialogBuilder(adapter.fragment.getActivity());
        dialogBuilder.setMessage(adapter.fragment.getString(R.string.string_operation_confirm)).setTitle(R.string.uri_title_message_delete)
                .setPositiveButton(android.R.string.ok, new DeleteItemListener(adapter.fragment,id))
                .setNegativeButton(android.R.string.cancel, null).create()
                .show();
    }

}
