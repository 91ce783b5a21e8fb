/*
 * Handles a row's "more" button by showing a list dialog built from the phone_message_more array.
 * The tapped index and the row's id, type, name and number go to ItemActionListener, which
 * performs the action.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class ItemDialogClickListener implements View.OnClickListener
{   
    final MessageCursorAdapter adapter;

    /**
     * Captured when the row is bound, so the dialog acts on the row the button belonged to even if
     * the cursor moves later.
     */
    private final long id;
    private final int type;
    private final String name;
    private final String phoneNumber;
    

    ItemDialogClickListener(MessageCursorAdapter adapter,long id, int type, String name, String phoneNumber)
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
        dialogBuilder.setMessage(adapter.fragment.getString(R.string.string_operation_confirm)).setItems(R.array.phone_message_more, new ItemActionListener(adapter.fragment,id,type,name,phoneNumber)).create().show();              
    }
}
