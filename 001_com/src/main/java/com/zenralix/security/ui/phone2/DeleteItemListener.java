/*
 * Deletes one block-log row by appending its _id to the provider's content URI, e.g. id 42 becomes
 * contentUri/42.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.BlockLogContract;

final class DeleteItemListener implements DialogInterface.OnClickListener
{
    private final long id;
    final MessageLogFragment fragment;

    DeleteItemListener(MessageLogFragment fragment, long id)
    {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // No selection is passed, so the row is chosen only by the id path segment.
        fragment.getActivity().getContentResolver()
                .delete(Uri.withAppendedPath(BlockLogContract.contentUri, Long.toString(id)), null, null);
    }
}
