/*
 * Deletes every block-log row whose type column is 2 or 1, which are the same rows
 * MessageLogFragment loads and marks read.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;

import com.zenralix.security.service.phone.provider.BlockLogContract;

final class DeleteAllListener implements DialogInterface.OnClickListener
{
    final MessageLogFragment fragment;

    DeleteAllListener(MessageLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Formats to "type=2 OR type=1"; the integers are written into the clause, so no selection
        // arguments are passed.
        String where = String.format("%1$s=%2$d OR %1$s=%3$d", "type",
                2, 1);
        fragment.getActivity().getContentResolver()
                .delete(BlockLogContract.contentUri, where, null);
    }   
}
