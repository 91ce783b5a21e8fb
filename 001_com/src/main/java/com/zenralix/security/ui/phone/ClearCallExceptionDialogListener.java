/*
 * Dialog button handler that removes every row behind the IP call exception content URI when
 * clicked, whatever button index is passed.
 */
package com.zenralix.security.ui.phone;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenralix.security.service.phone.provider.IpCallExceptionContract;

final class ClearCallExceptionDialogListener implements OnClickListener {
    ClearCallExceptionDialogListener(IPCallExceptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null selection with null arguments matches all rows, so the whole exception list is
        // cleared.
        activity.getContentResolver().delete(IpCallExceptionContract.contentUri, null, null);
    }

    final IPCallExceptionActivity activity;
}
