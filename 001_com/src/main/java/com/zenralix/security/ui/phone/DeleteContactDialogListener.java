/*
 * Dialog confirmation handler that deletes the single IP call exception row whose id was captured
 * at construction.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.net.Uri;

import com.zenralix.security.service.phone.provider.IpCallExceptionContract;

final class DeleteContactDialogListener implements OnClickListener {
    DeleteContactDialogListener(IPCallExceptionActivity activity, IPCallExceptionTag item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Appending the item's numeric id to the content URI targets that one row; for example, id
        // 7 becomes the base URI followed by "/7".
        activity.getContentResolver().delete(Uri.withAppendedPath(IpCallExceptionContract.contentUri, Long.toString(item.id)), null, null);
    }

    final IPCallExceptionActivity activity;
    private final IPCallExceptionTag item;
}
