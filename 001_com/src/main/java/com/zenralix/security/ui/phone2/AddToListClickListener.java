/*
 * Handles the add button on a logged message row. A click opens a confirmation dialog whose OK
 * button hands the row's number and body to BlockNumberListener, and Cancel only closes it.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class AddToListClickListener implements View.OnClickListener
{
    /**
     * Only its fragment is used, for the activity context and for string lookups.
     */
    final MessageCursorAdapter adapter;

    private final String phoneNumber;

    private final String body;   

    AddToListClickListener(MessageCursorAdapter adapter, String phoneNumber,String body)
    {
        this.adapter = adapter;
        this.phoneNumber = phoneNumber;
        this.body = body;
    }

    @Override
    public void onClick(View v)
    {
        DialogBuilder dialogBuilder = new DialogBuilder(adapter.fragment.getActivity());
        dialogBuilder.setMessage(adapter.fragment.getString(R.string.string_confirm_reporting)).setTitle(adapter.fragment.getString(R.string.string_title_report))
                .setPositiveButton(android.R.string.ok, new BlockNumberListener(adapter.fragment,phoneNumber,body))
                .setNegativeButton(android.R.string.cancel, null).create()
                .show();
    }

}
