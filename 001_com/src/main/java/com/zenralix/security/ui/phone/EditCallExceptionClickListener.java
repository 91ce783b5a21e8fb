/*
 * Click handler that takes the IP call exception from the clicked view's tag and asks the activity
 * to open its edit dialog.
 */
package com.zenralix.security.ui.phone;

import android.view.View;
import android.view.View.OnClickListener;

final class EditCallExceptionClickListener implements OnClickListener {
    EditCallExceptionClickListener(IPCallExceptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        IPCallExceptionTag item = (IPCallExceptionTag) v.getTag();
        IPCallExceptionActivity.showEditDialog(activity, item);
    }

    final IPCallExceptionActivity activity;
}
