/*
 * Callback for a loader switch: once the SDK answers, it refreshes the activity's state, closes
 * the progress dialog and then lets the activity open its guide, regardless of the error flag.
 */
package com.zenralix.security.ui.privacy;

import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.core.sdk.SdkResultCallback;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

final class ResetDoneCallback extends SdkResultCallback {
    private final RotatingProgressDialog dialog;
    final HipsItem owner;

    ResetDoneCallback(HipsItem owner, RotatingProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResult(SDKMessage msg, boolean error) {
        HipsMainActivity.refreshState(owner.activity);
        dialog.dismiss();
        // A failed load (a load timeout among them) opens the guide that tells why.
        HipsMainActivity.startGuideIfBlocked(owner.activity);
    }
}
