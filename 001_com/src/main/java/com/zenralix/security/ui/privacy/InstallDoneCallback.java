/*
 * Callback used when the active built-in loader is unloaded; it only closes the progress dialog,
 * whether or not the SDK reported an error, and does not refresh the activity.
 */
package com.zenralix.security.ui.privacy;

import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SdkResultCallback;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class InstallDoneCallback extends SdkResultCallback {
    private final RotatingProgressDialog dialog;
    final HipsItem owner;

    InstallDoneCallback(HipsItem owner, RotatingProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResult(SDKMessage msg, boolean error) {
        dialog.dismiss();
    }
}
